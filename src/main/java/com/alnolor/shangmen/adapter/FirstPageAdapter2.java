/*
 * Renders category rows with up to three users shown in fixed slots (ll1 to ll3) rather than a
 * grid. For each row getView picks how many slots to show from the size of the user list. It then
 * fills each slot whose entry exists with a rounded avatar, nickname, order-count text and the
 * money and unit values. The avatar tap goes to setgvitemclick with slot index 0, 1 or 2. Data
 * comes in through setList and is read on each bind; views are recycled through a viewHolder held
 * as the layout's tag. Users after the third are never shown.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.bean.HomeDetailBean;
import com.alnolor.shangmen.until.GlideRoundTransform;

import java.util.ArrayList;
import java.util.List;

public class FirstPageAdapter2 extends BaseAdapter {


    private Context mContext;
    private List<HomeDetailBean.DataBean.ListBean> list = new ArrayList<>();

    private HomeFirstItemGVAdapter firstitemgvadapter = null;
    /**
     * Every click handler calls this with no null check, so taps need a non-null listener passed
     * to the constructor.
     */
    setgvitemclick onitemclick;

    public FirstPageAdapter2(Context c, setgvitemclick onitemclick) {
        this.mContext = c;
        this.onitemclick = onitemclick;

    }

    public void setList(List<HomeDetailBean.DataBean.ListBean> list) {
        this.list = list;
    }

    /**
     * Slot taps report gvposition 0, 1 or 2, the index into the row's user list, so the host finds
     * the same user the slot shows.
     */
    public interface setgvitemclick {
        void onitemclick(int position, View view, int gvposition);

        void onlookall(View view);
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        viewHolder holder;
        // view is what gets returned: the recycled convertView when one is given, otherwise the
        // layout inflated just below.
        View view = convertView;
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.home_firstpage_list, null);
            holder = new viewHolder();
            holder.title_name = view.findViewById(R.id.title_name);
            holder.tv_lookall = view.findViewById(R.id.tv_lookall);
            holder.iv_head1 = view.findViewById(R.id.iv_head1);
            holder.tv_content1 = view.findViewById(R.id.tv_content1);
            holder.tv_name1 = view.findViewById(R.id.tv_name1);
            holder.tv_time1 = view.findViewById(R.id.tv_time1);
            holder.iv_head2 = view.findViewById(R.id.iv_head2);
            holder.tv_content2 = view.findViewById(R.id.tv_content2);
            holder.tv_name2 = view.findViewById(R.id.tv_name2);
            holder.tv_time2 = view.findViewById(R.id.tv_time2);
            holder.iv_head3 = view.findViewById(R.id.iv_head3);
            holder.tv_content3 = view.findViewById(R.id.tv_content3);
            holder.tv_name3 = view.findViewById(R.id.tv_name3);
            holder.tv_time3 = view.findViewById(R.id.tv_time3);


            holder.ll1 = view.findViewById(R.id.ll1);
            holder.ll2 = view.findViewById(R.id.ll2);
            holder.ll3 = view.findViewById(R.id.ll3);


            holder.tv_lookall.setTag(position);
            view.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }
        if (list != null && list.get(position) != null) {

            // Visibility follows the user count. One user shows only ll1, two show ll1 and ll2,
            // three or more show all three, and a null or empty list hides all three; a row with 5
            // users shows three slots.
            if (list.get(position).getUser() != null && list.get(position).getUser().size() > 0 && list.get(position).getUser().size() == 1) {
                holder.ll1.setVisibility(View.VISIBLE);
                holder.ll2.setVisibility(View.GONE);
                holder.ll3.setVisibility(View.GONE);
            } else if (list.get(position).getUser() != null && list.get(position).getUser().size() > 1 && list.get(position).getUser().size() == 2) {
                holder.ll1.setVisibility(View.VISIBLE);
                holder.ll2.setVisibility(View.VISIBLE);
                holder.ll3.setVisibility(View.GONE);
            } else if (list.get(position).getUser() != null && list.get(position).getUser().size() > 2) {
                holder.ll1.setVisibility(View.VISIBLE);
                holder.ll2.setVisibility(View.VISIBLE);
                holder.ll3.setVisibility(View.VISIBLE);
            } else {
                holder.ll1.setVisibility(View.GONE);
                holder.ll2.setVisibility(View.GONE);
                holder.ll3.setVisibility(View.GONE);
            }


            // Concatenating with an empty string shows a null catname as "null" instead of
            // throwing.
            holder.title_name.setText("" + list.get(position).getCatname());
            // Each slot is filled only when the list reaches that index and the entry there is
            // non-null. The visibility checks above look only at size.
            if (list.get(position).getUser() != null && list.get(position).getUser().size() > 0 && list.get(position).getUser().get(0) != null) {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.ic_placeholder);
                options.priority(Priority.LOW);
                options.error(R.drawable.ic_placeholder);
                //圆角矩形GlideRoundTransform
                options.transform(new GlideRoundTransform(mContext,5));
                // getHeadimg is appended to a fixed server prefix, so the path it returns is taken
                // as relative to that host.
                Glide.with(mContext).load("http://www.app-server.example" + list.get(position).getUser().get(0).getHeadimg())
                        .apply(options)
                        .into(holder.iv_head1);
                holder.tv_name1.setText("" + list.get(position).getUser().get(0).getNickname());
                // The getSort value sits between the "接单" prefix and the "次" suffix; a sort of 12
                // gives "接单12次".
                holder.tv_content1.setText("接单" + list.get(position).getUser().get(0).getSort() + "次");
                holder.tv_time1.setText(list.get(position).getUser().get(0).getMoney() + list.get(position).getUser().get(0).getUnit());

                // Only the avatar is clickable; this slot reports gvposition 0 along with the row
                // position captured at this bind.
                holder.iv_head1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onitemclick.onitemclick(position, v, 0);
                    }
                });
            }
            // The second slot follows the same steps as the first, with index 1, its own views and
            // gvposition 1.
            if (list.get(position).getUser() != null && list.get(position).getUser().size() > 1 && list.get(position).getUser().get(1) != null) {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.ic_placeholder);
                options.priority(Priority.LOW);
                options.error(R.drawable.ic_placeholder);
                //圆角矩形GlideRoundTransform
                options.transform(new GlideRoundTransform(mContext,5));
                Glide.with(mContext).load("http://www.app-server.example" + list.get(position).getUser().get(1).getHeadimg())
                        .apply(options)
                        .into(holder.iv_head2);

                holder.tv_name2.setText("" + list.get(position).getUser().get(1).getNickname());
                holder.tv_content2.setText("接单" + list.get(position).getUser().get(1).getSort() + "次");
                holder.tv_time2.setText(list.get(position).getUser().get(1).getMoney() + list.get(position).getUser().get(1).getUnit());

                holder.iv_head2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onitemclick.onitemclick(position, v, 1);
                    }
                });
            }
            // The third slot uses index 2; any users after it have no slot.
            if (list.get(position).getUser() != null && list.get(position).getUser().size() > 2 && list.get(position).getUser().get(2) != null) {
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.ic_placeholder);
                options.priority(Priority.LOW);
                options.error(R.drawable.ic_placeholder);

                //圆角矩形GlideRoundTransform
                options.transform(new GlideRoundTransform(mContext,5));
                Glide.with(mContext).load("http://www.app-server.example" + list.get(position).getUser().get(2).getHeadimg())
                        .apply(options)
                        .into(holder.iv_head3);
                holder.tv_name3.setText("" + list.get(position).getUser().get(2).getNickname());
                holder.tv_content3.setText("接单" + list.get(position).getUser().get(2).getSort() + "次");
                holder.tv_time3.setText(list.get(position).getUser().get(2).getMoney() + list.get(position).getUser().get(2).getUnit());

                holder.iv_head3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onitemclick.onitemclick(position, v, 2);
                    }
                });
            }

        }


        // This listener is set on every bind whatever the entry holds, so the look-all tap works
        // even when the list or entry is null.
        holder.tv_lookall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onitemclick.onlookall(v);
            }
        });

        return view;
    }

    /**
     * Holds the title and look-all text plus three matching sets of slot views, numbered 1 to 3 to
     * match user indexes 0 to 2.
     */
    class viewHolder {
        TextView title_name;

        TextView tv_lookall;

        LinearLayout ll1, ll2, ll3;
        ImageView iv_head1;
        TextView tv_name1, tv_content1, tv_time1;

        ImageView iv_head2;
        TextView tv_name2, tv_content2, tv_time2;


        ImageView iv_head3;
        TextView tv_name3, tv_content3, tv_time3;


    }

}
