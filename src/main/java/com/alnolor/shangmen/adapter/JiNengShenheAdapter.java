/*
 * Lists JiNengShenHeBean groups, one row each, showing the group's fname with one TextView per
 * ChildBean built beneath it. The bianji flag, passed with the data through setList, changes only
 * the child labels by appending a trailing marker text. Every child click goes to the
 * SetOnItemClikGv callback with the row index and child index in either mode, so the callback
 * decides what a click means.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.bean.JiNengShenHeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的技能（审核中 / 已通过）：每行一个分类，下面是其中的技能；编辑状态下点技能即删除
 */
public class JiNengShenheAdapter extends BaseAdapter {
    private List<JiNengShenHeBean.DataBean> list = new ArrayList<>();
    private boolean bianji;
    private Context mContext;
    private SetOnItemClikGv onItemClikGv;

    public interface SetOnItemClikGv {
        void OnItemClikGv(View view, int parentIndex, int childIndex);
    }

    public JiNengShenheAdapter(Context mContext, SetOnItemClikGv onItemClikGv) {
        this.mContext = mContext;
        this.onItemClikGv = onItemClikGv;
    }

    /**
     * Replaces data and mode together without notifying the widget. Call notifyDataSetChanged
     * afterwards so the labels reflect a changed bianji value.
     */
    public void setList(List<JiNengShenHeBean.DataBean> list, boolean bianji) {
        this.list = list;
        this.bianji = bianji;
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_jineng_group, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.tv_name)).setText(list.get(i).getFname());
        LinearLayout llChild = view.findViewById(R.id.ll_child);
        // Clears the child views left over from the recycled row's previous binding before
        // rebuilding them.
        llChild.removeAllViews();
        List<JiNengShenHeBean.DataBean.ChildBean> child = list.get(i).getChild();
        for (int j = 0; child != null && j < child.size(); j++) {
            // A final copy per iteration, so each listener reports its own position. For example,
            // the third child of row 0 gives (v, 0, 2).
            final int index = j;
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_jineng_gv, llChild, false);
            // The label is catename, two spaces, minprice, a dash and maxprice. When bianji is
            // true, two spaces and the marker text are appended.
            tv.setText(child.get(j).getCatename() + "  " + child.get(j).getMinprice() + "-" + child.get(j).getMaxprice()
                    + (bianji ? "  删除" : ""));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClikGv.OnItemClikGv(v, i, index);
                }
            });
            llChild.addView(tv);
        }
        return view;
    }
}
