/*
 * Binds SkillBean entries to rows showing catename, money with unit, and a count line. It uses a
 * view holder so the three TextView lookups happen once per inflated row rather than on every
 * bind. setList swaps the backing list without notifying the widget.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.bean.UserDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 技能列表：品类、价格与单位、接单次数
 */
public class JiNengLvAdapter extends BaseAdapter {
    private List<UserDetailBean.DataBean.SkillBean> list = new ArrayList<>();
    private Context mContext;

    public JiNengLvAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the list reference only; the caller calls notifyDataSetChanged, and a null list
     * counts as empty.
     */
    public void setList(List<UserDetailBean.DataBean.SkillBean> list) {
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
        viewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_jineng, null);
            holder = new viewHolder();
            holder.tv_name = view.findViewById(R.id.tv_name);
            holder.tv_money = view.findViewById(R.id.tv_money);
            holder.tv_count = view.findViewById(R.id.tv_count);
            // The holder rides on the view's tag, so a recycled row skips findViewById on later
            // binds.
            view.setTag(holder);
        } else {
            holder = (viewHolder) view.getTag();
        }
        UserDetailBean.DataBean.SkillBean skill = list.get(i);
        holder.tv_name.setText(skill.getCatename());
        holder.tv_money.setText(skill.getMoney() + skill.getUnit());
        // The sort value sits between the fixed prefix and suffix text. For example, a sort of 7
        // shows the prefix, then 7, then the suffix.
        holder.tv_count.setText("接单" + skill.getSort() + "次");
        return view;
    }

    /**
     * Caches the row's three TextViews. An instance is created only when a new row view is
     * inflated.
     */
    class viewHolder {
        TextView tv_name, tv_money, tv_count;
    }
}
