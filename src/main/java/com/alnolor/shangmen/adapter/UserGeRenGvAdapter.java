/*
 * Shows a grid of images from a list of path strings, one grid_itemcheck cell per entry. Each path
 * is appended to a fixed host prefix and loaded by Glide, with a placeholder that also serves as
 * the error image. setList swaps the list without notifying the grid.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.alnolor.shangmen.R;

import java.util.ArrayList;
import java.util.List;

public class UserGeRenGvAdapter extends BaseAdapter {

    private List<String> list = new ArrayList<>();
    private Context mContext;

    public UserGeRenGvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // The cell count follows the full list, even though images load only for the first four
        // positions.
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
        viewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.grid_itemcheck, null);
            holder = new viewHolder();
            holder.item_image = view.findViewById(R.id.item_image);
            view.setTag(holder);
        } else {
            holder = (viewHolder) view.getTag();
        }
        // Positions 4 and up get no load call, so such a cell keeps whatever image its recycled
        // view had, or the layout's default when freshly inflated.
        if (list != null && list.get(i) != null&&i<4) {
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.ic_placeholder);
            options.priority(Priority.LOW);
            options.error(R.drawable.ic_placeholder);
            Glide.with(mContext).load("http://www.example-app.example"+list.get(i)).apply(options).into(holder.item_image);
        }
        return view;
    }

    class viewHolder {
        ImageView item_image;
    }
}
