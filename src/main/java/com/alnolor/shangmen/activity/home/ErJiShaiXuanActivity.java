/*
 * Shows a grid of items for the category passed in the intent, sorted by one of four keys and
 * loaded ten at a time. onRefresh and onLoadMore request a page from MyApp.dataProvider with the
 * current type and cateid and hand it pageHandler. cookDataJsonHigh parses a response, merges its
 * items into listdata and posts ERJIDETAIL, and handleMsg then pushes listdata into the adapter.
 * The four header rows set type, highlight their label and reload from page 1. Tapping a cell
 * opens UserDetailActivity for that item.
 */
package com.alnolor.shangmen.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.find.UserDetailActivity;
import com.alnolor.shangmen.adapter.ErJiShaiXuanAdapter;
import com.alnolor.shangmen.base.UniBasePageGVActivity;
import com.alnolor.shangmen.bean.ErjiShaiXuanBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;

import java.util.List;

public class ErJiShaiXuanActivity extends UniBasePageGVActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rl_jiage)
    RelativeLayout rlJiage;
    @BindView(R.id.rl_renqi)
    RelativeLayout rlRenqi;
    @BindView(R.id.rl_xinxian)
    RelativeLayout rlXinxian;
    @BindView(R.id.rl_haoping)
    RelativeLayout rlHaoping;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.swipe_target)
    GridView swipeTarget;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tv_jiage)
    TextView tvJiage;
    @BindView(R.id.tv_renqi)
    TextView tvRenqi;
    @BindView(R.id.tv_xinxian)
    TextView tvXinxian;
    @BindView(R.id.tv_haoping)
    TextView tvHaoping;
    /**
     * Items of every page loaded so far, in load order; null until the first non-empty page
     * arrives. The adapter and the item click handler both read it.
     */
    private List<ErjiShaiXuanBean.DataBean> listdata;
    private ErJiShaiXuanAdapter erjishixuan;
    /**
     * Holds only the most recently parsed response.
     */
    private ErjiShaiXuanBean erjibean;
    /**
     * cateid is sent with every page request. style is only forwarded to the detail screen. Both
     * are null if the launching intent lacks them.
     */
    private String cateid;
    private String style;
    /**
     * Sort key sent with each request. onViewClicked sets it to a value from 1 to 4, and it starts
     * at 1, the value the rl_jiage row sets.
     */
    private int type=1;

    @Override
    protected void handleMsg(Message msg) {
        // ERJIDETAIL is posted by cookDataJsonHigh once a non-empty page has been parsed; the adapter
        // is updated here on the handler's thread.
        if (msg.what==Constants.ERJIDETAIL){
            erjishixuan.setList(listdata);
            erjishixuan.notifyDataSetChanged();
        }
    }

    @Override
    protected void initAdapter(GridView swipeTarget) {
        // The adapter starts with no list and shows nothing until handleMsg gives it listdata.
        erjishixuan=new ErJiShaiXuanAdapter(ErJiShaiXuanActivity.this);
        swipeTarget.setAdapter(erjishixuan);
        swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(ErJiShaiXuanActivity.this, UserDetailActivity.class);
                // Reads from listdata, the list the adapter was given; an empty page leaves it as
                // it was, as it leaves the grid.
                intent.putExtra("id",""+listdata.get(position).getId());
                intent.putExtra("cateid",""+listdata.get(position).getCateid());
                // Concatenating with "" turns a missing style extra into the text "null".
                intent.putExtra("style",""+style);
                startActivity(intent);
            }
        });

    }

    @Override
    protected int cookDataJsonHigh(String responseString) {
        // Each response replaces erjibean; page 1 replaces listdata and each later page is added
        // after the pages already shown.
        erjibean= GsonUtil.getObject(responseString,ErjiShaiXuanBean.class);
        // A null parse result or an empty data list leaves listdata and the grid unchanged and
        // posts no message.
        if (erjibean!=null)
        {
            if (erjibean.getData().size()>0){
                // Example: if the current page number is 2 and listdata holds 10 items, those 10
                // are inserted at index 0 of the new page's 10, giving 20 in load order. On the
                // start page the new items replace listdata outright.
                if (listdata != null && pageHandler.getCurrentPageNo() != pageStartNo()) {
                    erjibean.getData().addAll(0, listdata);
                }
                listdata=erjibean.getData();
                handler.sendEmptyMessage(Constants.ERJIDETAIL);
            }
        }
        // Returns 0 on every path, whether or not items were added.
        return 0;
    }

    @Override
    protected void onUniCreateView() {
        cateid=getIntent().getStringExtra("cateid");
        style=getIntent().getStringExtra("style");

        setContentView(R.layout.activity_er_ji_shai_xuan);
    }

    @Override
    public void onLoadMore() {
        // Requests whatever page number pageHandler currently holds, keeping the same sort type
        // and category. The 10 matches pageSize().
        MyApp.dataProvider.getfenleipage(pageHandler.getCurrentPageNo(),type,cateid,10,pageHandler);
    }

    @Override
    public void onRefresh() {
        // cookDataJsonHigh replaces listdata only when the current page number equals
        // pageStartNo(), so the counter is reset before page 1 is requested.
        pageHandler.resetPageNo();
        MyApp.dataProvider.getfenleipage(1,type,cateid,10,pageHandler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up views in the current content view, so it has to follow the call that
        // sets the layout. tvTitleCenter is used just below.
        ButterKnife.bind(this);
        CheckBack();
        String name=getIntent().getStringExtra("name");
        // Without a name extra, the title keeps the text from the layout.
        if (!StringUtil.isNullOrEmpty(name)){
            tvTitleCenter.setText(name);
        }

    }




    @OnClick({R.id.rl_jiage, R.id.rl_renqi, R.id.rl_xinxian, R.id.rl_haoping})
    public void onViewClicked(View view) {
        // Each case sets type, colours its own label hometextblue and the other three textcolor,
        // then reloads from page 1. Tapping the row already selected reloads the same order.
        switch (view.getId()) {
            case R.id.rl_jiage:
                type=1;
                tvJiage.setTextColor(getResources().getColor(R.color.hometextblue));
                tvHaoping.setTextColor(getResources().getColor(R.color.textcolor));
                tvRenqi.setTextColor(getResources().getColor(R.color.textcolor));
                tvXinxian.setTextColor(getResources().getColor(R.color.textcolor));
                onRefresh();
                break;
            case R.id.rl_renqi:
                type=2;
                tvJiage.setTextColor(getResources().getColor(R.color.textcolor));
                tvRenqi.setTextColor(getResources().getColor(R.color.hometextblue));
                tvHaoping.setTextColor(getResources().getColor(R.color.textcolor));
                tvXinxian.setTextColor(getResources().getColor(R.color.textcolor));
                onRefresh();
                break;
            case R.id.rl_xinxian:
                tvJiage.setTextColor(getResources().getColor(R.color.textcolor));
                tvRenqi.setTextColor(getResources().getColor(R.color.textcolor));
                tvHaoping.setTextColor(getResources().getColor(R.color.textcolor));
                tvXinxian.setTextColor(getResources().getColor(R.color.hometextblue));
                type=3;
                onRefresh();

                break;
            case R.id.rl_haoping:
                type=4;
                tvJiage.setTextColor(getResources().getColor(R.color.textcolor));
                tvRenqi.setTextColor(getResources().getColor(R.color.textcolor));
                tvHaoping.setTextColor(getResources().getColor(R.color.hometextblue));
                tvXinxian.setTextColor(getResources().getColor(R.color.textcolor));
                onRefresh();
                break;
        }
    }

    @Override
    protected int pageStartNo() {
        // Must agree with the literal 1 that onRefresh requests, or the merge check in
        // cookDataJsonHigh would append to a refreshed list.
        return 1;
    }

    @Override
    protected int pageSize() {
        // Matches the page size of 10 that onRefresh and onLoadMore pass to the data provider.
        return 10;
    }

}
