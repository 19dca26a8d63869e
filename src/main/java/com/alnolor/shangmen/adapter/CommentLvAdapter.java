/*
 * Review list. setList replaces the list reference and calls notifyDataSetChanged itself, so
 * callers need no extra notify. getView binds one review per row through a view holder cached in
 * the row's tag.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.bean.UserDetailBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价列表：头像、昵称、星级、内容、时间
 */
public class CommentLvAdapter extends BaseAdapter {
    private List<UserDetailBean.DataBean.ComlistBean> list = new ArrayList<>();
    private Context mContext;

    public CommentLvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setList(List<UserDetailBean.DataBean.ComlistBean> list) {
        this.list = list;
        notifyDataSetChanged();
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
        viewHolder holder;
        if (view == null) {
            // Inflated with a null parent, so the root layout attributes in item_comment are not
            // applied and the list gives the row default layout params.
            view = LayoutInflater.from(mContext).inflate(R.layout.item_comment, null);
            holder = new viewHolder();
            holder.iv_head = view.findViewById(R.id.iv_head);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_content = view.findViewById(R.id.tv_content);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.rb = view.findViewById(R.id.iv_shop_pf_shanghupingfen);
            // The holder is stored in the tag so recycled rows skip the findViewById lookups. The
            // else branch depends on every row view having been created in this branch.
            view.setTag(holder);
        } else {
            holder = (viewHolder) view.getTag();
        }
        UserDetailBean.DataBean.ComlistBean c = list.get(i);
        holder.tv_name.setText(c.getNickname());
        holder.tv_content.setText(c.getContent());
        holder.tv_time.setText(c.getAddtime());
        holder.rb.setRating(c.getStarnum());
        // The server sends a relative avatar path, and a fixed host is put in front of it.
        // CircleCrop makes the image round. Each bind starts a new load into the same ImageView,
        // and Glide replaces any earlier request on that view.
        Glide.with(mContext).load("http://www.app-host.example" + c.getHeadimg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.iv_head);
        return view;
    }

    /**
     * Caches one row's child views. A holder is created only when a row is freshly inflated.
     */
    class viewHolder {
        ImageView iv_head;
        TextView tv_name, tv_content, tv_time;
        RatingBar rb;
    }
}
