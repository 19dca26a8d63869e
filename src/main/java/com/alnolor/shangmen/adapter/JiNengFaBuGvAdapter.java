/*
 * Adapts SkilllistBean entries into single-TextView rows that show each entry's catename, reusing
 * a recycled view when the AdapterView passes one. Data arrives through setList, after which the
 * caller refreshes the widget.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.bean.JiNengFaBuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 已开通的技能
 */
public class JiNengFaBuGvAdapter extends BaseAdapter {
    private List<JiNengFaBuBean.DataBean.SkilllistBean> list = new ArrayList<>();
    private Context mContext;

    public JiNengFaBuGvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the reference without notifying the widget. A null list gives a count of zero.
     */
    public void setList(List<JiNengFaBuBean.DataBean.SkilllistBean> list) {
        this.list = list;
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
            view = LayoutInflater.from(mContext).inflate(R.layout.item_jineng_gv, viewGroup, false);
        }
        ((TextView) view).setText(list.get(i).getCatename());
        return view;
    }
}
