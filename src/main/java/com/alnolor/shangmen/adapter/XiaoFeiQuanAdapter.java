/*
 * Backs a list view of coupon entries from YouHuiQuanBean.DataBean items, showing each item's
 * description, end time and an amount followed by a fixed currency suffix. Rows are recycled
 * through a holder kept in the view tag. setList replaces the list reference without notifying the
 * view.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.bean.YouHuiQuanBean;

import java.util.ArrayList;
import java.util.List;

public class XiaoFeiQuanAdapter extends BaseAdapter {
    private Context mContext;
    public XiaoFeiQuanAdapter(Context context){this.mContext=context;}
    private List<YouHuiQuanBean.DataBean> list=new ArrayList<>();

    public void setList(List<YouHuiQuanBean.DataBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // Lets setList(null) show an empty list instead of throwing.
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
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder holder=null;
        if (convertView==null) {

            // Inflated once per new row. The child views are cached in the holder and reattached
            // through the tag.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_xiaofei, null);
            holder=new viewHolder();
            holder.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
            holder.tv_time=(TextView)convertView.findViewById(R.id.tv_time);
            holder.tv_type=(TextView)convertView.findViewById(R.id.tv_type);
            holder.tv_money=(TextView)convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        }else {
            holder=(viewHolder)convertView.getTag();
        }
        if (list!=null) {
            if (list.get(position)!=null) {
                // The empty-string prefix makes a null description or end time show as "null"
                // instead of throwing.
                holder.tv_type.setText(""+list.get(position).getDesc());
                holder.tv_time.setText(""+list.get(position).getEndtime());
                // The coupon value is concatenated directly with the suffix, so for example 5
                // shows as 5 followed by the suffix.
                holder.tv_money.setText(list.get(position).getCoupon()+"尚门币");

            }
        }
        return convertView;
    }
    class viewHolder{
        TextView tv_name,tv_type,tv_money,tv_time;
    }

}
