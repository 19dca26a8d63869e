/*
 * Shows user rows (avatar, nickname, signature) in one of two modes chosen by the type passed to
 * setList. Type 0 shows a follow button whose text and style follow the item's gz code, and any
 * other type hides the button and shows a time text instead. Button taps go to the onitemcilck
 * callback given to the constructor, with the row position. Rows are recycled with a holder in the
 * view tag, and setList does not call notifyDataSetChanged.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.bean.ZuJiBean;

import java.util.ArrayList;
import java.util.List;

public class ZuJiAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * 0 selects button mode. It stays 0 until setList passes another value.
     */
    int type=0;
    onitemcilck guanzhuclick;
    /**
     * Receives only the tapped row's position; the caller looks up the item in its own copy of the
     * list.
     */
    public interface onitemcilck{
        public void guanzhuclick(int position);
    }
    public ZuJiAdapter(Context context,onitemcilck guanzhuclick){this.mContext=context;this.guanzhuclick=guanzhuclick;}
    private List<ZuJiBean.DataBean> list=new ArrayList<>();

    /**
     * The list and mode are set together, so rows render in the mode the list was loaded for. The
     * list must be non-null, since getCount reads its size directly.
     */
    public void setList(List<ZuJiBean.DataBean> list,int type) {
        this.list = list;
        this.type=type;
    }

    @Override
    public int getCount() {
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
        if (convertView==null) {

            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fans, null);
            holder=new viewHolder();
            holder.iv_head=(ImageView)convertView.findViewById(R.id.iv_head);
            holder.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
            holder.tv_detail=(TextView)convertView.findViewById(R.id.tv_detail);
            holder.tv_time=(TextView)convertView.findViewById(R.id.tv_time);
            holder.tv_huanzhu=(Button) convertView.findViewById(R.id.tv_huanzhu);
            convertView.setTag(holder);
        }else {
            holder=(viewHolder)convertView.getTag();
        }
        if (list!=null) {
            if (list.get(position)!=null) {
                holder.tv_name.setText(""+list.get(position).getNickname());
                holder.tv_detail.setText(""+list.get(position).getSignname());

                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.ic_placeholder);
                options.priority(Priority.LOW);
                options.error(R.drawable.ic_placeholder);
                // The head image path is appended to a fixed server prefix, with the placeholder
                // shown while loading or on failure.
                Glide.with(mContext)
                        .load("http://www.appserver.example"+list.get(position).getHeadimg())
                        .apply(options)
                        .into(holder.iv_head);
                // A new listener is set on every bind and replaces the one from the row's earlier
                // position, so a tap on a recycled row reports the position it shows now.
                holder.tv_huanzhu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        guanzhuclick.guanzhuclick(position);
                    }
                });
                // Both branches set the visibility of tv_time and the button, so a recycled row
                // switches cleanly between modes.
                if (type==0){
                    holder.tv_time.setVisibility(View.GONE);
                    holder.tv_huanzhu.setVisibility(View.VISIBLE);
                    // gz is compared with equals on the item's value, so it must be non-null in
                    // button mode. "1" and "3" give the gray style with different labels, and "2"
                    // gives the green style with blue text.
                    if (list.get(position).getGz().equals("1")){
                        holder.tv_huanzhu.setText("互相关注");
                        holder.tv_huanzhu.setBackgroundResource(R.drawable.a_rectangle_gray_null);
                        holder.tv_huanzhu.setTextColor(mContext.getResources().getColor(R.color.hometextgray));
                    }else if (list.get(position).getGz().equals("3")){
                        holder.tv_huanzhu.setText("已关注");
                        holder.tv_huanzhu.setBackgroundResource(R.drawable.a_rectangle_gray_null);
                        holder.tv_huanzhu.setTextColor(mContext.getResources().getColor(R.color.hometextgray));
                    }else if (list.get(position).getGz().equals("2")){
                        holder.tv_huanzhu.setText("关注");
                        holder.tv_huanzhu.setBackgroundResource(R.drawable.a_rectangle_green_null);
                        holder.tv_huanzhu.setTextColor(mContext.getResources().getColor(R.color.hometextblue));
                    }else {
                        holder.tv_huanzhu.setVisibility(View.GONE);
                    }
                }else {
                    holder.tv_time.setVisibility(View.VISIBLE);
                    holder.tv_huanzhu.setVisibility(View.GONE);
                    // The empty-string prefix lets a null time show as "null" rather than
                    // throwing.
                    holder.tv_time.setText(""+list.get(position).getTimes());
                }
            }
        }
        return convertView;
    }
    /**
     * Holds the row's looked-up views. The follow control is cast to Button although its name
     * suggests a text view.
     */
    class viewHolder{
        ImageView iv_head;
        TextView tv_name,tv_detail,tv_time;
        Button tv_huanzhu;
    }

}
