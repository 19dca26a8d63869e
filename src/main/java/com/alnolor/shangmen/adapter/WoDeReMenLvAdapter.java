/*
 * Lists records from WoDeReMenBean as item_woderemen rows with a category name and a time line
 * whose wording depends on the record's status string. setList swaps the data without notifying
 * the list view. getView reuses recycled rows through a holder stored in the view tag.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.bean.WoDeReMenBean;

import java.util.ArrayList;
import java.util.List;

public class WoDeReMenLvAdapter extends BaseAdapter {
    private List<WoDeReMenBean.DataBean> list = new ArrayList<>();
    private Context mContext;

    public WoDeReMenLvAdapter(Context mContext) {
        this.mContext = mContext;
    }


    public void setList(List<WoDeReMenBean.DataBean> list) {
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
        viewHolder holder = null;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_woderemen, null);
            holder = new viewHolder();
            holder.tv_time = view.findViewById(R.id.tv_time);
            holder.tv_name = view.findViewById(R.id.tv_name);
            view.setTag(holder);
        } else {
            holder = (viewHolder) view.getTag();
        }
        // A null record leaves the row with the recycled view's texts.
        if  (list != null && list.get(i) != null) {
            // If either time is null the time view is cleared, not left with the recycled row's text.
            if (list.get(i).getStarttime() != null && list.get(i).getEndtime() != null) {
                // Status "未开始" shows the start time after a label, "已结束" shows that fixed text,
                // and any other status shows the end time; for example, a start time of 10:00 with
                // status "未开始" gives the start label followed by 10:00.
                if(list.get(i).getStatus().equals("未开始")){
                    holder.tv_time.setText("开始时间:" + list.get(i).getStarttime());
                }else if(list.get(i).getStatus().equals("已结束")){
                    holder.tv_time.setText( "已结束");
                }else {
                    holder.tv_time.setText( "结束时间:" + list.get(i).getEndtime());
                }
            } else {
                holder.tv_time.setText("");
            }

            // The name is set whether or not the time branch ran.
            holder.tv_name.setText(list.get(i).getCatename() + "");
        }
        return view;
    }


    class viewHolder {
        TextView tv_name, tv_time;

    }
}
