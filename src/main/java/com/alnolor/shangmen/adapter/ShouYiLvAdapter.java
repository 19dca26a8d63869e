/*
 * Lists earnings entries as item_shouyi rows, each showing a description, a time and an actual
 * amount as text. setList replaces the data reference without telling the list view. getView
 * inflates a row only when no recycled view is offered, caching its three text views in a holder
 * stored as the tag.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.bean.ShouYiMingXiBean;

import java.util.ArrayList;
import java.util.List;

public class ShouYiLvAdapter extends BaseAdapter {
    /**
     * Starts empty so the list shows no rows before setList; getCount also reads null as empty.
     */
    private List<ShouYiMingXiBean.DataBean.ListBean> list = new ArrayList<>();
    private Context mContext;

    public ShouYiLvAdapter(Context mContext) {
        this.mContext = mContext;
    }


    public void setList(List<ShouYiMingXiBean.DataBean.ListBean> list) {
        this.list = list;
    }


    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return 0;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        viewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_shouyi, null);
            holder = new viewHolder();
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.tv_money = view.findViewById(R.id.tv_money);
            view.setTag(holder);
        } else {
            holder = (viewHolder) view.getTag();
        }
        // Each field is turned into a string by appending an empty string, so a null value is
        // shown as the text null.
        if  (list != null && list.get(i) != null) {
            holder.tv_name.setText(list.get(i).getDesc() + "");
            holder.tv_time.setText(list.get(i).getAddtime() + "");
            holder.tv_money.setText(list.get(i).getActualmoney() + "");

        }


        return view;
    }

    class viewHolder {
        TextView tv_name, tv_time, tv_money;
    }
}
