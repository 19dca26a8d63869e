/*
 * Lists records from TiXianJiLuBean as item_tixianjulu rows with a time and money text. Data is
 * set through setList, which swaps the reference without notifying the list view. getView reuses
 * recycled rows through a holder kept in the view tag, then binds the record at position i.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.bean.TiXianJiLuBean;

import java.util.ArrayList;
import java.util.List;

public class TiXianListAdapter extends BaseAdapter {
    /**
     * Empty until setList; getCount also treats null as zero rows.
     */
    private List<TiXianJiLuBean.DataBean> list = new ArrayList<>();
    private Context mContext;

    public TiXianListAdapter(Context mContext) {
        this.mContext = mContext;
    }


    public void setList(List<TiXianJiLuBean.DataBean> list) {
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
        // A new row is inflated and its three text views are cached once; recycled rows read them
        // back from the tag.
        viewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_tixianjulu, null);
            holder = new viewHolder();
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_money = view.findViewById(R.id.tv_money);
            view.setTag(holder);
        } else {
            holder = (viewHolder) view.getTag();
        }
        // Null records are skipped, so such a row shows whatever the recycled view held.
        if (list != null && list.get(i) != null) {
            holder.tv_time.setText(list.get(i).getAddtime() + "");
            holder.tv_name.setText(list.get(i).getMoney());
            holder.tv_money.setText(list.get(i).getMoney() + "");
        }
        return view;
    }

    class viewHolder {
        TextView tv_name, tv_time, tv_money;
    }
}
