/*
 * Fills rows of the item_dongtai layout from a list of entries of DongTaiListBean.DataBean.
 * setList hands the list over, and getView either inflates a row and caches its children in a
 * tagged holder or reuses a recycled one. Each bind sets the content, month and day text, shows or
 * hides the address pair, and either hides the photo area or fills four image slots from the photo
 * paths plus a count label.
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
import com.bumptech.glide.request.RequestOptions;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.bean.DongTaiListBean;
import com.alnolor.shangmen.until.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DongTaiLvAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Empty rather than null at construction, so the adapter reports no rows until setList runs.
     */
    private List<DongTaiListBean.DataBean> list=new ArrayList<>();

    public DongTaiLvAdapter(Context context) {
        this.mContext=context;
    }

    /**
     * Stores the given reference directly. Later changes the caller makes to that list show up on
     * the next getView without another setList call.
     */
    public void setList( List<DongTaiListBean.DataBean> list){
        this.list=list;
    }

    @Override
    public int getCount() {
        // Guards against setList(null) by reporting zero rows.
        return list==null?0:list.size();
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
    public View getView(int position, View view, ViewGroup parent) {
        viewHolder viewHolder=null;
            // Inflation and lookups happen only for new rows. A recycled view already carries its
            // holder in the tag set below.
            if (view==null){
                view= LayoutInflater.from(mContext).inflate(R.layout.item_dongtai,null);
                viewHolder=new viewHolder();
                viewHolder.rl_img=view.findViewById(R.id.rl_img);
                viewHolder.iv_address=view.findViewById(R.id.iv_address);
                viewHolder.iv_img1=view.findViewById(R.id.iv_img1);
                viewHolder.iv_img2=view.findViewById(R.id.iv_img2);
                viewHolder.iv_img3=view.findViewById(R.id.iv_img3);
                viewHolder.iv_img4=view.findViewById(R.id.iv_img4);
                viewHolder.tv_content=view.findViewById(R.id.tv_content);
                viewHolder.tv_count=view.findViewById(R.id.tv_count);
                viewHolder.tv_moon=view.findViewById(R.id.tv_moon);
                viewHolder.tv_address=view.findViewById(R.id.tv_address);
                viewHolder.tv_year=view.findViewById(R.id.tv_year);
                view.setTag(viewHolder);
            }else {
                viewHolder= (viewHolder) view.getTag();
            }

        // Skips binding for null entries, leaving recycled content in place.
        if (list!=null&&list.get(position)!=null){
            // The empty-string prefix converts each value to text; a null value prints as "null".
            viewHolder.tv_content.setText(""+list.get(position).getContent());
            // The month goes into tv_year and the day into tv_moon.
            viewHolder.tv_year.setText(""+list.get(position).getMonth());
            viewHolder.tv_moon.setText(""+list.get(position).getDay());
            // Every path sets the visibility of both address views, so a recycled row never keeps
            // the previous entry's state.
            if (list.get(position).getAddress()!=null){
                viewHolder.tv_address.setText(""+list.get(position).getAddress());
                viewHolder.tv_address.setVisibility(View.VISIBLE);
                viewHolder.iv_address.setVisibility(View.VISIBLE);
            }else {
                viewHolder.tv_address.setVisibility(View.GONE);
                viewHolder.iv_address.setVisibility(View.GONE);
            }
            // The whole photo area depends on the first path alone. For example, paths ["", "b"]
            // hide the area even though a second path exists.
            if (list.get(position).getPhoto()!=null&&list.get(position).getPhoto().size()>0&&!StringUtil.isNullOrEmpty(list.get(position).getPhoto().get(0))){
                viewHolder.rl_img.setVisibility(View.VISIBLE);
                viewHolder.tv_count.setVisibility(View.VISIBLE);
                // The label uses the list size: three photos give "共3张".
                viewHolder.tv_count.setText("共"+list.get(position).getPhoto().size()+"张");
                // Shared options for the four loads: low priority, with ic_placeholder used both
                // while loading and as the error image.
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.ic_placeholder);
                options.priority(Priority.LOW);
                options.error(R.drawable.ic_placeholder);
                if (list.get(position).getPhoto().size()>0&&!StringUtil.isNullOrEmpty(list.get(position).getPhoto().get(0))){
                    Glide.with(mContext).load("http://www.media-host.example"+list.get(position).getPhoto().get(0)).apply(options).into(viewHolder.iv_img1);
                }else {
                    Glide.with(mContext).load(R.drawable.pictures_no).apply(options).into(viewHolder.iv_img1);
                }

                // Each slot index is checked against the list size. A path present at that index
                // loads from the server; otherwise the slot shows pictures_no, which also clears
                // an image left by a recycled row.
                if (list.get(position).getPhoto().size()>1){
                    Glide.with(mContext).load("http://www.media-host.example"+list.get(position).getPhoto().get(1)).apply(options).into(viewHolder.iv_img2);
                }else {
                    Glide.with(mContext).load(R.drawable.pictures_no).apply(options).into(viewHolder.iv_img2);
                }

                if (list.get(position).getPhoto().size()>2){
                    Glide.with(mContext).load("http://www.media-host.example"+list.get(position).getPhoto().get(2)).apply(options).into(viewHolder.iv_img3);
                }else {
                    Glide.with(mContext).load(R.drawable.pictures_no).apply(options).into(viewHolder.iv_img3);
                }

                if (list.get(position).getPhoto().size()>3){
                    Glide.with(mContext).load("http://www.media-host.example"+list.get(position).getPhoto().get(3)).apply(options).into(viewHolder.iv_img4);
                }else {
                    Glide.with(mContext).load(R.drawable.pictures_no).apply(options).into(viewHolder.iv_img4);
                }
            }else {
                // Hiding the area and count also covers recycled rows that showed photos for an
                // earlier entry.
                viewHolder.rl_img.setVisibility(View.GONE);
                viewHolder.tv_count.setVisibility(View.GONE);
            }

        }

        return view;
    }

    /**
     * Caches the row's child views; one instance lives in each row's tag.
     */
    class viewHolder{
            ImageView iv_address;
            ImageView iv_img1;
            ImageView iv_img2;
            ImageView iv_img3;
            ImageView iv_img4;
            TextView tv_content;
            TextView tv_count;
            TextView tv_moon;
            TextView tv_address;
            TextView tv_year;
            RelativeLayout rl_img;

    }
}
