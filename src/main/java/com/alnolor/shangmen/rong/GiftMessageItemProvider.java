/*
 * Renders a GiftMessage as a chat bubble in the Rong conversation list: newView inflates the gift
 * layout and stores a holder of its views in the view's tag, and bindView takes that holder back
 * to fill in cover, name and price and to pick the bubble side. bindView loads the cover with the
 * context saved by newView, so newView must have run on this provider first.
 */
package com.alnolor.shangmen.rong;

import android.content.Context;
import android.text.Spannable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnolor.shangmen.R;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

@ProviderTag(messageContent = GiftMessage.class)
public class GiftMessageItemProvider extends IContainerItemProvider.MessageProvider<GiftMessage> {
    private Context context;

    class GiftViewHolder {
        LinearLayout mCl;
        ImageView giftCover;
        TextView giftName;
        TextView giftPrice;
        TextView sendStatus;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_gift_message, null, false);
        GiftViewHolder holder = new GiftViewHolder();
        holder.mCl = (LinearLayout) view.findViewById(R.id.ll_item_gift_layout1);
        holder.giftCover = (ImageView) view.findViewById(R.id.iv_item_gift_message_gift1);
        holder.giftName = (TextView) view.findViewById(R.id.tv_item_gift_message_name1);
        holder.giftPrice = (TextView) view.findViewById(R.id.tv_item_gift_message_price);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int i, GiftMessage giftMessage, UIMessage message) {
        GiftViewHolder holder = (GiftViewHolder) v.getTag();

        // The cover field is a path appended to a fixed host to form the image URL.
        Glide.with(context).load("http://www.app-host.example" + giftMessage.getCover()).into(holder.giftCover);

        Log.d("gift","name:" + giftMessage.getName());
        holder.giftName.setText(giftMessage.getName());
        Log.d("gift","price:" +giftMessage.getPrice());
        // A price of "10" shows as "10尚门币"; a null price shows as "null尚门币", because string
        // concatenation writes null as text.
        holder.giftPrice.setText(giftMessage.getPrice() + "尚门币");



        // Both branches set a background, so a reused view never keeps the previous message's
        // bubble side.
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.mCl.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            holder.mCl.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }


    }

    @Override
    public Spannable getContentSummary(GiftMessage giftMessage) {
        return null;
    }

    @Override
    public void onItemClick(View v, int i, GiftMessage giftMessage, UIMessage message) {
    }
}
