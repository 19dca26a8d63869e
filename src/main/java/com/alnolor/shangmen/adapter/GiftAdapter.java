/*
 * Feeds a RecyclerView with gift items, each showing a cover image, title, a price with a fixed
 * suffix, and a highlighted background when the item's flag is set. The list is given to the
 * constructor and read on every bind, while taps go to an optional OnItemClickListener set later.
 * Selection lives in the data: only changing an item's flag and rebinding changes its highlight.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.bean.GiftBean;

import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Kept by reference from the constructor; getItemCount calls size on it directly, so it has to
     * be non-null before the adapter is attached.
     */
    private List<GiftBean.DataBean> mList;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public GiftAdapter(Context context, List<GiftBean.DataBean> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_gift_message1, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int i) {
        // getAdapterPosition is read at tap time instead of using i, so the reported position
        // stays correct after items are inserted or moved without a rebind.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener!=null)
                    onItemClickListener.onItemClickListener(viewHolder.itemView,viewHolder.getAdapterPosition());
            }
        });


        Glide.with(mContext).load("http://www.app-server.example" + mList.get(i).getCover()).into(viewHolder.mIvImg);
        viewHolder.mTvName.setText(mList.get(i).getTitle());
        // The money value comes before a fixed text suffix; a money of 100 shows as "100尚门币".
        viewHolder.mTvPrice.setText(mList.get(i).getMoney() + "尚门币");
        //选中时背景为gift_bg
        if (mList.get(i).isFlag()) {
            viewHolder.linearLayout.setBackgroundResource(R.drawable.gift_bg);
        } else {
            // Resource id 0 removes the background, so a recycled holder does not keep the
            // highlight of an item that was selected before.
            viewHolder.linearLayout.setBackgroundResource(0);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the cover, name, price and background container once per holder; onBindViewHolder
     * then only sets their content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mIvImg;
        private TextView mTvName, mTvPrice;
        private LinearLayout linearLayout;

        public ViewHolder(View view) {
            super(view);
            mIvImg = (ImageView) view.findViewById(R.id.iv_item_gift_message_gift);
            mTvName = (TextView) view.findViewById(R.id.tv_item_gift_message_name);
            mTvPrice = (TextView) view.findViewById(R.id.tv_item_gift_message_price);
            linearLayout = (LinearLayout) view.findViewById(R.id.ll_item_gift_layout);

        }
    }

    /**
     * Gets the row's item view and its adapter position at the time of the tap.
     */
    public interface OnItemClickListener {
        void onItemClickListener(View itemView, int position);
    }
}
