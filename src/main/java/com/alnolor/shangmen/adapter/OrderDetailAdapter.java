/*
 * Binds a list of order records to rows of item_orderdetail for a list widget. The caller hands in
 * the data with setList, which only swaps the reference and never calls notifyDataSetChanged, so
 * the view refreshes only when the caller asks for it. getCount sizes the list. getView inflates a
 * row once, caches its child views in a holder kept as the view's tag, then fills it from the
 * record at that position, loading the avatar through Glide as a circle.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.bean.OrderDetailBean;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount returns 0 before setList; setList may also store null, which
     * getCount treats as empty.
     */
    private List<OrderDetailBean.DataBean> list = new ArrayList<>();
    private Context mContext;

    public OrderDetailAdapter(Context mContext) {
        this.mContext = mContext;
    }


    public void setList(List<OrderDetailBean.DataBean> list) {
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
        // A recycled view already carries its holder in the tag, so findViewById runs only for
        // newly inflated rows.
        viewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_orderdetail, null);
            holder = new viewHolder();
            holder.iv_head = view.findViewById(R.id.iv_head);
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.tv_stute = view.findViewById(R.id.tv_stute);
            holder.tv_gamename = view.findViewById(R.id.tv_gamename);
            holder.tv_money = view.findViewById(R.id.tv_money);

            view.setTag(holder);
        } else {
            holder = (viewHolder) view.getTag();
        }
        // A null record leaves the row exactly as the recycled view had it.
        if (list != null && list.get(i) != null) {
            holder.tv_name.setText(list.get(i).getNickname() + "");
            holder.tv_gamename.setText(list.get(i).getCatename() + "");
            holder.tv_time.setText(list.get(i).getAddtime() + "");
            // Amount and unit are joined with no separator between them.
            holder.tv_money.setText(list.get(i).getShi_money() + list.get(i).getUnit());
            // The stored avatar path is appended to a fixed host prefix; into() replaces any
            // earlier Glide load on this recycled image view.
            Glide.with(mContext).load("http://www.example-app.example" + list.get(i).getHeadimg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(holder.iv_head);

            // Statuses 1 to 5 share one background color and only 6 turns red; any other value
            // sets nothing, so the label keeps the recycled row's text and color.
            if(list.get(i).getStatus()==1){
                holder.tv_stute.setText("已支付");
                holder.tv_stute.setBackgroundColor(Color.parseColor("#09CEB2"));
            }else if(list.get(i).getStatus()==2){
                holder.tv_stute.setText("未支付");
                holder.tv_stute.setBackgroundColor(Color.parseColor("#09CEB2"));
            }else if(list.get(i).getStatus()==3){
                holder.tv_stute.setText("进行中");
                holder.tv_stute.setBackgroundColor(Color.parseColor("#09CEB2"));
            }else if(list.get(i).getStatus()==4){
                holder.tv_stute.setText("已完成");
                holder.tv_stute.setBackgroundColor(Color.parseColor("#09CEB2"));
            }else if(list.get(i).getStatus()==5){
                holder.tv_stute.setText("接单人已确认开始");
                holder.tv_stute.setBackgroundColor(Color.parseColor("#09CEB2"));
            }else if(list.get(i).getStatus()==6){
                holder.tv_stute.setText("已退款");
                holder.tv_stute.setBackgroundColor(Color.RED);
            }
        }

        return view;
    }

    class viewHolder {
        TextView tv_name, tv_time, tv_stute, tv_gamename, tv_money;
        ImageView iv_head;
    }
}
