/*
 * Binds a list of feed entries to rows of the item_dongtai layout for an AdapterView. The caller
 * passes the entries in through setList, and getCount sizes the list from them. getView inflates a
 * row only when no recycled view is given, and keeps the row's child views in a holder stored as
 * its tag. Each bind writes the content, month and day, shows or hides the address, and loads up
 * to four thumbnails through Glide next to a total photo count.
 */
package com.alnolor.shangmen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.bean.HomeDongTaiListBean;
import com.alnolor.shangmen.until.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class DongTaiHomeLvAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Starts as an empty list so getCount returns 0 before setList is first called.
     */
    private List<HomeDongTaiListBean.DataBean.ListBean> list=new ArrayList<>();

    public DongTaiHomeLvAdapter(Context context) {
        this.mContext=context;
    }

    /**
     * Keeps the caller's list reference rather than a copy, and notifies no observers, so rows
     * change only when the AdapterView next asks for views.
     */
    public void setList( List<HomeDongTaiListBean.DataBean.ListBean> list){
        this.list=list;
    }

    @Override
    public int getCount() {
        // A null list passed to setList counts as zero rows instead of failing.
        return list==null?0:list.size();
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
    public View getView(int position, View view, ViewGroup parent) {
        viewHolder viewHolder=null;
        // A null convert view means no recycled row is available, so the layout is inflated and
        // its children looked up once; recycled rows reuse the holder from their tag.
        if (view==null){
            view= LayoutInflater.from(mContext).inflate(R.layout.item_dongtai,null);
            viewHolder=new viewHolder();
            viewHolder.rl_img=view.findViewById(R.id.rl_img);
            viewHolder.iv_address=view.findViewById(R.id.iv_address);
            viewHolder.iv_img1=view.findViewById(R.id.iv_img1);
            viewHolder.iv_img2=view.findViewById(R.id.iv_img2);
            viewHolder.iv_img3=view.findViewById(R.id.iv_img3);
            viewHolder.iv_img4=view.findViewById(R.id.iv_img4);
            viewHolder.tv_content=view.findViewById(R.id.tv_content);
            viewHolder.tv_count=view.findViewById(R.id.tv_count);
            viewHolder.tv_moon=view.findViewById(R.id.tv_moon);
            viewHolder.tv_address=view.findViewById(R.id.tv_address);
            viewHolder.tv_year=view.findViewById(R.id.tv_year);
            view.setTag(viewHolder);
        }else {
            viewHolder= (DongTaiHomeLvAdapter.viewHolder) view.getTag();
        }

        // A null entry skips all binding, so a recycled row keeps whatever the previous entry
        // wrote into it.
        if (list!=null&&list.get(position)!=null){
            // Concatenating with an empty string turns numbers into text and turns a null field
            // into the text "null".
            viewHolder.tv_content.setText(""+list.get(position).getContent());
            // tv_year receives the month value and tv_moon receives the day value.
            viewHolder.tv_year.setText(""+list.get(position).getMonth());
            viewHolder.tv_moon.setText(""+list.get(position).getDay());
            // Both branches set visibility because rows are recycled. Without the VISIBLE calls, a
            // row that once held an entry without an address would keep the address hidden for
            // every later entry.
            if (list.get(position).getAddress()!=null){
                viewHolder.tv_address.setText(""+list.get(position).getAddress());
                viewHolder.tv_address.setVisibility(View.VISIBLE);
                viewHolder.iv_address.setVisibility(View.VISIBLE);
            }else {
                viewHolder.tv_address.setVisibility(View.GONE);
                viewHolder.iv_address.setVisibility(View.GONE);
            }
            // The image area appears only when the first photo path is non-empty. A list whose
            // first path is blank hides every thumbnail, even if later paths are filled.
            if (list.get(position).getPhoto()!=null&&list.get(position).getPhoto().size()>0&&!StringUtil.isNullOrEmpty(list.get(position).getPhoto().get(0))){
                viewHolder.rl_img.setVisibility(View.VISIBLE);
                viewHolder.tv_count.setVisibility(View.VISIBLE);
                // Shows the full photo count, not the number of slots filled: six photos give
                // "共6张" while only four thumbnails load.
                viewHolder.tv_count.setText("共"+list.get(position).getPhoto().size()+"张");
                // One options object serves all four loads: low priority, with the placeholder
                // drawable shown while loading and on failure.
                RequestOptions options = new RequestOptions();
                options.placeholder(R.drawable.ic_placeholder);
                options.priority(Priority.LOW);
                options.error(R.drawable.ic_placeholder);
                if (list.get(position).getPhoto().size()>0&&!StringUtil.isNullOrEmpty(list.get(position).getPhoto().get(0))){
                    Glide.with(mContext).load("http://www.media-host.example"+list.get(position).getPhoto().get(0)).apply(options).into(viewHolder.iv_img1);
                }else {
                    Glide.with(mContext).load(R.drawable.pictures_no).apply(options).into(viewHolder.iv_img1);
                }

                // Slots past the end of the list get the pictures_no drawable. With two photos,
                // slots one and two load network images and slots three and four get pictures_no.
                // Loading into every slot also replaces images left in a recycled row.
                if (list.get(position).getPhoto().size()>1){
                    Glide.with(mContext).load("http://www.media-host.example"+list.get(position).getPhoto().get(1)).apply(options).into(viewHolder.iv_img2);
                }else {
                    Glide.with(mContext).load(R.drawable.pictures_no).apply(options).into(viewHolder.iv_img2);
                }

                if (list.get(position).getPhoto().size()>2){
                    Glide.with(mContext).load("http://www.media-host.example"+list.get(position).getPhoto().get(2)).apply(options).into(viewHolder.iv_img3);
                }else {
                    Glide.with(mContext).load(R.drawable.pictures_no).apply(options).into(viewHolder.iv_img3);
                }

                if (list.get(position).getPhoto().size()>3){
                    Glide.with(mContext).load("http://www.media-host.example"+list.get(position).getPhoto().get(3)).apply(options).into(viewHolder.iv_img4);
                }else {
                    Glide.with(mContext).load(R.drawable.pictures_no).apply(options).into(viewHolder.iv_img4);
                }
            }else {
                viewHolder.rl_img.setVisibility(View.GONE);
                viewHolder.tv_count.setVisibility(View.GONE);
            }

        }

        return view;
    }

    /**
     * Holds the row's child views so binding avoids repeated findViewById calls.
     */
    class viewHolder{
        ImageView iv_address;
        ImageView iv_img1;
        ImageView iv_img2;
        ImageView iv_img3;
        ImageView iv_img4;
        TextView tv_content;
        TextView tv_count;
        TextView tv_moon;
        TextView tv_address;
        TextView tv_year;
        RelativeLayout rl_img;

    }
}
