/*
 * User grid for one home category. Each cell binds an avatar, a nickname, an order count and a
 * price through a holder cached in the view tag. Avatars are relative paths loaded from a fixed
 * host, with a placeholder while loading and on error.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.bean.HomeDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页一个分类下的用户格子：头像、昵称、接单次数、价格
 */
public class HomeFirstItemGVAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeDetailBean.DataBean.ListBean.UserBean> list = new ArrayList<>();

    public HomeFirstItemGVAdapter(Context context) {
        this.mContext = context;
    }

    public void setList(List<HomeDetailBean.DataBean.ListBean.UserBean> list) {
        // Keeps the caller's list reference and does not notify. Callers redraw after setting it.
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
        viewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.home_item_user, parent, false);
            holder = new viewHolder();
            holder.iv_head = view.findViewById(R.id.iv_head);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_content = view.findViewById(R.id.tv_content);
            holder.tv_time = view.findViewById(R.id.tv_time);
            // The tag holds the holder, so recycled cells reuse the views already looked up
            // instead of searching again.
            view.setTag(holder);
        } else {
            holder = (viewHolder) view.getTag();
        }
        HomeDetailBean.DataBean.ListBean.UserBean user = list.get(position);
        Glide.with(mContext).load("http://www.app-server.example" + user.getHeadimg())
                .apply(new RequestOptions().placeholder(R.drawable.ic_placeholder).error(R.drawable.ic_placeholder))
                .into(holder.iv_head);
        holder.tv_name.setText("" + user.getNickname());
        // The sort field is shown as the order count: a sort of 12 reads 接单12次.
        holder.tv_content.setText("接单" + user.getSort() + "次");
        // Price and unit are joined with no separator, so 50 and 元 show as 50元.
        holder.tv_time.setText(user.getMoney() + user.getUnit());
        return view;
    }

    /**
     * Field names follow the comment layout. Here tv_content holds the order count and tv_time
     * holds the price.
     */
    class viewHolder {
        ImageView iv_head;
        TextView tv_name, tv_content, tv_time;
    }
}
