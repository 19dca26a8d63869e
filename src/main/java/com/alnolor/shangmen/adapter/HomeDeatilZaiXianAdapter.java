/*
 * Online-user cells. Each cell is the home_item_text TextView with the placeholder drawable above
 * the nickname. The drawable is attached only when the view is inflated, since recycled cells
 * already carry it.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.bean.HomeDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线用户（首页横条和全部在线页），每格一个昵称
 */
public class HomeDeatilZaiXianAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeDetailBean.DataBean.OnuserBean> list = new ArrayList<>();

    public HomeDeatilZaiXianAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<HomeDetailBean.DataBean.OnuserBean> list) {
        // Stores the caller's list without copying or notifying. A null list gives zero cells.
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
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.home_item_text, parent, false);
            ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_placeholder, 0, 0);
        }
        ((TextView) view).setText("" + list.get(position).getNickname());
        return view;
    }
}
