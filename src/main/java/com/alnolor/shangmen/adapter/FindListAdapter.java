/*
 * Binds a list of FindListBean.DataBean items into list rows, each showing an avatar, name, time,
 * content, a formatted distance, a photo grid and three tappable controls. The host passes
 * callbacks to the constructor and data through setList, and getView reads that list again on
 * every bind. Taps go back to the host as row positions through OnItemCilckListener. Rows are
 * recycled through a viewHolder kept in the view's tag, so each bind has to set every view it
 * touches in both branches of each state check.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.bean.FindListBean;
import com.alnolor.shangmen.until.GridViewForScrollView;
import com.alnolor.shangmen.until.PhotoShowDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FindListAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * Starts as an empty list; setList swaps in the caller's reference as is, and getCount treats
     * a null list as zero rows.
     */
    private List<FindListBean.DataBean> list = new ArrayList<>();
    private OnItemCilckListener onItemCilck;

    public FindListAdapter(Context context, OnItemCilckListener onItemCilck) {
        this.mContext = context;
        this.onItemCilck = onItemCilck;
    }

    /**
     * Only stores the reference and does not notify observers, so the new rows appear only when
     * the adapter is next refreshed.
     */
    public void setList(List<FindListBean.DataBean> list) {
        this.list = list;
    }

    /**
     * Every callback gets the row position captured in getView, so the host looks it up in the
     * same list it passed to setList.
     */
    public interface OnItemCilckListener {

        void guanzhuclick(int position);

        void onShareClick(int position);

        void onGoodClick(int position);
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
        // Views are inflated and looked up only when no recycled view is offered; later binds
        // reuse the holder cached in the tag and skip the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_findlist, null);
            holder = new viewHolder();
            holder.imagehead = (ImageView) convertView.findViewById(R.id.imagehead);
            holder.gv = (GridViewForScrollView) convertView.findViewById(R.id.gv);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_address = (TextView) convertView.findViewById(R.id.tv_address);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_huanzhu = (TextView) convertView.findViewById(R.id.tv_huanzhu);
            holder.iv_good = (ImageView) convertView.findViewById(R.id.imagegood);
            holder.iv_share = (ImageView) convertView.findViewById(R.id.imageshare);
            convertView.setTag(holder);
        } else {
            holder = (viewHolder) convertView.getTag();
        }
        // Binding happens only for a non-null list and entry; otherwise the view is returned as it
        // was.
        if (list != null && list.get(position) != null) {
            holder.tv_content.setText(list.get(position).getContent());
            holder.tv_name.setText(list.get(position).getNickname());
            holder.tv_time.setText(list.get(position).getAddtime());
            // The pattern "0.00" always shows two decimals and at least one leading digit, e.g. 0.5
            // becomes "0.50km" and 3.456 becomes "3.46km".
            DecimalFormat df = new DecimalFormat("0.00");
            holder.tv_address.setText(df.format(list.get(position).getDistance()) + "km");
            // Placeholder and error image for the avatar, applied with the circle crop below.
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.ic_placeholder);
            options.priority(Priority.LOW);
            options.error(R.drawable.ic_placeholder);
            //圆形CircleCrop
            Glide.with(mContext)
                    .load("http://www.app-server.example" + list.get(position).getHeadimg())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .apply(options)
                    .into(holder.imagehead);

            // With no photos the grid is emptied, so a recycled row does not keep the previous
            // item's photos.
            if (list.get(position).getPhoto() != null && list.get(position).getPhoto().size() > 0) {
                // A new FindgvAdapter is built on each bind and holds only this item's photos, so
                // a recycled grid cannot show another row's photos.
                FindgvAdapter gvAdapter = new FindgvAdapter(mContext);
                gvAdapter.setList(list.get(position).getPhoto());
                holder.gv.setAdapter(gvAdapter);
                holder.gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {
                        // position is the outer row captured at bind time and position2 is the
                        // tapped cell, so the dialog gets this row's full photo list and opens at
                        // that index; tapping the third photo passes 2.
                        PhotoShowDialog dialog = new PhotoShowDialog(mContext, list.get(position).getPhoto(), position2);
                        dialog.show();
                    }
                });
            } else {
                holder.gv.setAdapter(null);
                holder.gv.setOnItemClickListener(null);
            }

            // Listeners are attached again on every bind because each one captures the position; a
            // recycled view with an old listener would report the row it showed before.
            holder.tv_huanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null callback object, taps on this view do nothing.
                    if (onItemCilck != null)
                        onItemCilck.guanzhuclick(position);
                }
            });
            holder.iv_share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemCilck != null)
                        onItemCilck.onShareClick(position);
                }
            });
            holder.iv_good.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemCilck != null)
                        onItemCilck.onGoodClick(position);
                }
            });

            // Only a getGz value of 1 selects the gray style with the "已关注" label; any other
            // value, 0 included, selects the green style with "+关注". Both branches set text,
            // background and colour, so a recycled row shows none of the previous style.
            if (list.get(position).getGz() == 1) {
                holder.tv_huanzhu.setText("已关注");
                holder.tv_huanzhu.setBackgroundResource(R.drawable.a_rectangle_gray_null);
                holder.tv_huanzhu.setTextColor(mContext.getResources().getColor(R.color.hometextgray));
            } else {
                holder.tv_huanzhu.setText("+关注");
                holder.tv_huanzhu.setBackgroundResource(R.drawable.a_rectangle_green_null);
                holder.tv_huanzhu.setTextColor(mContext.getResources().getColor(R.color.hometextblue));
            }
            // Only an iszan of exactly 1 shows ic_like. The else branch puts back the default
            // icon, so a recycled row does not keep an earlier item's like state.
            if (1 == list.get(position).getIszan()) {
                holder.iv_good.setImageResource(R.drawable.ic_like);
            } else {
                holder.iv_good.setImageResource(R.drawable.icon_dianzan);
            }
        }
        return convertView;
    }

    /**
     * Caches one row's child views; it is created once per inflated view and read back from the
     * view's tag on later binds.
     */
    class viewHolder {
        ImageView imagehead;
        TextView tv_name;
        TextView tv_address;
        GridViewForScrollView gv;
        ImageView iv_good;

        ImageView iv_share;

        TextView tv_content;
        TextView tv_time;
        TextView tv_huanzhu;

    }

}
