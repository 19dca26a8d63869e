/*
 * Fills grid cells of the erjishaixuan_itemgv layout from a list of entries. setList swaps in the
 * list, and getView inflates a cell only when none is recycled, keeping its child views in a
 * holder stored as the tag. Each bind loads the head image with a rounded transform and writes the
 * age, nickname, order count, price with unit, and online status.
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
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.bean.ErjiShaiXuanBean;
import com.alnolor.shangmen.until.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class ErJiShaiXuanAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Empty at construction, so getCount returns 0 before setList is called.
     */
    private List<ErjiShaiXuanBean.DataBean> list=new ArrayList<>();

    public ErJiShaiXuanAdapter(Context context) {
        this.mContext=context;
    }

    public void setList( List<ErjiShaiXuanBean.DataBean> list){
        this.list=list;
    }

    @Override
    public int getCount() {
        // Reads the size directly, so setList must be given a non-null list.
        return list.size();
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
            // New cells are inflated and looked up once; recycled cells reuse the holder from
            // their tag.
            if (view==null){
                view= LayoutInflater.from(mContext).inflate(R.layout.erjishaixuan_itemgv,null);
                viewHolder=new viewHolder();
                viewHolder.iv_head=view.findViewById(R.id.iv_head);
                viewHolder.tv_content=view.findViewById(R.id.tv_content);
                viewHolder.tv_name=view.findViewById(R.id.tv_name);
                viewHolder.tv_time=view.findViewById(R.id.tv_time);
                viewHolder.tv_age=view.findViewById(R.id.tv_age);
                viewHolder.tv_online=view.findViewById(R.id.tv_online);
                view.setTag(viewHolder);
            }else {
                viewHolder= (viewHolder) view.getTag();
            }

        if (list!=null){
            if (list.get(position)!=null){
                // Low priority, with the placeholder shown both while loading and on failure.
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.ic_placeholder);
                options.priority(Priority.LOW);
                options.error(R.drawable.ic_placeholder);
                // Adds GlideRoundTransform, built with the context and 10, to the options for the
                // head image.
                options.transform(new GlideRoundTransform(mContext,10));
                Glide.with(mContext).load("http://www.media-host.example"+list.get(position).getHeadimg()).apply(options).into(viewHolder.iv_head);
            }
                // The empty-string prefix turns numbers into text and prints a null value as
                // "null".
                viewHolder.tv_age.setText(""+list.get(position).getAge());
                viewHolder.tv_name.setText(""+list.get(position).getNickname());
                // Wraps the sort value in fixed text: a value of 12 gives "接单12次".
                viewHolder.tv_content.setText("接单"+list.get(position).getSort()+"次");
                // Money and unit are joined with no separator between them.
                viewHolder.tv_time.setText(list.get(position).getMoney()+list.get(position).getUnit());
                viewHolder.tv_online.setText(list.get(position).getOnlineStatus());
        }

        return view;
    }

    /**
     * Caches the cell's child views to avoid repeated lookups on each bind.
     */
    class viewHolder{
            ImageView iv_head;
            TextView tv_content;
            TextView tv_name;
            TextView tv_time;
            TextView tv_age;
            TextView tv_online;

    }
}
