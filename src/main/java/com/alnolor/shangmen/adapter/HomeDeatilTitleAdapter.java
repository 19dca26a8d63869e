/*
 * One text cell per second-level category. The layout root is a TextView that is reused as is. The
 * name is appended to an empty string, so a null name shows as "null" instead of throwing.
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
 * 首页二级分类（一行，每个分类一列）
 */
public class HomeDeatilTitleAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeDetailBean.DataBean.ErjiBean> list = new ArrayList<>();

    public HomeDeatilTitleAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<HomeDetailBean.DataBean.ErjiBean> list) {
        // Keeps the reference as given and does not redraw. The caller notifies after setting the
        // list.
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
        // Only inflation depends on recycling. The text is set on every call, because a recycled
        // cell still shows the previous category name.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.home_item_text, parent, false);
        }
        ((TextView) view).setText("" + list.get(position).getName());
        return view;
    }
}
