/*
 * Shows search results as rows of item_searchlv with nickname, age, last time, fan count and ID
 * text, a round avatar, and a sex icon whose badge background depends on sex. setList only swaps
 * the data reference, so the caller must refresh the list view itself. getView inflates each row
 * once, keeps its views in a holder tag and rebinds them on every call, with Glide loading both
 * the avatar and the sex icon.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.bean.SouSuoBean;

import java.util.ArrayList;
import java.util.List;

public class SearchLvAdapter extends BaseAdapter {
    private List<SouSuoBean.DataBean> list = new ArrayList<>();
    private Context mContext;

    public SearchLvAdapter(Context mContext) {
        this.mContext = mContext;
    }


    public void setList(List<SouSuoBean.DataBean> list) {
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
        // Recycled rows reuse the holder from the tag, skipping the eight view lookups.
        viewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_searchlv, null);
            holder = new viewHolder();
            holder.iv_head = view.findViewById(R.id.iv_head);
            holder.iv_sex = view.findViewById(R.id.iv_sex);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_age = view.findViewById(R.id.tv_age);
            holder.rl_age = view.findViewById(R.id.rl_age);
            holder.tv_id = view.findViewById(R.id.tv_id);
            holder.tv_fans = view.findViewById(R.id.tv_fans);
            holder.tv_time = view.findViewById(R.id.tv_time);

            view.setTag(holder);
        } else {
            holder = (viewHolder) view.getTag();
        }
        // A null record leaves the recycled row's content in place.
        if  (list != null && list.get(i) != null) {
            holder.tv_name.setText(list.get(i).getNickname() + "");
            holder.tv_age.setText(list.get(i).getAge() + "");
            holder.tv_time.setText(list.get(i).getLasttime() + "");
            holder.tv_age.setText(list.get(i).getAge() + "");
            // Fan count and user ID are prefixed with fixed labels, so a fan count of 12 becomes
            // the fans label followed by 12.
            holder.tv_fans.setText("粉丝数："+list.get(i).getFans() + "");
            holder.tv_id.setText("ID："+list.get(i).getUserid() + "");
            // Avatar paths get a fixed host prefix, and CircleCrop makes the image round.
            Glide.with(mContext).load("http://www.example-app.example"+list.get(i).getHeadimg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.iv_head);
            // Shared by both sex branches: the icon_wuman drawable is shown while loading and on
            // error, and the load runs at LOW priority.
            RequestOptions options1 = new RequestOptions();
            options1.placeholder(R.drawable.icon_wuman);
            options1.priority(Priority.LOW);
            options1.error(R.drawable.icon_wuman);
            // Only sex 1 gets icon_man and the bluetrue badge; 0, 2 or any other value falls to
            // icon_wuman and the red badge.
            if(list.get(i).getSex() == 1){
                Glide.with(mContext).load(R.drawable.icon_man).apply(options1).into(holder.iv_sex);
                holder.rl_age.setBackgroundResource(R.drawable.a_rectangle_bluetrue);
            }else{
                Glide.with(mContext).load(R.drawable.icon_wuman).apply(options1).into(holder.iv_sex);
                holder.rl_age.setBackgroundResource(R.drawable.a_rectangle_red);
            }
        }

        return view;
    }

    class viewHolder {
        TextView tv_name, tv_age, tv_time, tv_id, tv_fans;
        ImageView iv_head, iv_sex;
        RelativeLayout rl_age;
    }
}
