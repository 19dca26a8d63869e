/*
 * Fills a list view with commission detail rows from FenXiangYongJinMingXiBean items: order
 * amount, nickname and actual amount, with the order amount coloured by the item's income code.
 * Rows are reused through a holder stored in the view tag. setList only swaps the list reference
 * and leaves notifyDataSetChanged to the caller.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.bean.FenXiangYongJinMingXiBean;

import java.util.ArrayList;
import java.util.List;

public class YongJinDetailAdapter extends BaseAdapter {
    private Context mContext;
    public YongJinDetailAdapter(Context context){this.mContext=context;}
    /**
     * Empty until setList, so the list starts with zero rows.
     */
    private List<FenXiangYongJinMingXiBean.DataBean.ListBean> list=new ArrayList<>();

    public void setList(List<FenXiangYongJinMingXiBean .DataBean.ListBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // Reads the size with no null check, so setList must be given a non-null list.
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

            // Child views are found once per inflated row and reused through the tag afterwards.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_yongjindetail, null);
            holder=new viewHolder();
            holder.tv_xiaofei=(TextView)convertView.findViewById(R.id.tv_xiaofei);
            holder.tv_name=(TextView)convertView.findViewById(R.id.tv_name);
            holder.tv_money=(TextView)convertView.findViewById(R.id.tv_money);
            convertView.setTag(holder);
        }else {
            holder=(viewHolder)convertView.getTag();
        }
        if (list!=null) {
            if (list.get(position)!=null) {
                holder.tv_xiaofei.setText(""+list.get(position).getOrdermoney());
                holder.tv_name.setText(list.get(position).getNickname());
                holder.tv_money.setText(""+list.get(position).getActualmoney());
                // text colour depends on the income type code
                switch (list.get(position).getIncome()){
                    case "0":
                        holder.tv_xiaofei.setTextColor(Color.BLACK);
                        break;
                    case "1":
                        holder.tv_xiaofei.setTextColor(Color.RED);
                        break;
                    case "2":
                        holder.tv_xiaofei.setTextColor(Color.GREEN);
                        break;
                    default:
                        holder.tv_xiaofei.setTextColor(Color.BLACK);
                        break;
                }

            }
        }
        return convertView;
    }
    class viewHolder{
        TextView tv_name,tv_money,tv_xiaofei;
    }

}
