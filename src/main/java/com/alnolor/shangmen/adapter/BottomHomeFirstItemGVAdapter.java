/*
 * Adapter that reports its list's size as the row count but renders every row as a blank View. It
 * reuses the recycled view when one is given.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alnolor.shangmen.bean.HomeDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页“猜你喜欢”列表的数据；LikeBean 没有可显示的字段，代码也没有把它接到任何视图上
 */
public class BottomHomeFirstItemGVAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeDetailBean.DataBean.LikeBean> list = new ArrayList<>();

    public BottomHomeFirstItemGVAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<HomeDetailBean.DataBean.LikeBean> list) {
        // Stores the caller's list reference, not a copy, and does not notify. A null list gives a
        // count of 0.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        return view != null ? view : new View(mContext);
    }
}
