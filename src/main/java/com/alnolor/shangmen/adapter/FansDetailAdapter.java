/*
 * Lists user entries in rows of the item_fans layout, each with a head image, nickname, signature
 * and a follow-state button. setList supplies the entries and a type value, and getView reuses
 * recycled rows through a tagged holder. Each bind writes the text, loads the head through Glide,
 * and attaches click listeners that report the row position to a callback. It also picks the
 * button's label, background and color from the entry's gz code.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.bean.ZuJiBean;

import java.util.ArrayList;
import java.util.List;

public class FansDetailAdapter extends BaseAdapter {

    private Context mContext;
    private List<ZuJiBean.DataBean> list=new ArrayList<>();
    /**
     * Receives both row taps and button taps in getView.
     */
    onitemcilck guanzhuclick;
    onitemcilck yonghuclick;
    int type=1;
    public FansDetailAdapter(Context context,onitemcilck guanzhuclick, onitemcilck yonghuclick) {
        this.mContext=context;
        this.guanzhuclick=guanzhuclick;
        this.yonghuclick=yonghuclick;
    }

    /**
     * Replaces the list reference and stores the type; neither change notifies observers.
     */
    public void setList( List<ZuJiBean.DataBean> list,int type){
        this.list=list;
        this.type=type;
    }

    @Override
    public int getCount() {
        // Reads the size directly, so the list passed to setList must be non-null.
        return list.size();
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
    public View getView(int i, View view, ViewGroup parent) {
            viewHolder viewHolder=null;
            if (view==null){
                view= LayoutInflater.from(mContext).inflate(R.layout.item_fans,null);
                viewHolder=new viewHolder();
                viewHolder.iv_head=view.findViewById(R.id.iv_head);
                viewHolder.tv_name=view.findViewById(R.id.tv_name);
                viewHolder.tv_detail=view.findViewById(R.id.tv_detail);
                viewHolder.tv_huanzhu=view.findViewById(R.id.tv_huanzhu);
                viewHolder.rl_item=view.findViewById(R.id.rl_item);
                view.setTag(viewHolder);
            }else {
                viewHolder= (viewHolder) view.getTag();
            }

        if (list!=null&&list.get(i)!=null){
            viewHolder.tv_name.setText(""+list.get(i).getNickname());
            // The empty-string prefix prints a null field as "null".
            viewHolder.tv_detail.setText(""+list.get(i).getSignname());
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.ic_placeholder);
            options.priority(Priority.LOW);
            options.error(R.drawable.ic_placeholder);
            Glide.with(mContext).load("http://www.media-host.example"+list.get(i).getHeadimg()).apply(options).into(viewHolder.iv_head);
            // Listeners are set again on every bind so a recycled row reports its current position
            // i, not the position it was created for.
            viewHolder.rl_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A tap on the row calls yonghuclick on the listener passed in as
                    // guanzhuclick.
                    guanzhuclick.yonghuclick(i);
                }
            });
            viewHolder.tv_huanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    guanzhuclick.guanzhuclick(i);
                }
            });
            // Made visible before the branches, because the last branch hides the button and a
            // recycled row would otherwise stay hidden.
            viewHolder.tv_huanzhu.setVisibility(View.VISIBLE);
            // gz "1" gives the mutual-follow label and "2" the already-followed label, both gray.
            // "3" gives the follow label with a green background and blue text. Any other value
            // hides the button. getGz must not return null here.
            if (list.get(i).getGz().equals("1")){
                viewHolder.tv_huanzhu.setText("互相关注");
                viewHolder.tv_huanzhu.setBackgroundResource(R.drawable.a_rectangle_gray_null);
                viewHolder.tv_huanzhu.setTextColor(mContext.getResources().getColor(R.color.hometextgray));
            }else if (list.get(i).getGz().equals("2")){
                viewHolder.tv_huanzhu.setText("已关注");
                viewHolder.tv_huanzhu.setBackgroundResource(R.drawable.a_rectangle_gray_null);
                viewHolder.tv_huanzhu.setTextColor(mContext.getResources().getColor(R.color.hometextgray));
            }else if (list.get(i).getGz().equals("3")){
                viewHolder.tv_huanzhu.setText("关注");
                viewHolder.tv_huanzhu.setBackgroundResource(R.drawable.a_rectangle_green_null);
                viewHolder.tv_huanzhu.setTextColor(mContext.getResources().getColor(R.color.hometextblue));
            }else {
                viewHolder.tv_huanzhu.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * Caches the row's child views; tv_huanzhu is a Button despite its prefix.
     */
    class viewHolder{
            ImageView iv_head;
            TextView tv_name;
            TextView tv_detail;
            Button tv_huanzhu;
            RelativeLayout rl_item;

    }

    /**
     * Row and button taps are reported by adapter position.
     */
    public interface onitemcilck{
        public void yonghuclick(int position);
        public void guanzhuclick(int position);
    }
}
