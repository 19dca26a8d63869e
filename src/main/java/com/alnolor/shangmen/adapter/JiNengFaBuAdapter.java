/*
 * Feeds an AdapterView one row per UnlistsBean group: each row shows the group name and builds one
 * TextView for every ErjiBean child beneath it. A click on any child goes to the SetOnItemClikGv
 * callback given at construction, along with the group index and the child index. The caller
 * supplies data through setList and then refreshes the widget itself.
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
import com.alnolor.shangmen.bean.JiNengFaBuBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 未开通的技能分类：每行一个一级分类，下面是可点击的二级技能
 */
public class JiNengFaBuAdapter extends BaseAdapter {
    private List<JiNengFaBuBean.DataBean.UnlistsBean> list = new ArrayList<>();
    private Context mContext;
    /**
     * Receives every child click, so it must be non-null before any row is clicked.
     */
    private SetOnItemClikGv onItemClikGv;

    public interface SetOnItemClikGv {
        void OnItemClikGv(View view, int groupPosition, int childPosition);
    }

    public JiNengFaBuAdapter(Context mContext, SetOnItemClikGv onItemClikGv) {
        this.mContext = mContext;
        this.onItemClikGv = onItemClikGv;
    }

    /**
     * Keeps the given list reference without calling notifyDataSetChanged, so the caller refreshes
     * afterwards. A null list is allowed and yields zero rows.
     */
    public void setList(List<JiNengFaBuBean.DataBean.UnlistsBean> list) {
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_jineng_group, viewGroup, false);
        }
        ((TextView) view.findViewById(R.id.tv_name)).setText(list.get(i).getName());
        LinearLayout llChild = view.findViewById(R.id.ll_child);
        // A recycled row still holds the previous group's child views. Clearing them first stops
        // rows from piling up stale entries.
        llChild.removeAllViews();
        List<JiNengFaBuBean.DataBean.UnlistsBean.ErjiBean> erji = list.get(i).getErji();
        for (int j = 0; erji != null && j < erji.size(); j++) {
            // Copied into a final local so each listener keeps its own index. For example,
            // clicking the second child of group 3 calls OnItemClikGv(v, 3, 1).
            final int child = j;
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_jineng_gv, llChild, false);
            // The label joins the name, two spaces, minprice, a dash and maxprice. For example,
            // name X with 10 and 30 gives "X  10-30".
            tv.setText(erji.get(j).getName() + "  " + erji.get(j).getMinprice() + "-" + erji.get(j).getMaxprice());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClikGv.OnItemClikGv(v, i, child);
                }
            });
            llChild.addView(tv);
        }
        return view;
    }
}
