/*
 * Fills item_remen rows with a name and a check mark, choosing the filled or empty check drawable
 * from each record's choice flag. Data arrives through setList, which replaces the reference
 * without notifying the list view. getView reuses recycled rows through a holder stored in the
 * view tag.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.ReMenZuWeiBean;

import java.util.ArrayList;
import java.util.List;

public class ReMenZuWeiAdapter extends BaseAdapter {
    /**
     * Empty until setList; a null list counts as zero rows.
     */
    private List<ReMenZuWeiBean.DataBean.ListBean> list = new ArrayList<>();
    private Context mContext;

    private HomeFirstItemGVAdapter firstitemgvadapter = null;

    public ReMenZuWeiAdapter(Context mContext) {
        this.mContext = mContext;
    }


    public void setList(List<ReMenZuWeiBean.DataBean.ListBean> list) {
        this.list = list;
    }


    @Override
    public int getCount() {
        // Null-safe, so a cleared list yields no rows rather than an exception.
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
            view = LayoutInflater.from(mContext).inflate(R.layout.item_remen, null);
            holder = new viewHolder();
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.iv_wifi = view.findViewById(R.id.iv_wifi);
            view.setTag(holder);
        } else {
            holder = (viewHolder) view.getTag();
        }
        // Both branches set an image, so a recycled row never keeps another item's check state;
        // only a null record leaves it untouched.
        if  (list != null && list.get(i) != null) {
            holder.tv_name.setText(list.get(i).getName() + "");
            if(list.get(i).isIschose()){
                holder.iv_wifi.setImageResource(R.drawable.duihao);
            }else{
                holder.iv_wifi.setImageResource(R.drawable.duihao_null);

            }


        }
        return view;
    }

    class viewHolder {
        TextView tv_name;
        ImageView iv_wifi;
    }
}
