/*
 * Image grid for one feed item. Each cell's root view is itself the ImageView. Glide loads it from
 * a fixed host plus the relative path, and a placeholder shows while loading and on error.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alnolor.shangmen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态列表一行里的图片九宫格：服务器相对路径前面拼上主机
 */
public class FindgvAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> list = new ArrayList<>();

    public FindgvAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<String> list) {
        // Keeps the caller's reference and does not notify. A null list is allowed and gives an
        // empty grid.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of find_gv_item must be an ImageView, because the recycled or inflated view is
        // cast straight to ImageView for Glide.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.find_gv_item, parent, false);
        }
        Glide.with(mContext).load("http://www.app-server.example" + list.get(position))
                .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder))
                .into((ImageView) convertView);
        return convertView;
    }
}
