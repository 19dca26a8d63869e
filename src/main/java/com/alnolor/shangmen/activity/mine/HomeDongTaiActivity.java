/*
 * Shows another user's profile and a paged list of their posts, and lets the viewer follow, chat
 * with, share, report or block that user. Each page request goes through
 * MyApp.dataProvider.gettarenpengyouquan with the user's mid and pageHandler. cookDataJsonHigh
 * parses the reply, appends posts to datalist, keeps the userinfo in info, and posts message 2222.
 * handleMsg then fills the header views and hands datalist to the adapter. The intent extras mid,
 * name, age and style are read in onCreate before any request, and mid identifies the user in
 * every later call.
 */
package com.alnolor.shangmen.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.find.FindDetailActivity;
import com.alnolor.shangmen.adapter.DongTaiHomeLvAdapter;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.base.UniBasePageActivity;
import com.alnolor.shangmen.bean.BankBean;
import com.alnolor.shangmen.bean.HomeDongTaiListBean;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * The caller is expected to pass the intent extras mid, name, age and style; style is dereferenced
 * directly in onCreate.
 */
public class HomeDongTaiActivity extends UniBasePageActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.iv_shop_pf_shanghupingfen)
    RatingBar ivShopPfShanghupingfen;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.rl_age)
    RelativeLayout rlAge;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.rl_weifabu)
    RelativeLayout rlWeifabu;
    @BindView(R.id.rl_rt)
    RelativeLayout rlRt;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.ivHeadBg)
    ImageView ivHeadBg;
    @BindView(R.id.tv_title_right)
    ImageView tvTitleRight;
    @BindView(R.id.tv_weifabu)
    TextView tvWeifabu;
    @BindView(R.id.view_weifabu)
    View viewWeifabu;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.iv_liaoyiliao)
    ImageView ivLiaoyiliao;

    /**
     * Created in initAdapter and given the same datalist reference on every 2222 message, so list
     * positions line up with datalist indexes.
     */
    private DongTaiHomeLvAdapter lvadapter;
    /**
     * Holds the most recently parsed page response; only its userinfo and list parts are read.
     */
    private HomeDongTaiListBean resp = null;
    /**
     * Target user's id from the intent; used for page loads, follow, private chat, block and the
     * shared link.
     */
    private String mid = "";
    private String name = "";
    private String age = "";
    private String style = "";

    /**
     * Profile header data from the latest page; handleMsg skips every header and list update while
     * it is null.
     */
    private HomeDongTaiListBean.DataBean.UserinfoBean info;

    /**
     * Accumulates the posts from all loaded pages in order; only onRefresh clears it, so load-more
     * pages append after earlier ones.
     */
    private List<HomeDongTaiListBean.DataBean.ListBean> datalist = new ArrayList<>();

    @Override
    protected int pageStartNo() {
        // Matches the literal page 1 that onRefresh requests after resetting the page number.
        return 1;
    }

    @Override
    protected int pageSize() {
        return 10;
    }

    /**
     * Parses one page of the other user's posts and appends it to datalist. View updates are
     * posted to the handler as message 2222 rather than done here. Returns 0; a reply that fails
     * to parse is thrown on, so the page handler reports it as a failure.
     */
    @Override
    protected int cookDataJsonHigh(String responseData) {
        try {
            resp = GsonUtil.getObject(responseData, HomeDongTaiListBean.class);
            if (resp != null) {
                if (resp.getData() != null) {
                    // A page with no items, or no list, adds nothing. The profile header is still
                    // refreshed from the userinfo part of the same response.
                    if (resp.getData().getList() != null && resp.getData().getList().size() > 0) {
                        datalist.addAll(resp.getData().getList());
                    }
                    info = resp.getData().getUserinfo();
                    // The message is sent only when the response has a data part, so a reply
                    // without one leaves the header and list unchanged.
                    handler.sendEmptyMessage(2222);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return 0;
    }

    @Override
    protected void handleMsg(Message msg) {
        // Message 2222 is the only one handled; it is posted by cookDataJsonHigh after each parsed
        // page.
        if (msg.what == 2222) {
            try {

                if (info != null) {
                    // The header image path from the server is appended to the fixed host prefix
                    // to form the URL.
                    Glide.with(HomeDongTaiActivity.this)
                            .load("http://www.app-host.example" + info.getHeadimg()).into(ivHeadBg);
                    tvAddress.setText(info.getCurrentcity() + "");//位置
                    tvName.setText(info.getNickname() + "");//名字
                    tvAge.setText(info.getAge() + "");
                    tvFans.setText("粉丝：" + info.getFans());
                    Log.e("getFans", info.getFans() + "");
                    // The adapter is given the whole accumulated list each time, not just the new
                    // page.
                    if (datalist != null) {
                        lvadapter.setList(datalist);
                        lvadapter.notifyDataSetChanged();
                    }
                    // The level is split into a badge number and a star count: level 9 gives
                    // floor(9 / 4) = 2 for the LV text and 9 % 4 = 1 star on the rating bar.
                    tvLevel.setText("LV" + Math.floor(info.getLevel() / 4));
                    ivShopPfShanghupingfen.setRating(info.getLevel() % 4);
                    // Sex value 1 picks the male icon and blue age background; any other value,
                    // including 0, picks the female ones.
                    if (info.getSex() == 1) {
                        ivSex.setImageResource(R.drawable.icon_man);
                        rlAge.setBackgroundResource(R.drawable.a_rectangle_blue);
                    } else {
                        ivSex.setImageResource(R.drawable.icon_wuman);
                        rlAge.setBackgroundResource(R.drawable.a_rectangle_red);
                    }
                    // The follow button reflects the gz flag from the server, so it only changes
                    // after a reload such as the one setguanzhu triggers.
                    if (info.getGz() == 1) {//1 已关注   0 未关注
                        tvGuanzhu.setText("已关注");
                        tvGuanzhu.setBackgroundResource(R.drawable.a_rectangle_gray_null);
                        tvGuanzhu.setTextColor(getResources().getColor(R.color.hometextgray));
                    } else {
                        tvGuanzhu.setText("+关注");
                        tvGuanzhu.setBackgroundResource(R.drawable.a_rectangle_green_null);
                        tvGuanzhu.setTextColor(getResources().getColor(R.color.hometextblue));
                    }
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initAdapter(ListView swipeTarget) {
        lvadapter = new DongTaiHomeLvAdapter(this);
        swipeTarget.setAdapter(lvadapter);

        swipeTarget.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(HomeDongTaiActivity.this, FindDetailActivity.class);
                intent.putExtra("id", datalist.get(i).getId() + "");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onUniCreateView() {
        setContentView(R.layout.activity_homedong_tai);
        CheckBack();
    }

    @OnClick({R.id.tv_title_right, R.id.tv_guanzhu, R.id.iv_liaoyiliao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                // Constructing SharePop shows it at once; the field is kept so the share listener
                // can dismiss it later.
                sharepop = new SharePop(HomeDongTaiActivity.this, tvTitleRight, sharelistener);
                break;
            case R.id.tv_guanzhu:
                // Follows the user and then reloads the page so the button state comes from the
                // server.
                setguanzhu(mid + "");
                break;
            case R.id.iv_liaoyiliao:
                // Opens a private chat with mid as the target id and the name extra as its title.
                RongIM.getInstance().startPrivateChat(HomeDongTaiActivity.this, mid + "", name + "");
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Requests the page number the page handler currently holds; onRefresh resets that number.
        MyApp.dataProvider.gettarenpengyouquan(pageHandler.getCurrentPageNo(), mid, pageHandler);
    }

    @Override
    public void onRefresh() {
        // The page number is reset and datalist cleared before requesting page 1, so a refresh
        // replaces the list instead of appending a duplicate first page.
        pageHandler.resetPageNo();
        datalist.clear();
        MyApp.dataProvider.gettarenpengyouquan(1, mid + "", pageHandler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mid = getIntent().getStringExtra("mid");
        name = getIntent().getStringExtra("name");
        age = getIntent().getStringExtra("age");

        // Views must be bound before the name and age extras are written into them.
        ButterKnife.bind(this);
        // Name and age are shown from the intent before the first page arrives; handleMsg later
        // overwrites them with the server values.
        if (!StringUtil.isNullOrEmpty(name)) {
            tvName.setText(name + "");
        }
        if (!StringUtil.isNullOrEmpty(age)) {
            tvAge.setText(age + "");
        }
        style = getIntent().getStringExtra("style");
        // Only the value zaixian shows the top bar and chat icon; any other value hides both.
        if (style.equals("zaixian")) {
            llTop.setVisibility(View.VISIBLE);
            ivLiaoyiliao.setVisibility(View.VISIBLE);
        } else {
            llTop.setVisibility(View.GONE);
            ivLiaoyiliao.setVisibility(View.GONE);
        }
    }

    private SharePop sharepop;

    /**
     * 类名: SharePop <br/>
     * 描述: 分享<br/>
     */
    public class SharePop extends PopupWindow {

        public SharePop(Context mContext, View parent, View.OnClickListener itemsClick) {
            // The whole sheet fades in while its inner container slides in from the bottom.
            View view = View.inflate(mContext, R.layout.view_share_lahei, null);
            Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.fade_ins_newwork);
            view.startAnimation(animation);
            Animation animation1 = AnimationUtils.loadAnimation(mContext, R.anim.push_bottom_in_newwork);
            LinearLayout ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
            ll_container.startAnimation(animation1);
            WindowManager m = (WindowManager) HomeDongTaiActivity.this.getSystemService(Context.WINDOW_SERVICE);
            Display defaultDisplay = m.getDefaultDisplay();
            int mScreenHeight = defaultDisplay.getHeight();
            // Matching the parent in both directions lets the transparent area around the sheet
            // receive taps.
            setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
            setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
            // 设置背景，使点击外部可关闭
            setBackgroundDrawable(new BitmapDrawable());
            // Focusable together with outside-touchable lets taps outside and the back key close
            // the popup.
            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();

            // All eight clickable areas, including the backdrop and cancel, are routed to the one
            // listener passed in, which decides by view id.
            view.findViewById(R.id.other_view).setOnClickListener(itemsClick);
            view.findViewById(R.id.tv_cancel).setOnClickListener(itemsClick);
            view.findViewById(R.id.ll_share_0).setOnClickListener(itemsClick);
            view.findViewById(R.id.ll_share_1).setOnClickListener(itemsClick);
            view.findViewById(R.id.ll_share_2).setOnClickListener(itemsClick);
            view.findViewById(R.id.ll_share_3).setOnClickListener(itemsClick);
            view.findViewById(R.id.ll_share_5).setOnClickListener(itemsClick);
            view.findViewById(R.id.ll_share_6).setOnClickListener(itemsClick);
        }
    }

    /**
     * Handles every SharePop click: the four share targets build a UMWeb link and share it, report
     * opens JuBaoActivity, block calls the server, and the backdrop and cancel just close the
     * popup.
     */
    private View.OnClickListener sharelistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_share_0://微信好友
                    new ShareAction(HomeDongTaiActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).withText("尚门APP-你要的服务它都有").withMedia(shareWeb(HomeDongTaiActivity.this)).share();
                    // The popup is dismissed right after the share is started; the result arrives
                    // later through umShareListener.
                    if (null != sharepop && sharepop.isShowing()) {
                        sharepop.dismiss();
                    }
                    break;
                case R.id.ll_share_1://微信朋友圈
                    new ShareAction(HomeDongTaiActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener).withMedia(shareWeb(HomeDongTaiActivity.this)).share();
                    if (null != sharepop && sharepop.isShowing()) {
                        sharepop.dismiss();
                    }
                    break;
                case R.id.ll_share_2://QQ
                    new ShareAction(HomeDongTaiActivity.this).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener).withText("尚门APP-你要的服务它都有").withMedia(shareWeb(HomeDongTaiActivity.this)).share();
                    if (null != sharepop && sharepop.isShowing()) {
                        sharepop.dismiss();
                    }
                    break;
                case R.id.ll_share_3://QQ空间
                    new ShareAction(HomeDongTaiActivity.this).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener).withMedia(shareWeb(HomeDongTaiActivity.this)).share();
                    if (null != sharepop && sharepop.isShowing()) {
                        sharepop.dismiss();
                    }
                    break;
                case R.id.ll_share_5://举报
                    // The popup is closed before the report screen opens so it is not left behind
                    // on return.
                    if (null != sharepop && sharepop.isShowing()) {
                        sharepop.dismiss();
                    }
                    Intent intent = new Intent(HomeDongTaiActivity.this, JuBaoActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_share_6://拉黑
                    // For blocking, the popup stays open until the server replies; it closes only
                    // when the reply parses into a BankBean.
                    MyApp.dataProvider.getlahei(mid + "", new UniBaseJsonHttpResponseHandler() {
                        @Override
                        protected void cookedToEnd(int currentPage) {
                        }

                        @Override
                        protected void cookFailMessage(Message msg) {
                            // A failure message is shown only when its text is not empty.
                            if (!StringUtil.isNullOrEmpty(msg.obj.toString())) {
                                showToast(msg.obj.toString());
                            }
                        }

                        @Override
                        protected int cookDataJson(String responseData) {
                            BankBean bean = GsonUtil.getObject(responseData, BankBean.class);
                            if (bean != null) {
                                showToast(bean.getMsg());
                                if (null != sharepop && sharepop.isShowing()) {
                                    sharepop.dismiss();
                                }
                            }
                            return 0;
                        }
                    });
                    break;
                case R.id.other_view:
                    if (null != sharepop && sharepop.isShowing()) {
                        sharepop.dismiss();
                    }
                    break;
                case R.id.tv_cancel:
                    if (null != sharepop && sharepop.isShowing()) {
                        sharepop.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Builds the shared link from mid, with the app's title and logo as thumbnail, and the current
     * user's own share code from preferences in the description.
     */
    private UMWeb shareWeb(HomeDongTaiActivity activity) {
        String url = "http://www.app-host.example/index.php/friendinfo/id/" + mid;
        UMWeb web = new UMWeb(url);
        web.setTitle("尚门APP-你要的服务它都有");
        UMImage thumb = new UMImage(HomeDongTaiActivity.this, R.drawable.logo);
        web.setThumb(thumb);
        web.setDescription("邀请码：" + MyApp.preferenceProvider.getSharecode());
        return web;
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            Log.e("plat", "platform" + platform);
            // The platform is matched by enum name so saving to WeChat favorites shows a collected
            // message instead of a shared one.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(HomeDongTaiActivity.this, " 收藏成功啦！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(HomeDongTaiActivity.this, " 分享成功啦！", Toast.LENGTH_SHORT).show();
            }


        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(HomeDongTaiActivity.this, " 分享失败啦！", Toast.LENGTH_SHORT).show();
            // The throwable may be null, so the error is logged only when one is present.
            if (t != null) {
                Log.e("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(HomeDongTaiActivity.this, " 分享取消了！", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Sends a follow request for the given user id under a loading dialog; every callback
     * dismisses the dialog.
     */
    private void setguanzhu(String mid) {
        showLoadingDialog("请稍候", true);
        MyApp.dataProvider.getguanzhu(mid, new UniBaseJsonHttpResponseHandler() {
            @Override
            protected void cookedToEnd(int currentPage) {
                dismissLoadingDialog();
            }

            @Override
            protected void cookFailMessage(Message msg) {
                dismissLoadingDialog();
                if (!StringUtil.isNullOrEmpty(msg.obj.toString())) {
                    showToast(msg.obj.toString());
                }
            }

            @Override
            protected int cookDataJson(String responseData) {
                dismissLoadingDialog();
                // After a successful reply the page is reloaded from page 1, so the follow button
                // and fan count reflect the server's new state.
                onRefresh();
                return 0;
            }
        });
    }

}
