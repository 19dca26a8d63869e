/*
 * Feeds a list view with timeline-style entries from FrilistBean items, each row showing content
 * text, a month and day, and up to four photo thumbnails loaded with Glide. setList swaps in the
 * backing list, which getCount and getView then read by position. setList does not call
 * notifyDataSetChanged, so the caller must. Rows are recycled through a holder kept in the view
 * tag, so the photo branch and its else both set the strip's visibility to clear an earlier item's
 * state.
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
import com.alnolor.shangmen.bean.JiNengZiZhiBean;
import com.alnolor.shangmen.until.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class XiangguanDongTaiLvAdapter extends BaseAdapter {
    private Context mContext;
    public XiangguanDongTaiLvAdapter(Context context){this.mContext=context;}
    /**
     * Starts as an empty list so getCount returns 0 before setList is called.
     */
    private List<JiNengZiZhiBean.DataBean.FrilistBean> list=new ArrayList<>();

    /**
     * Keeps the caller's list object itself. A null list makes getCount report zero rows.
     */
    public void setList(List<JiNengZiZhiBean.DataBean.FrilistBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // Guards against setList(null), so the list shows no rows instead of throwing.
        if (list==null){
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewHolder holder=null;
        // A new row is inflated and its child views are looked up once. Recycled rows get the same
        // holder back from the tag set below.
        if (convertView==null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dongtai, null);
            holder=new viewHolder();
            holder.rl_img=(RelativeLayout)convertView.findViewById(R.id.rl_img);
            holder.iv_address=(ImageView)convertView.findViewById(R.id.iv_address);
            holder.iv_img1=(ImageView)convertView.findViewById(R.id.iv_img1);
            holder.iv_img2=(ImageView)convertView.findViewById(R.id.iv_img2);
            holder.iv_img3=(ImageView)convertView.findViewById(R.id.iv_img3);
            holder.iv_img4=(ImageView)convertView.findViewById(R.id.iv_img4);
            holder.tv_content=(TextView)convertView.findViewById(R.id.tv_content);
            holder.tv_count=(TextView)convertView.findViewById(R.id.tv_count);
            holder.tv_moon=(TextView)convertView.findViewById(R.id.tv_moon);
            holder.tv_address=(TextView)convertView.findViewById(R.id.tv_address);
            holder.tv_year=(TextView)convertView.findViewById(R.id.tv_year);
            convertView.setTag(holder);
        }else {
            holder=(viewHolder)convertView.getTag();
        }
        if (list!=null) {
            if (list.get(position)!=null) {
                // Concatenating with an empty string turns a null content into the text "null"
                // rather than throwing.
                holder.tv_content.setText(""+list.get(position).getContent());
                // The month goes into tv_year and the day into tv_moon.
                holder.tv_year.setText(""+list.get(position).getMonth());
                holder.tv_moon.setText(""+list.get(position).getDay());
                // The address views are hidden for every non-null item.
                holder.tv_address.setVisibility(View.GONE);
                holder.iv_address.setVisibility(View.GONE);
                // The photo strip appears only when the photo list exists, is non-empty and its
                // first entry is non-empty. Otherwise the strip and the count are hidden, so a
                // recycled row does not keep an earlier item's images.
                if (list.get(position).getPhoto()!=null&&list.get(position).getPhoto().size()>0&&!StringUtil.isNullOrEmpty(list.get(position).getPhoto().get(0))){
                    holder.rl_img.setVisibility(View.VISIBLE);
                    holder.tv_count.setVisibility(View.VISIBLE);
                    // The label uses the full list size, so an item with 6 photos shows a count of
                    // 6 even though at most four slots are filled.
                    holder.tv_count.setText("共"+list.get(position).getPhoto().size()+"张");

                    // One options object is shared by all four loads: low priority, with the
                    // placeholder shown while loading and on error.
                    RequestOptions options = new RequestOptions();
                    options.placeholder(R.drawable.ic_placeholder);
                    options.priority(Priority.LOW);
                    options.error(R.drawable.ic_placeholder);
                    if (list.get(position).getPhoto().size()>0&&!StringUtil.isNullOrEmpty(list.get(position).getPhoto().get(0))){
                        // Photo entries are relative paths, appended to a fixed server prefix.
                        Glide.with(mContext)
                                .load("http://www.appserver.example"+list.get(position).getPhoto().get(0))
                                .apply(options)
                                .into(holder.iv_img1);
                    }
                    else {
                        Glide.with(mContext)
                                .load(R.drawable.pictures_no)
                                .apply(options)
                                .into(holder.iv_img4);
                    }
                    // Slots two to four each take the photo at the same index when the list is
                    // long enough, and otherwise the pictures_no drawable, so a reused row never
                    // shows a stale image. For example, 2 photos fill slots one and two, and slots
                    // three and four get pictures_no.
                    if (list.get(position).getPhoto().size()>1) {
                        Glide.with(mContext)
                                .load("http://www.appserver.example"+list.get(position).getPhoto().get(1))
                                .apply(options)
                                .into(holder.iv_img2);
                    }
                    else {
                        Glide.with(mContext)
                                .load(R.drawable.pictures_no)
                                .apply(options)
                                .into(holder.iv_img2);
                    }
                    if (list.get(position).getPhoto().size()>2) {
                        Glide.with(mContext)
                                .load("http://www.appserver.example"+list.get(position).getPhoto().get(2))
                                .apply(options)
                                .into(holder.iv_img3);
                    }
                    else {
                        Glide.with(mContext)
                                .load(R.drawable.pictures_no)
                                .apply(options)
                                .into(holder.iv_img3);
                    }
                    if (list.get(position).getPhoto().size()>3) {
                        Glide.with(mContext)
                                .load("http://www.appserver.example"+list.get(position).getPhoto().get(3))
                                .apply(options)
                                .into(holder.iv_img4);
                    }else {
                        Glide.with(mContext)
                                .load(R.drawable.pictures_no)
                                .apply(options)
                                .into(holder.iv_img4);
                    }
                }else {
                    // These two are hidden here to undo a VISIBLE set when the row last showed an
                    // item with photos.
                    holder.rl_img.setVisibility(View.GONE);
                    holder.tv_count.setVisibility(View.GONE);
                }
            }
        }
        return convertView;
    }
    /**
     * Caches the child views of one row so getView does not call findViewById on every bind.
     */
    class viewHolder{
        ImageView iv_img1,iv_img2,iv_img3,iv_img4,iv_address;
        TextView tv_content,tv_count,tv_moon,tv_address,tv_year;
        RelativeLayout rl_img;
    }

}
