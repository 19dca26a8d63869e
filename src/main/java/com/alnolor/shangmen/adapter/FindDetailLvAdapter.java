/*
 * Shows a list of comment entries in rows of the item_finddetaillist layout, each with a circular
 * head image, nickname, floor number with time, text and like count. setList supplies the entries,
 * and getView reuses recycled rows through a tagged holder. Taps on the like area and on the head
 * image are passed to the onzhanandtou listener given to the constructor, with the row position.
 * The adapter itself never changes the like state.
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
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.bean.FindetailBean;

import java.util.ArrayList;
import java.util.List;

public class FindDetailLvAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Empty at construction, so getCount is 0 until setList runs.
     */
    private List<FindetailBean.DataBean.ListBean> list=new ArrayList<>();
    onzhanandtou zanandtouclick;
    public FindDetailLvAdapter(Context context,onzhanandtou zanandtouclick) {
        this.mContext=context;
        this.zanandtouclick=zanandtouclick;
    }

    public void setList( List<FindetailBean.DataBean.ListBean> list){
        this.list=list;
    }

    @Override
    public int getCount() {
        // Reads the size directly, so setList must be given a non-null list.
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
            // New rows are inflated and their children looked up once; recycled rows reuse the
            // tagged holder.
            if (view==null){
                view= LayoutInflater.from(mContext).inflate(R.layout.item_finddetaillist,null);
                viewHolder=new viewHolder();
                viewHolder.imagehead=view.findViewById(R.id.imagehead);
                viewHolder.iv_zan=view.findViewById(R.id.iv_zan);
                viewHolder.tv_content=view.findViewById(R.id.tv_content);
                viewHolder.tv_name=view.findViewById(R.id.tv_name);
                viewHolder.tv_time=view.findViewById(R.id.tv_time);
                viewHolder.tv_dianzan=view.findViewById(R.id.tv_dianzan);
                viewHolder.ll_zan=view.findViewById(R.id.ll_zan);
                view.setTag(viewHolder);
            }else {
                viewHolder= (viewHolder) view.getTag();
            }

        if (list!=null&&list.get(i)!=null){
            viewHolder.tv_content.setText(list.get(i).getContent());
            viewHolder.tv_name.setText(list.get(i).getNickname());
            // The floor number is the position plus one, joined directly to the add time: position
            // 0 gives "1楼" followed by the time text.
            viewHolder.tv_time.setText((i+1)+"楼"+list.get(i).getAddtime());
            viewHolder.tv_dianzan.setText(""+list.get(i).getZan());
            // An iszan of 1 shows ic_like; any other value shows icon_dianzan.
            if (1==list.get(i).getIszan()){
                viewHolder.iv_zan.setImageResource(R.drawable.ic_like);
            }else {
                viewHolder.iv_zan.setImageResource(R.drawable.icon_dianzan);
            }
                // Reads iszan when tapped and passes the opposite state, so a liked entry (1)
                // sends false and any other value sends true. The icon and count change only after
                // the listener updates the list and the rows are bound again.
                viewHolder.ll_zan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        zanandtouclick.zhan(i,!(1==list.get(i).getIszan()));
                    }
                });
                // Reports the row position through tou when the head image is tapped; set on every
                // bind so recycled rows report their current position.
                viewHolder.imagehead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        zanandtouclick.tou(i);
                    }
                });
            // Crops the head image to a circle; no placeholder or error drawable is set for this
            // load.
            Glide.with(mContext).load("http://www.media-host.example"+list.get(i).getHeadimg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(viewHolder.imagehead);
        }

        return view;
    }

    /**
     * Caches the row's child views for reuse across binds.
     */
    class viewHolder{
            ImageView imagehead;
            ImageView iv_zan;
            TextView tv_content;
            TextView tv_name;
            TextView tv_time;
            TextView tv_dianzan;
            LinearLayout ll_zan;

    }

    /**
     * zhan receives the position and the requested like state; tou receives the position of a
     * head-image tap.
     */
    public interface onzhanandtou{
        public void zhan(int position,boolean isLike);
        public void tou(int position);
    }
}
