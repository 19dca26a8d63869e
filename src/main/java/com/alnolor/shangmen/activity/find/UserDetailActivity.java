/*
 * Shows another user's profile and lets the viewer follow, chat, call, order, share, report or
 * block that user. onCreate reads the intent extras, chooses which action bar and buttons are
 * visible, and starts four separate requests: the detail request, the wallet balance (money), the
 * online check (online) and a profile bean kept in data. Their callbacks fill these fields in no
 * fixed order, so each tap handler first checks the field it needs. The detail callback posts
 * YONGHUXIANGQING to the base handler, and handleMsg then fills the header, album grid, skill and
 * comment lists and the endless video/image banner. A follow toggle flips info's gz locally and
 * posts CHANGEGUZHU, and the share popup sends every tap to sharelistener.
 */
package com.alnolor.shangmen.activity.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZUserActionStd;
import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.dawn.videoplayerlibrary.JZVideoPlayer;
import com.dawn.videoplayerlibrary.JZVideoPlayerStandard;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.home.ShiPinActivity;
import com.alnolor.shangmen.activity.mine.HomeDongTaiActivity;
import com.alnolor.shangmen.activity.mine.JuBaoActivity;
import com.alnolor.shangmen.activity.mine.ShiMingActivity;
import com.alnolor.shangmen.adapter.CommentLvAdapter;
import com.alnolor.shangmen.adapter.JiNengLvAdapter;
import com.alnolor.shangmen.adapter.UserGeRenGvAdapter;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.BankBean;
import com.alnolor.shangmen.bean.MeMeaasgeBean;
import com.alnolor.shangmen.bean.QianBaoBean;
import com.alnolor.shangmen.bean.UserDetailBean;
import com.alnolor.shangmen.bean.VerifyOnlineBean;
import com.alnolor.shangmen.until.AudioPlayerUtil;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GridViewForScrollView;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.ListViewForScrollView;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.PhotoShowDialog;
import com.alnolor.shangmen.until.StringUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.rong.imkit.RongIM;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*好友详细资料*/
public class UserDetailActivity extends UniBaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title_right)
    ImageView tvTitleRight;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.rl_age)
    RelativeLayout rlAge;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_id)
    TextView tvId;
    /**
     * Shows the status text that comes with the detail response; the separate online field, not
     * this text, decides whether calls may start.
     */
    @BindView(R.id.tv_stute)
    TextView tvStute;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    /**
     * The order button; onCreate and initSex2 set its first visibility, and handleMsg sets it
     * again once the skill list is known.
     */
    @BindView(R.id.tv_yue)
    TextView tvYue;
    /**
     * Bound here and also looked up again in onCreate, where this activity is set as its click
     * listener, so taps reach the tv_yuyin case of onClick.
     */
    @BindView(R.id.tv_yuyin)
    TextView tvYuyin;
    /**
     * Tapping the album header goes to checkFriend, the same path as a touch on an empty spot of
     * the album grid.
     */
    @BindView(R.id.llGeren)
    LinearLayout llGeren;
    @BindView(R.id.gv_geren)
    GridViewForScrollView gvGeren;
    @BindView(R.id.lv_jineng)
    ListViewForScrollView lvJineng;
    @BindView(R.id.lv_comment)
    ListViewForScrollView lvComment;
    @BindView(R.id.ll_liaoyiliao)
    LinearLayout llLiaoyiliao;
    @BindView(R.id.tv_jineng)
    TextView tv_jineng;
    /**
     * Target user id, read from the "id" extra; it feeds the detail, online, follow and block
     * requests and the share link.
     */
    private String userID = "";
    /**
     * Passed as the skill id to the detail request and built into the share link.
     */
    private String cateid = "";
    /**
     * Compared with "2", "3" and "4" to choose the layout and the ordering rule, and forwarded
     * unchanged to the skill and order screens.
     */
    private String style = "";
    /**
     * Only the value "2" changes anything, in initSex2; it is also forwarded as a string to the
     * skill screen.
     */
    private String sex;
    /**
     * Set from info's audio length when the detail response arrives; tvYuyintime is filled from
     * info directly, not from this field.
     */
    private int time = 0;
    private UserGeRenGvAdapter gvgerenadapter;
    private JiNengLvAdapter jinenglvadapter;
    private CommentLvAdapter commentlvadapter;
    /**
     * Stays null until a detail response with an info block arrives, so almost every action
     * returns early while it is null.
     */
    private UserDetailBean.DataBean.InfoBean info;
    /**
     * Any non-empty value sends initSex2 into its visitor branch.
     */
    private String youke = "";
    /**
     * Balance string from the wallet request; it stays null if that request fails, and then both
     * call buttons show the low-balance toast.
     */
    private String money;
    /**
     * Stays 0 until the online check returns; only the value 1 lets the voice or video call start.
     */
    private int online;
    /**
     * Filled by getKefu; while it is null, the order button and taps on the skill list do nothing.
     */
    private MeMeaasgeBean.DataBean data = null;
    /**
     * Replaced in place by the response list; the calls always use the id of the entry at index 0.
     */
    List<UserDetailBean.DataBean.SkillBean> jinenglist = new ArrayList<>();
    List<UserDetailBean.DataBean.ComlistBean> commentlist = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        userID = getIntent().getStringExtra("id");
        cateid = getIntent().getStringExtra("cateid");   //技能id
        style = getIntent().getStringExtra("style");   //判断点击的是哪一个表
        sex = getIntent().getStringExtra("sex");  //我的性别

        youke = getIntent().getStringExtra("youke");
        // Has to run before CheckBack and initview, because initview sets adapters and listeners
        // on bound views.
        ButterKnife.bind(this);
        CheckBack();
        initview();
        // initdata runs before getMoney, getVerifyOnline and getKefu, but only because it is
        // called first; none of the four waits for another.
        initdata();
        getMoney();
        getVerifyOnline();
        getKefu();
        // Same view as the bound llLiaoyiliao, fetched again so it can be handed to initSex2.
        LinearLayout ll_liaoyiliao = (LinearLayout) findViewById(R.id.ll_liaoyiliao);
        LinearLayout ll_liaoyiliao2 = (LinearLayout) findViewById(R.id.ll_liaoyiliao2);
        final ImageView iv_liao = (ImageView) findViewById(R.id.iv_liao);
        TextView tv_shipin = (TextView) findViewById(R.id.tv_shipin);
        TextView tv_yuyin = (TextView) findViewById(R.id.tv_yuyin);
        LinearLayout ll_audio = (LinearLayout) findViewById(R.id.ll_audio);
        // Kept in fields because initDots fills ll_dian with dots and the audio tap animates
        // iv_bo.
        ll_dian = (LinearLayout) findViewById(R.id.ll_dian);
        iv_bo = (ImageView) findViewById(R.id.iv_bo);
        // Each view here sends its taps to onClick, which branches on the view id.
        tv_shipin.setOnClickListener(this);
        tv_yuyin.setOnClickListener(this);
        iv_liao.setOnClickListener(this);
        ll_audio.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
        llGeren.setOnClickListener(this);

        LogUtils.d("style======",style+"");

        // Layout rules: when my sex is "1", style "4" shows the second bar with iv_liao and the
        // order button, and any other style shows the first bar and lets initSex2 decide. For any
        // other sex, the first bar is shown and the order button hidden before initSex2 runs.
        // getSex must return a non-null value here.
        if (MyApp.preferenceProvider.getSex().equals("1")){  //我是男
            if (!StringUtil.isNullOrEmpty(style) && style.equals("4")) {  //点击我的文字信息过来
                llLiaoyiliao.setVisibility(View.GONE);
                ll_liaoyiliao2.setVisibility(View.VISIBLE);
                iv_liao.setVisibility(View.VISIBLE);
                tvYue.setVisibility(View.VISIBLE);
            } else {
                ll_liaoyiliao.setVisibility(View.VISIBLE);
                ll_liaoyiliao2.setVisibility(View.GONE);
                iv_liao.setVisibility(View.GONE);
                tvYue.setVisibility(View.VISIBLE);
                // initSex2 may override the visibilities set just above, so the last call wins.
                initSex2(ll_liaoyiliao,ll_liaoyiliao2,iv_liao);
            }
        }else {  //我是女
            ll_liaoyiliao.setVisibility(View.VISIBLE);
            ll_liaoyiliao2.setVisibility(View.GONE);
            tvYue.setVisibility(View.GONE);
            iv_liao.setVisibility(View.GONE);
            initSex2(ll_liaoyiliao,ll_liaoyiliao2,iv_liao);
        }

        //banner
        banner = (ViewPager) findViewById(R.id.banner);
        // The adapter starts with no url list, so the pager has zero pages until handleMsg calls
        // update.
        bannerAdapter = new BannerAdapter(this);
        banner.setAdapter(bannerAdapter);
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Pages repeat, so the selected position is reduced modulo the dot count: with 3
                // dots, page 7 lights dot 1. With no dots the loop body never runs and no modulo
                // is taken.
                for (int i = 0; i < listIV.size(); i++) {
                    if (i == arg0 % listIV.size()) {
                        listIV.get(i).setImageResource(R.drawable.shape_item_index_red);
                    } else {
                        listIV.get(i).setImageResource(R.drawable.shape_item_index_white);
                    }
                }
            }
        });
    }

    /**
     * Stores the balance string in money; failures and the end callback do nothing, so money keeps
     * its old value.
     */
    private void getMoney() {
        MyApp.dataProvider.getqianbao(new UniBaseJsonHttpResponseHandler() {
            @Override
            protected void cookFailMessage(Message msg) {

            }

            @Override
            protected void cookedToEnd(int currentPage) {

            }

            @Override
            protected int cookDataJson(String data) {
                QianBaoBean qianBaoBean = GsonUtil.getObject(data, QianBaoBean.class);
                if (qianBaoBean != null) {
                    // The balance is kept as text and parsed only when a call button is tapped.
                    money = qianBaoBean.getData().getMoney();
                }
                return 0;
            }
        });
    }

    /**
     * Fetches a MeMeaasgeBean without passing any user id and keeps its data block in the data
     * field, whose isrz value gates ordering and is forwarded to the skill screen.
     */
    private void getKefu() {
        MyApp.dataProvider.getmemessage(new UniBaseJsonHttpResponseHandler() {
            @Override
            protected void cookFailMessage(Message msg) {

            }

            @Override
            protected void cookedToEnd(int currentPage) {

            }

            @Override
            protected int cookDataJson(String data) {
                MeMeaasgeBean meMeaasgeBean = GsonUtil.getObject(data, MeMeaasgeBean.class);
                if (meMeaasgeBean != null) {
                    // The outer class name is needed because the parameter named data hides the
                    // field.
                    UserDetailActivity.this.data = meMeaasgeBean.getData();
                }
                return 0;
            }
        });
    }

    /**
     * For a visitor whose sex extra is "2", style "4" shows the second bar with iv_liao and the
     * order button, and any other style shows the first bar with the order button. Every other
     * case shows the first bar and hides both iv_liao and the order button.
     */
    private void initSex2(LinearLayout ll_liaoyiliao,LinearLayout ll_liaoyiliao2, ImageView iv_liao){
        if (!StringUtil.isNullOrEmpty(youke)) {  //游客

            if (!StringUtil.isNullOrEmpty(sex) && sex.equals("2")) { //女
                if (!StringUtil.isNullOrEmpty(style) && style.equals("4")) {  //点击我的文字信息过来
                    // llLiaoyiliao is the bound copy of the same view as the ll_liaoyiliao
                    // parameter, so either name hides it.
                    llLiaoyiliao.setVisibility(View.GONE);
                    ll_liaoyiliao2.setVisibility(View.VISIBLE);
                    iv_liao.setVisibility(View.VISIBLE);
                    tvYue.setVisibility(View.VISIBLE);
                } else {
                    ll_liaoyiliao.setVisibility(View.VISIBLE);
                    ll_liaoyiliao2.setVisibility(View.GONE);
                    iv_liao.setVisibility(View.GONE);
                    tvYue.setVisibility(View.VISIBLE);
                }
            } else {  //不是女的 可以聊天
                ll_liaoyiliao.setVisibility(View.VISIBLE);
                ll_liaoyiliao2.setVisibility(View.GONE);
                tvYue.setVisibility(View.GONE);
                iv_liao.setVisibility(View.GONE);
            }
        } else { //非游客
            ll_liaoyiliao.setVisibility(View.VISIBLE);
            ll_liaoyiliao2.setVisibility(View.GONE);
            tvYue.setVisibility(View.GONE);
            iv_liao.setVisibility(View.GONE);
        }
    }



    /**
     * Album urls; the detail response replaces this list and may set it to null, which the grid
     * click checks before opening the viewer.
     */
    private List<String> xiangcelist = new ArrayList<>();
    private void initview() {
        gvgerenadapter = new UserGeRenGvAdapter(this);
        gvGeren.setAdapter(gvgerenadapter);
        gvGeren.setOnItemClickListener(new AdapterView.OnItemClickListener() {   //相册 大图显示相册张数
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (xiangcelist != null && !xiangcelist.isEmpty()) {
                    // The viewer gets the whole album and starts at the tapped index.
                    new PhotoShowDialog(UserDetailActivity.this, xiangcelist, position).show();
                }
            }
        });

        // A touch that does not land on a grid cell opens the user's posts through checkFriend,
        // the same as tapping the header.
        gvGeren.setOnTouchInvalidPositionListener(new GridViewForScrollView.OnTouchInvalidPositionListener() {
            @Override
            public void onTouchInvalidPosition() {
                checkFriend();
            }
        });



        // The detail response does not fill this adapter; handleMsg does, when it handles
        // YONGHUXIANGQING.
        jinenglvadapter = new JiNengLvAdapter(this);      //技能列表
        lvJineng.setAdapter(jinenglvadapter);

        commentlvadapter = new CommentLvAdapter(this);    //评论
        lvComment.setAdapter(commentlvadapter);

        // The list has rows only once the detail response is in. isrz comes from my own profile
        // (data), so, as with "约我", nothing happens until that response has arrived too.
        lvJineng.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (data == null) {
                    return;
                }
                // Taps can only happen on rows that handleMsg has filled, which only happens after
                // info was set. The cast on the jinenglist extra needs the response's list object
                // to be Serializable.
                Intent intent = new Intent(UserDetailActivity.this, JiNengZiZhi.class);
                intent.putExtra("uid", "" + userID);
                intent.putExtra("jinengid", "" + jinenglist.get(position).getId());
                intent.putExtra("type", "2");
                intent.putExtra("style", style);
                intent.putExtra("nickname", "" + info.getNickname());
                intent.putExtra("jinenglist", (Serializable) jinenglist);
                intent.putExtra("zaixian", "" + info.getIsservice());
                intent.putExtra("sex", "" + sex);
                intent.putExtra("isrz", data.getIsrz());
                intent.putExtra("youke", "" + youke);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // handleMsg checks this flag before starting the Glide head image load, so a message
        // handled after destroy skips that load.
        isAlive = false;
        // Stops any banner video that is still playing when the screen is destroyed.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The video library's backPress returns true when it used the back press itself (for
        // example to leave full screen), and then the activity is not closed.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Banner videos are released whenever the screen goes to the background, so playback does
        // not continue behind other screens.
        JZVideoPlayer.releaseAllVideos();

    }

    /**
     * Loads the profile with a blocking loading dialog. Each of the three callbacks closes the
     * dialog, so it goes away on failure, at the end, and when data arrives.
     */
    private void initdata() {
        showLoadingDialog("请稍候",true);
                MyApp.dataProvider.getUserDetail2(userID, cateid, 1, new UniBaseJsonHttpResponseHandler() {
            @Override
            protected void cookFailMessage(Message msg) {
                dismissLoadingDialog();
            }

            @Override
            protected void cookedToEnd(int currentPage) {
                dismissLoadingDialog();
            }
            @Override
            protected int cookDataJson(String data1) {
                dismissLoadingDialog();
                UserDetailBean userDetailBean = GsonUtil.getObject(data1, UserDetailBean.class);
                if (userDetailBean != null && userDetailBean.getData() != null) {
                    // A response without a data block leaves every field as it was and no
                    // rendering message is sent.
                    info = userDetailBean.getData().getInfo();
                    // These fields are replaced by the response's own lists, which may be null.
                    // The voice and video taps in onClick check jinenglist for null.
                    xiangcelist = userDetailBean.getData().getAlbum();
                    jinenglist = userDetailBean.getData().getSkill();
                    commentlist = userDetailBean.getData().getComlist();
                    if (info != null) {
                        time = info.getAudiolon();
                    }
                    // Runs before the rendering message is posted, so the dots exist before the
                    // banner receives its urls; it reads info itself and clears the dots when
                    // there are no videos.
                    initDots();
                    if (info != null) {
                        // Rendering is handed to handleMsg through the base handler. It only
                        // happens when info is present, so the YONGHUXIANGQING case can dereference info
                        // without a check.
                        handler.sendEmptyMessage(Constants.YONGHUXIANGQING);
                    }
                }
                return 0;
            }
        });
    }

    /**
     * Sets online from the response; on failure the message text is shown as a toast when it is
     * not empty.
     */
    private void getVerifyOnline() {
                MyApp.dataProvider.verifyOnline(userID, new UniBaseJsonHttpResponseHandler() {

                    @Override
                    protected void cookFailMessage(Message msg) {
                        if (!StringUtil.isNullOrEmpty(msg.obj.toString())) {
                            showToast(msg.obj.toString());
                        }
                    }

                    @Override
                    protected void cookedToEnd(int currentPage) {

                    }

                    @Override
                    protected int cookDataJson(String data) {
                        Log.d("data===========", data);
                        VerifyOnlineBean verifyOnlineBean = GsonUtil.getObject(data, VerifyOnlineBean.class);
                        if (verifyOnlineBean != null) {
                            online = verifyOnlineBean.getData().getOnline();
                        }
                        return 0;
                    }
                });
    }

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            case Constants.YONGHUXIANGQING:  //加载详细资料
                // isAlive starts true and is cleared in onDestroy.
                if (isAlive) {
                    // Glide does not accept loads for a destroyed activity, so this check skips
                    // the head image once onDestroy has run.
                    Glide.with(this).load("http://www.app-host.example" + info.getHeadimg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
                }

                // An empty or null description shows the placeholder text instead.
                tvDescrip.setText(TextUtils.isEmpty(info.getDescrip()) ? "暂无简介" : info.getDescrip());
                tvName.setText(info.getNickname());   //昵称
                tvAge.setText("" + info.getAge());   //年龄
                // Only sex 1 gets the male icon and blue age badge; every other value, including
                // 0, gets the female style.
                if (info.getSex() == 1) {
                    ivSex.setImageResource(R.drawable.icon_man);   //性别图片显示
                    rlAge.setBackgroundResource(R.drawable.a_rectangle_bluetrue);
                } else {
                    ivSex.setImageResource(R.drawable.icon_wuman);
                    rlAge.setBackgroundResource(R.drawable.a_rectangle_red);
                }
                tvLevel.setText("LV" + info.getLevel());    //等级
                tvId.setText("ID号码" + info.getId());    //ID
                // When the distance is empty the label is cleared, with no prefix.
                tvAddress.setText(TextUtils.isEmpty(info.getDistance()) ? "" : ("距你约：" + info.getDistance()));    //距离
                tvFans.setText("粉丝：" + info.getFans());     //粉丝
                tvYuyintime.setText(info.getAudiolon() + "s");    //语音时间
                // The album adapter gets the list reference itself, which may be null.
                gvgerenadapter.setList(xiangcelist);           //相册数据
                gvgerenadapter.notifyDataSetChanged();

                tvStute.setText(info.getOnlineStatus());    //在线状态
                jinenglvadapter.setList(jinenglist);          //技能数据
                jinenglvadapter.notifyDataSetChanged();

                commentlvadapter.setList(commentlist);              //评论数据

                // Sets the order button again from the loaded skills: for a viewer whose sex is
                // "1" it is visible only when there is at least one skill, so a style "4" visit
                // with zero skills loses the button that onCreate showed.
                if (MyApp.preferenceProvider.getSex().equals("1")){
                    if (jinenglist != null && jinenglist.size() > 0) {
                        tvYue.setVisibility(View.VISIBLE);
                    } else {
                        tvYue.setVisibility(View.GONE);
                    }
                }else {
                    tvYue.setVisibility(View.GONE);
                }

                // With no videos the banner is not updated and keeps zero pages.
                if (info != null && info.getVideo() != null && info.getVideo().size() > 0) {
                    bannerAdapter.update(info.getVideo());
                    bannerAdapter.notifyDataSetChanged();
                }

                // gz 1 means already followed and draws the gray state; any other value draws the
                // green "+" state.
                if (info.getGz() == 1) {
                    tvGuanzhu.setText("已关注");
                    tvGuanzhu.setBackgroundResource(R.drawable.a_rectangle_gray_null);
                    tvGuanzhu.setTextColor(getResources().getColor(R.color.hometextgray));
                } else {
                    tvGuanzhu.setText("+关注");
                    tvGuanzhu.setBackgroundResource(R.drawable.a_rectangle_green_null);
                    tvGuanzhu.setTextColor(getResources().getColor(R.color.hometextblue));
                }
                break;
            case Constants.CHANGEGUZHU:    //关注
                // Draws the button from the gz value that setguanzhu has just flipped.
                if (info != null) {
                    if (info.getGz() == 1) {
                        tvGuanzhu.setText("已关注");
                        tvGuanzhu.setBackgroundResource(R.drawable.a_rectangle_gray_null);
                        tvGuanzhu.setTextColor(getResources().getColor(R.color.hometextgray));
                    } else {
                        tvGuanzhu.setText("+关注");
                        tvGuanzhu.setBackgroundResource(R.drawable.a_rectangle_green_null);
                        tvGuanzhu.setTextColor(getResources().getColor(R.color.hometextblue));
                    }
                }
                break;
        }
    }


    /**
     * The look-more ids and tv_jineng have no case below, so tapping them does nothing here.
     */
    @OnClick({R.id.tv_yue, R.id.tv_guanzhu, R.id.tv_liao, R.id.tv_look_more_jineng, R.id.tv_look_more_comment, R.id.tv_jineng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_yue:  //约我
                if (info == null) {
                    return;
                }
                // Nothing happens until my own profile (data) has loaded. For styles "2" and "3",
                // ordering also requires my identity status isrz == 1. Status 2 only shows a
                // message, and 3 or 4 open verification.
                if (data!=null){
                    // For styles "2" and "3", isrz 1 opens the order screen with the skill list
                    // and the target's id, name and head image; other isrz values do not open it.
                    if ("2".equals(style) || "3".equals(style)){
                        if (data.getIsrz() == 1) {  //认证通过
                            Intent intent = new Intent(UserDetailActivity.this, DownOrderActivity.class);
                            intent.putExtra("jinenglist", (Serializable) jinenglist);
                            intent.putExtra("userid", "" + info.getId());
                            intent.putExtra("name", "" + info.getNickname());
                            intent.putExtra("img", "" + info.getHeadimg());
                            intent.putExtra("style", "" + style);
                            startActivity(intent);
                        }else if (data.getIsrz() == 2){ //在审核中
                            ToastUtils.showShort("审核中");
                        }else if (data.getIsrz() == 3){ //审核失败
                            startActivity(new Intent(UserDetailActivity.this, ShiMingActivity.class));
                        }else if (data.getIsrz() == 4){  //没有实名认证
                            startActivity(new Intent(UserDetailActivity.this, ShiMingActivity.class));
                        }
                    }else {
                        // Every other style, including a null style, opens the order screen with
                        // no identity check.
                        Intent intent = new Intent(UserDetailActivity.this, DownOrderActivity.class);
                        intent.putExtra("jinenglist", (Serializable) jinenglist);
                        intent.putExtra("userid", "" + info.getId());
                        intent.putExtra("name", "" + info.getNickname());
                        intent.putExtra("img", "" + info.getHeadimg());
                        intent.putExtra("style", "" + style);  //用来区分
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_guanzhu:  //关注
                // Without info the follow request is not sent, and the user is asked to open the
                // page again.
                if (info != null)
                    setguanzhu(userID);
                else
                    showToast("请重新进入该页面后重试");
                break;
            case R.id.tv_liao:  //聊天

                if (info == null) {
                    return;
                }

                LogUtils.d("id: "+info.getId());
                LogUtils.d("mid: "+info.getMid());

                // This chat uses info's id, while the iv_liao tap in onClick uses info's mid, so
                // any change to how the chat target is chosen has to cover both.
                RongIM.getInstance().startPrivateChat(this, String.valueOf(info.getId()), info.getNickname());

                break;

            default:
                break;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the animation and the audio but keeps the player object, so the next audio tap
        // takes the stop-and-restart branch.
        if (animationDrawable != null)
            animationDrawable.stop();
        if (player != null)
            player.stop();

    }

    /**
     * A new popup is created on every tap of the share icon; this field only keeps the latest one,
     * so sharelistener can dismiss it.
     */
    private SharePop sharepop;
    private AnimationDrawable animationDrawable;
    private AudioPlayerUtil player;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_liao:  //聊天
                if (info == null) {
                    return;
                }
                RongIM.getInstance().startPrivateChat(UserDetailActivity.this, "" + info.getMid(), "" + info.getNickname());
                break;
            case R.id.tv_title_right:        //分享弹框
                // SharePop shows itself inside its constructor, so creating it is enough.
                sharepop = new SharePop(UserDetailActivity.this, tvTitleRight, sharelistener);
                break;
            case R.id.tv_yuyin:  //语音
                if (info == null) {
                    return;
                }
                // A voice call needs a balance above 0, online equal to 1 and at least one skill,
                // checked in that order. With money "0.5" a voice call passes but a video call
                // does not, because video needs at least 3. Each failed check shows its own toast.
                if (!StringUtils.isEmpty(money) && Double.valueOf(money) > 0) {
                    if (online == 1) {
                        if (jinenglist != null && jinenglist.size() > 0) {
                            Intent intent = new Intent(UserDetailActivity.this, ShiPinActivity.class);
                            intent.putExtra("style", "yuyin");
                            intent.putExtra("uid", "" + info.getId());
                            intent.putExtra("skillid", "" + jinenglist.get(0).getId());
                            startActivity(intent);
                        } else {
                            showToast("没有技能");
                        }
                    } else {
                        ToastUtils.showShort("对方正在忙碌");
                    }
                } else {
                    ToastUtils.showShort("你的余额不足，请充值");
                }
                break;
            case R.id.tv_shipin:  //视频
                if (info == null) {
                    return;
                }
                // Same checks as voice, except that the balance must be at least 3.
                if (!StringUtils.isEmpty(money) && Double.valueOf(money) >= 3) {
                    if (online == 1) {
                        if (jinenglist != null && jinenglist.size() > 0) {
                            Intent intent = new Intent(UserDetailActivity.this, ShiPinActivity.class);
                            intent.putExtra("style", "shipin");
                            intent.putExtra("uid", "" + info.getId());
                            intent.putExtra("skillid", "" + jinenglist.get(0).getId());
                            startActivity(intent);
                        } else {
                            showToast("没有技能");
                        }
                    } else {
                        ToastUtils.showShort("对方正在忙碌");
                    }
                } else {
                    ToastUtils.showShort("你的余额不足，请充值");
                }
                break;
            case R.id.ll_audio:   //语音播放
                if (info == null) {
                    return;
                }
                // The first tap creates the player and shows the start icon; later taps stop the
                // current playback and reset the icon. Both paths then start the animation and
                // stream the clip again from the beginning. onClick runs on the main thread, so
                // runOnUiThread runs each runnable at once.
                if (player == null) {
                    player = new AudioPlayerUtil();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvYuyinstart.setImageResource(R.drawable.yuyinkaishi);
                        }
                    });
                } else {
                    player.stop();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tvYuyinstart.setImageResource(R.drawable.icon_yuyin1);
                        }
                    });
                }
                iv_bo.setImageResource(R.drawable.audioplay);
                // The cast needs the audioplay resource to be an animation drawable.
                animationDrawable = (AnimationDrawable) iv_bo.getDrawable();
                animationDrawable.start();
                // When playback finishes, the animation stops and both icons go back to their idle
                // images.
                player.starturl("http://www.app-host.example" + info.getAudio(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer arg0) {
                        animationDrawable.stop();
                        iv_bo.setImageResource(R.drawable.icon_yuyin);
                        tvYuyinstart.setImageResource(R.drawable.icon_yuyin1);
                    }
                });
                break;
            case R.id.llGeren:   //个人相册加号点击
                checkFriend();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the user's posts screen with mid, nickname, age and the "other" style; nothing happens
     * before info has loaded.
     */
    private void checkFriend(){
        if (info != null) {

            Intent intent = new Intent(this, HomeDongTaiActivity.class);
            intent.putExtra("mid", String.valueOf(info.getMid()));
            intent.putExtra("name", info.getNickname());
            intent.putExtra("age", String.valueOf(info.getAge()));
            intent.putExtra("style", "other");
            startActivity(intent);

        }
    }


    /**
     * Pager adapter for the profile's videos and images. It reports a near-endless page count and
     * maps each position onto the url list with a modulo, so swiping keeps wrapping around.
     */
    public class BannerAdapter extends PagerAdapter {
        private List<String> imgUrls;
        private Context mContext;

        public BannerAdapter(Context mContext) {
            this.mContext = mContext;
        }

        public void update(List<String> imgUrls) {
            // The old list is emptied in place before the new reference is taken; when the
            // argument is null, the old list stays, now empty.
            if (this.imgUrls != null) {
                this.imgUrls.clear();
            }
            if (imgUrls != null) {
                this.imgUrls = imgUrls;
            }
        }

        @Override
        public int getCount() {
            // Integer.MAX_VALUE pages stand in for an endless loop once urls exist; with no list
            // the pager shows nothing.
            return imgUrls == null ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Each page object is the view itself, so identity comparison is enough.
            return arg0 == arg1;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // With 3 urls, position 5 maps to index 2.
            String url = imgUrls.get(position % imgUrls.size());
            String imgUrl = "http://www.app-host.example" + url;
            // Any url containing ".mp4" becomes a video player page; everything else becomes an
            // image page.
            if (!imgUrl.contains(".mp4")) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(mContext).load(imgUrl).into(imageView);
                container.addView(imageView);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                return imageView;
            } else {
                JZVideoPlayerStandard player = new JZVideoPlayerStandard(mContext);
                player.setUp(imgUrl, Jzvd.SCREEN_WINDOW_LIST);
                // The thumbnail always comes from the first entry of the list, not from this
                // page's url.
                Glide.with(mContext).load("http://www.app-host.example" + imgUrls.get(0)).into(player.thumbImageView);
                container.addView(player);
                return player;

            }


        }
    }


    /**
     * ViewPager
     */
    private ViewPager banner;
    /**
     * 图片数据适配器
     */
    private BannerAdapter bannerAdapter;
    /**
     * Holds one dot per video, added by initDots.
     */
    private LinearLayout ll_dian;

    private ImageView iv_bo;

    /**
     * Holds the dots in the same order as info's video list, so onPageSelected can color them by
     * index.
     */
    List<ImageView> listIV = new ArrayList<>();

    private boolean isAlive = true;

    /**
     * Logs each video player user event with the first extra object as title, the url and the
     * screen mode; types not listed are logged as "unknow".
     */
    class MyUserActionStd implements JZUserActionStd {

        @Override
        public void onEvent(int type, Object url, int screen, Object... objects) {
            switch (type) {
                case ON_CLICK_START_ICON: {
                    Log.i("USER_EVENT", "ON_CLICK_START_ICON" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                }
                case ON_CLICK_START_ERROR: {
                    Log.i("USER_EVENT", "ON_CLICK_START_ERROR" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                }
                case ON_CLICK_START_AUTO_COMPLETE: {
                    Log.i("USER_EVENT", "ON_CLICK_START_AUTO_COMPLETE" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                }
                case ON_CLICK_PAUSE: {
                    Log.i("USER_EVENT", "ON_CLICK_PAUSE" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                }
                case ON_CLICK_RESUME: {
                    Log.i("USER_EVENT", "ON_CLICK_RESUME" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                }
                case ON_SEEK_POSITION: {
                    Log.i("USER_EVENT", "ON_SEEK_POSITION" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                }
                case ON_AUTO_COMPLETE: {
                    Log.i("USER_EVENT", "ON_AUTO_COMPLETE" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                }
                case ON_ENTER_FULLSCREEN: {
                    Log.i("USER_EVENT", "ON_ENTER_FULLSCREEN" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                }
                case ON_QUIT_FULLSCREEN: {
                    Log.i("USER_EVENT", "ON_QUIT_FULLSCREEN" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                }
                case ON_ENTER_TINYSCREEN: {
                    Log.i("USER_EVENT", "ON_ENTER_TINYSCREEN" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                }
                case ON_QUIT_TINYSCREEN: {
                    Log.i("USER_EVENT", "ON_QUIT_TINYSCREEN" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                }
                case ON_TOUCH_SCREEN_SEEK_VOLUME: {
                    Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_VOLUME" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                }
                case ON_TOUCH_SCREEN_SEEK_POSITION: {
                    Log.i("USER_EVENT", "ON_TOUCH_SCREEN_SEEK_POSITION" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                }
                case ON_CLICK_START_THUMB: {
                    Log.i("USER_EVENT", "ON_CLICK_START_THUMB" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                }
                case ON_CLICK_BLANK: {
                    Log.i("USER_EVENT", "ON_CLICK_BLANK" + " title is : " +
                            (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                }
                default: {
                    Log.i("USER_EVENT", "unknow");
                    break;
                }
            }
        }
    }


    /**
     * Rebuilds the page dots from info's video list: the first dot starts red and the rest white.
     * The row is hidden when there is exactly one video. Each dot is 20 by 20 pixels with 5-pixel
     * side margins.
     */
    private void initDots() {
        ll_dian.removeAllViews();
        listIV.clear();
        if (info != null && info.getVideo() != null && info.getVideo().size() > 0) {
            // When there are no videos, the dots are removed but the row's visibility is left as
            // it was.
            ll_dian.setVisibility(info.getVideo().size() == 1 ? View.GONE : View.VISIBLE);

            for (int i = 0; i < info.getVideo().size(); i++) {
                ImageView item = new ImageView(this);
                if (i == 0) {
                    item.setImageResource(R.drawable.shape_item_index_red);
                } else {
                    item.setImageResource(R.drawable.shape_item_index_white);
                }
                LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(20, 20);
                lparams.setMargins(5, 0, 5, 0);
                listIV.add(item);
                ll_dian.addView(item, lparams);
            }
        }
    }

    /**
     * Further views bound by ButterKnife; handleMsg and the audio tap write to several of them.
     */
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.iv_shop_pf_shanghupingfen)
    RatingBar ivShopPfShanghupingfen;
    @BindView(R.id.iv_bg_img)
    ImageView ivBgImg;
    @BindView(R.id.tvDescrip)
    TextView tvDescrip;
    @BindView(R.id.tv_liao)
    TextView tvLiao;
    @BindView(R.id.tv_shipin)
    TextView tvShipin;
    @BindView(R.id.ll_audio)
    LinearLayout llAudio;
    @BindView(R.id.tv_yuyintime)
    TextView tvYuyintime;
    @BindView(R.id.iv_bo)
    ImageView ivBo;
    @BindView(R.id.tv_yuyinstart)
    ImageView tvYuyinstart;
    @BindView(R.id.ll_liaoyiliao2)
    LinearLayout llLiaoyiliao2;
    /**
     * Sends the follow request for the given id. On success it flips info's gz between 1 and 2
     * without reading the response body; any other gz value is left unchanged. It then posts
     * CHANGEGUZHU to redraw the button.
     */
    private void setguanzhu(String id) {
        showLoadingDialog("请稍候",true);
                MyApp.dataProvider.getguanzhu(id, new UniBaseJsonHttpResponseHandler() {
                    @Override
                    protected void cookFailMessage(Message msg) {
                        dismissLoadingDialog();
                        if (!StringUtil.isNullOrEmpty(msg.obj.toString())) {
                            showToast(msg.obj.toString());
                        }
                    }

                    @Override
                    protected void cookedToEnd(int currentPage) {
                        dismissLoadingDialog();
                    }

                    @Override
                    protected int cookDataJson(String data) {
                        dismissLoadingDialog();

                        if (info != null) {
                            if (1 == info.getGz()) {
                                info.setGz(2);
                            } else if (2 == info.getGz()) {
                                info.setGz(1);
                            }
                            handler.sendEmptyMessage(Constants.CHANGEGUZHU);
                        }
                        return 0;
                    }
                });

    }

    /**
     * 分享item监听
     */
    private View.OnClickListener sharelistener = new View.OnClickListener() {
        // One listener serves every item in the share popup, branching on the tapped view's id.
        public void onClick(View v) {

            switch (v.getId()) {

                case R.id.ll_share_0:     //微信好友
                    // Shares the web link with text to the WEIXIN platform, then closes the popup;
                    // the popup closes without waiting for the share result.
                    new ShareAction(UserDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(umShareListener)
                            .withText("尚门APP-你要的服务它都有").withMedia(shareWeb(UserDetailActivity.this)).share();
                    if (sharepop != null && sharepop.isShowing()) {
                        sharepop.dismiss();
                    }
                    break;
                case R.id.ll_share_1:    //微信朋友圈
                    // The WEIXIN_CIRCLE and QZONE shares send only the web link, with no extra
                    // text.
                    new ShareAction(UserDetailActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener).withMedia(shareWeb(UserDetailActivity.this)).share();
                    if (sharepop != null && sharepop.isShowing()) {
                        sharepop.dismiss();
                    }
                    break;
                case R.id.ll_share_2:   //qq
                    new ShareAction(UserDetailActivity.this).setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(umShareListener)
                            .withText("尚门APP-你要的服务它都有").withMedia(shareWeb(UserDetailActivity.this)).share();
                    if (sharepop != null && sharepop.isShowing()) {
                        sharepop.dismiss();
                    }
                    break;
                case R.id.ll_share_3:   //空间
                    new ShareAction(UserDetailActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                            .setCallback(umShareListener).withMedia(shareWeb(UserDetailActivity.this)).share();
                    if (sharepop != null && sharepop.isShowing()) {
                        sharepop.dismiss();
                    }
                    break;

                case R.id.ll_share_5:   //举报
                    // The popup is closed before the report screen opens.
                    if (sharepop != null && sharepop.isShowing()) {
                        sharepop.dismiss();
                    }
                    Intent intent = new Intent(UserDetailActivity.this, JuBaoActivity.class);
                    startActivity(intent);
                    break;
                case R.id.ll_share_6:  //拉黑
                    // Sends the block request for the shown user. The popup closes only when a
                    // response body parses; on failure it stays open and the error text is shown
                    // as a toast.
                    MyApp.dataProvider.getlahei("" + userID, new UniBaseJsonHttpResponseHandler() {
                        @Override
                        protected void cookFailMessage(Message msg) {
                            if (!StringUtil.isNullOrEmpty(msg.obj.toString())) {
                                showToast(msg.obj.toString());
                            }
                        }

                        @Override
                        protected void cookedToEnd(int currentPage) {

                        }

                        @Override
                        protected int cookDataJson(String data) {
                            BankBean bankBean1 = GsonUtil.getObject(data, BankBean.class);
                            if (bankBean1 != null) {
                                showToast(bankBean1.getMsg());
                                if (sharepop != null && sharepop.isShowing()) {
                                    sharepop.dismiss();
                                }
                            }
                            return 0;
                        }
                    });

                    break;
                // Tapping the dimmed background or the cancel button only closes the popup.
                case R.id.other_view:
                case R.id.tv_cancel:
                    if (sharepop != null && sharepop.isShowing()) {
                        sharepop.dismiss();
                    }
                    break;
            }


        }
    };

    /**
     * Builds the shared link from the userID and cateid fields, with a fixed title, the app logo
     * as thumbnail and the stored invite code as description.
     */
    private UMWeb shareWeb(UserDetailActivity shareUnionActivity) {

        UMWeb web = new UMWeb("http://www.app-host.example/index.php/userdetail/id/"+userID+"/cateid/"+cateid);
        web.setTitle("尚门APP-你要的服务它都有");//标题
        web.setThumb(new UMImage(this, R.drawable.logo));  //缩略图
        web.setDescription("邀请码：" + MyApp.preferenceProvider.getSharecode());
        return web;
    }

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("plat", "platform" + platform);
            // The platform enum name tells a WEIXIN_FAVORITE save apart from a normal share, and
            // each gets its own toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(UserDetailActivity.this, " 收藏成功啦！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(UserDetailActivity.this, " 分享成功啦！", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // A failure always shows a toast, and the error message is logged when a throwable is
            // given.
            Toast.makeText(UserDetailActivity.this, " 分享失败啦！", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.e("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(UserDetailActivity.this, " 分享取消了！", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    /**
     * Full-screen bottom popup for the share, report and block actions.
     */
    public class SharePop extends PopupWindow {
        @SuppressWarnings("deprecation")
        public SharePop(Context context, View view, View.OnClickListener onClickListener) {
            // The popup's root view and its item container each get their own enter animation.
            View rootView = View.inflate(context, R.layout.view_share_lahei, null);
            rootView.startAnimation(AnimationUtils.loadAnimation(context,
                    R.anim.fade_ins_newwork));
            LinearLayout ll_popup = (LinearLayout) rootView
                    .findViewById(R.id.ll_container);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(context,
                    R.anim.push_bottom_in_newwork));
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getHeight();
            // * 设置弹窗的View
            this.setContentView(rootView);
            // * 设置弹窗的Width
            this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
            // * 设置弹窗的Height
            this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            // A background drawable is set so that touches outside the popup dismiss it on older
            // Android versions.
            this.setBackgroundDrawable(new BitmapDrawable());
            /* 设置弹窗可点击 */
            this.setFocusable(true);
            // Focusable plus outside-touchable lets back presses and outside taps close the popup.
            this.setOutsideTouchable(true);

            // ☆ 显示窗体
            this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
            // * 刷新状态
            this.update();


            // The click handlers are attached after the popup is shown, and every item uses the
            // same listener that was passed in, which branches on the view id.
            rootView.findViewById(R.id.other_view).setOnClickListener(
                    onClickListener);
            rootView.findViewById(R.id.tv_cancel)
                    .setOnClickListener(onClickListener);
            rootView.findViewById(R.id.ll_share_0)
                    .setOnClickListener(onClickListener);
            rootView.findViewById(R.id.ll_share_1).setOnClickListener(
                    onClickListener);
            rootView.findViewById(R.id.ll_share_2).setOnClickListener(
                    onClickListener);
            rootView.findViewById(R.id.ll_share_3).setOnClickListener(
                    onClickListener);
            rootView.findViewById(R.id.ll_share_5).setOnClickListener(
                    onClickListener);
            rootView.findViewById(R.id.ll_share_6).setOnClickListener(
                    onClickListener);

        }

    }

}
