/*
 * Shows a user's profile header and that user's posts, paged, in two tabs, with buttons to chat
 * with the user and to write a post. onRefresh and onLoadMore request a page through
 * MyApp.dataProvider with the current type and mid. cookDataJsonHigh appends the parsed items to
 * that tab's list and posts 2222, and handleMsg then gives that list to the adapter. type picks
 * the tab and is changed together with a refresh that clears the tab's list. refreshNo lets
 * replies requested before the latest refresh be discarded.
 */
package com.alnolor.shangmen.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.find.FindDetailActivity;
import com.alnolor.shangmen.adapter.DongTaiLvAdapter;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.base.UniBasePageActivity;
import com.alnolor.shangmen.bean.DongTaiListBean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class DongTaiActivity extends UniBasePageActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_yifabu)
    TextView tvYifabu;
    @BindView(R.id.view_yifabu)
    View viewYifabu;
    @BindView(R.id.rl_yifabu)
    RelativeLayout rlYifabu;
    @BindView(R.id.view_weifabu)
    View viewWeifabu;
    @BindView(R.id.tv_weifabu)
    TextView tvWeifabu;
    @BindView(R.id.rl_weifabu)
    RelativeLayout rlWeifabu;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.rl_age)
    RelativeLayout rlAge;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ivHeadBg)
    ImageView ivHeadBg;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_liaoyiliao)
    ImageView ivLiaoyiliao;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    /**
     * Created in initAdapter; handleMsg checks it for null before use.
     */
    private DongTaiLvAdapter lvadapter;
    /**
     * Holds only the last parsed page; the two lists accumulate all pages.
     */
    private DongTaiListBean resp=null;
    /**
     * Filled from the intent in onCreate; name is also the title passed when opening the chat.
     */
    private String name="",age="";


    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            // Posted by cookDataJsonHigh after a page was appended; the adapter receives the list
            // of whichever tab is current when the message is handled.
            case 2222:
                if (this.lvadapter != null && swipeTarget != null) {
                    if (1==type) {
                        lvadapter.setList(datalist1);
                    } else if(2==type) {
                        lvadapter.setList(datalist2);
                    }

                    lvadapter.notifyDataSetChanged();

                }
                break;
            // The adapter is reset only when the current list is empty, so pages already loaded
            // stay on screen after an empty result.
            case Constants.ERROR_EMPTY:
                if (this.lvadapter != null && swipeTarget != null) {
                    if (1==type) {
                        if (datalist1.isEmpty()) {
                            lvadapter.setList(datalist1);
                            lvadapter.notifyDataSetChanged();
                        }
                    } else if(2==type) {
                        if (datalist2.isEmpty()) {
                            lvadapter.setList(datalist2);
                            lvadapter.notifyDataSetChanged();
                        }
                    }

                }
                break;

        }
    }

    @Override
    protected int pageStartNo() {
        return 1;
    }

    @Override
    protected void initAdapter(ListView lv) {
        lvadapter = new DongTaiLvAdapter(this);
        lv.setAdapter(lvadapter);
        // Only items in tab 1 open FindDetailActivity, with the item id and a style extra; taps in
        // tab 2 do nothing. position indexes datalist1 directly, which matches the list handed to
        // the adapter while type is 1.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(type==1){
                    Intent intent=new Intent(DongTaiActivity.this,FindDetailActivity.class);
                    intent.putExtra("id",""+datalist1.get(position).getId());
                    intent.putExtra("style","wode");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected int cookDataJsonHigh(String response) {
        Log.e("DongTaiActivity", "" + response);
        resp = GsonUtil.getObject(response, DongTaiListBean.class);
        if (resp != null) {
            if (resp.getData() != null) {
                if (resp.getData().size() >= 0) {
                    if(1==type) {
                        datalist1.addAll(resp.getData());
                    }else if(2==type){
                        datalist2.addAll(resp.getData());
                    }
                    handler.sendEmptyMessage(2222);
                }
            }
        }
        return 0;
    }

    @Override
    protected int pageSize() {
        return 10;
    }

    @Override
    protected void onUniCreateView() {
        setContentView(R.layout.activity_dong_tai);
        CheckBack();
    }

    /**
     * 1 selects datalist1 and 2 selects datalist2; the click handlers set only these two values.
     */
    private int type = 1;
    /**
     * The profile owner's id from the intent; an empty value or one equal to the stored uid marks
     * my own page.
     */
    private String mid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mid = getIntent().getStringExtra("mid");
        name=getIntent().getStringExtra("name");
        age =getIntent().getStringExtra("age");
        String headimg = getIntent().getStringExtra("headimg");
        ButterKnife.bind(this);
        Glide.with(this).load("http://www.media-host.example"+headimg).into(ivHeadBg);
        // The stored name, city and sex are the logged-in user's, so they are shown only on my own
        // page. Another user's page (mid not mine) takes the name from the intent and shows no
        // city or sex, which the intent does not carry.
        boolean mine = StringUtil.isNullOrEmpty(mid) || mid.equals(MyApp.preferenceProvider.getUid());
        tvName.setText(mine ? ""+MyApp.preferenceProvider.getNickname() : name);
        if (mine) {
            tvAddress.setText(""+MyApp.preferenceProvider.getCity());
        }
        // Age is shown only when the intent carries a non-empty one; otherwise the layout's text
        // stays.
        if(!StringUtil.isNullOrEmpty(age)){
            tvAge.setText(""+age);
        }
        // On my own page any value other than "1" gets the female icon and red background. A null
        // sex preference throws here.
        if(mine && MyApp.preferenceProvider.getSex().equals("1")){
            ivSex.setImageResource(R.drawable.icon_man);
            rlAge.setBackgroundResource(R.drawable.a_rectangle_blue);
        }else if(mine){
            getResources().getDrawable(R.drawable.icon_wuman);
            ivSex.setImageResource(R.drawable.icon_wuman);
            rlAge.setBackgroundResource(R.drawable.a_rectangle_red);
        }

    }

    @OnClick({R.id.iv_liaoyiliao, R.id.rl_weifabu, R.id.rl_yifabu,R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_liaoyiliao:
                // Opens a private chat with mid as the target id and the intent's name as the
                // title.
                RongIM.getInstance().startPrivateChat(DongTaiActivity.this, mid + "",name+"");
                break;
            case R.id.rl_weifabu:
                // Drops any list update still queued for the old tab before type changes and the
                // new tab is refreshed.
                handler.removeMessages(2222);
                type = 2;
                tvYifabu.setTextColor(getResources().getColor(R.color.textcolor));
                tvWeifabu.setTextColor(getResources().getColor(R.color.hometextblue));
                viewWeifabu.setVisibility(View.VISIBLE);
                viewYifabu.setVisibility(View.GONE);
                // onRefresh clears the new tab's list, marks older replies stale and loads page 1
                // of the new tab.
                onRefresh();
                break;
            case R.id.rl_yifabu:
                handler.removeMessages(2222);
                type = 1;
                tvWeifabu.setTextColor(getResources().getColor(R.color.textcolor));
                tvYifabu.setTextColor(getResources().getColor(R.color.hometextblue));
                viewWeifabu.setVisibility(View.GONE);
                viewYifabu.setVisibility(View.VISIBLE);
                onRefresh();
                break;
            case R.id.tv_title_right:
                startActivity(new Intent(this,DongTaiFaBuActivity.class));
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Uses the current type and mid; a page that arrives after a tab switch or a refresh is
        // dropped (see thisRefresh).
        MyApp.dataProvider.getfabu(pageHandler.getCurrentPageNo(), type, mid, thisRefresh());
    }

    @Override
    public void onRefresh() {
        // Paging restarts, and only the current tab's list is cleared, so the other tab's items
        // stay in memory until it is refreshed.
        pageHandler.resetPageNo();
        if(1==type) {
            datalist1.clear();
        }else if(2==type){
            datalist2.clear();
        }
        // The count goes up before thisRefresh() reads it, so the new request carries the new
        // number. Example: going from 3 to 4 makes a tab-1 reply still tagged 3 be ignored.
        refreshNo++;
        MyApp.dataProvider.getfabu(1, type, mid, thisRefresh());


    }

    /** Counts the refreshes (each tab switch is one). */
    private int refreshNo = 0;

    /**
     * Hands a reply to pageHandler only if no refresh has started since its request was sent, so
     * a page still pending from the tab before is not added to the newly cleared list.
     */
    private UniBaseJsonHttpResponseHandler thisRefresh() {
        // Captured when the request is made and compared with the field when the reply arrives.
        final int no = refreshNo;
        return new UniBaseJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                if (no == refreshNo) {
                    // pageHandler does all page processing; this wrapper only decides whether the
                    // reply reaches it.
                    pageHandler.onSuccess(statusCode, content);
                }
            }

            @Override
            public void onFailure(int statusCode, String content) {
                if (no == refreshNo) {
                    pageHandler.onFailure(statusCode, content);
                }
            }

            @Override
            protected void cookFailMessage(Message msg) {
            }

            @Override
            protected void cookedToEnd(int currentPage) {
            }

            @Override
            protected int cookDataJson(String content) {
                return 0;
            }
        };
    }

    /**
     * Items of tab 1 and tab 2, kept apart so a refresh clears only the current tab's list.
     */
    private List<DongTaiListBean.DataBean> datalist1 = new ArrayList<>();
    private List<DongTaiListBean.DataBean> datalist2 = new ArrayList<>();

}
