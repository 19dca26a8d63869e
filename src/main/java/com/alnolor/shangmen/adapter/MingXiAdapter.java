/*
 * Turns MingXiBean entries into rows of the item_shouyi layout, filling its name, time and money
 * TextViews from desc, addtime and money. A recycled view is reused, but the three TextViews are
 * looked up again on every bind because no holder is kept.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.bean.MingXiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 余额明细行：说明、时间、金额（与收益行同一布局）
 */
public class MingXiAdapter extends BaseAdapter {
    private List<MingXiBean.DataBean> list = new ArrayList<>();
    private Context mContext;

    public MingXiAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Stores the reference as given. Nothing is refreshed here, and a null list counts as empty.
     */
    public void setList(List<MingXiBean.DataBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_shouyi, viewGroup, false);
        }
        // A single fetch per bind feeds all three setText calls below.
        MingXiBean.DataBean item = list.get(i);
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.getDesc());
        ((TextView) view.findViewById(R.id.tv_time)).setText(item.getAddtime());
        ((TextView) view.findViewById(R.id.tv_money)).setText(item.getMoney());
        return view;
    }
}
