/*
 * Adds nothing to FindgvAdapter, so detail pages get the same image grid under their own type.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;

/**
 * 动态详情的图片九宫格，与列表行里的一样
 */
public class FinddetailgvAdapter extends FindgvAdapter {

    public FinddetailgvAdapter(Context context) {
        super(context);
    }
}
