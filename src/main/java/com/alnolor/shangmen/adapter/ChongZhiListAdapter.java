/*
 * Grid of recharge amounts. Each cell is a TextView showing the amount followed by 元. The cell
 * whose position equals selected gets the blue background and white text, and every other cell
 * gets white with the normal text color.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.bean.ChongZhiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值金额格子，选中的一格高亮
 */
public class ChongZhiListAdapter extends BaseAdapter {
    private List<ChongZhiBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Position of the highlighted cell, 0 by default. A value outside 0 to count-1 highlights no
     * cell.
     */
    private int selected;
    private Context mContext;

    public ChongZhiListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The list and the selection are set together, and nothing is redrawn here. For example,
     * setList(list, 2) followed by notifyDataSetChanged highlights the third amount.
     */
    public void setList(List<ChongZhiBean.DataBean.ListBean> list, int selected) {
        this.list = list;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_chongzhi, viewGroup, false);
        }
        TextView tv = (TextView) view;
        tv.setText(list.get(i).getMoney() + "元");
        tv.setBackgroundResource(i == selected ? R.color.hometextblue : R.color.white);
        tv.setTextColor(mContext.getResources().getColor(i == selected ? R.color.white : R.color.textcolor));
        return view;
    }
}
