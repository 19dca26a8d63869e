/*
 * Shows one skill of a provider together with the provider's profile, and lets the viewer chat,
 * book, call, follow or play the skill's voice clip. onRefresh sends two requests. One reply is
 * parsed in cookDataJsonHigh into data, and the other in getOwner into info. Each reply stores its
 * result and posts a message, so handleMsg fills the views. The replies may arrive in either
 * order, so both branches write the price line, and the price gets its unit only once the owner's
 * skill list has been matched. The main list swaps between related posts and comments. Tapping
 * another skill in the inner list changes jinengid and refreshes, and video and audio stop in
 * onPause.
 */
package com.alnolor.shangmen.activity.find;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.home.ShiPinActivity;
import com.alnolor.shangmen.activity.mine.ShiMingActivity;
import com.alnolor.shangmen.adapter.CommentLvAdapter;
import com.alnolor.shangmen.adapter.JiNengLvAdapter;
import com.alnolor.shangmen.adapter.XiangguanDongTaiLvAdapter;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.base.UniBasePageActivity;
import com.alnolor.shangmen.bean.JiNengZiZhiBean;
import com.alnolor.shangmen.bean.QianBaoBean;
import com.alnolor.shangmen.bean.UserDetailBean;
import com.alnolor.shangmen.until.AudioPlayerUtil;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.ListViewForTouchScrollView;
import com.alnolor.shangmen.until.MyApp;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import io.rong.imkit.RongIM;

/*技能详情：技能、价格、接单次数、视频、语音，相关动态与评价，以及聊天、约我、通话、关注*/
public class JiNengZiZhi extends UniBasePageActivity {
    /**
     * Prefix joined to every relative media path from the server: video, audio, life images and
     * the head image.
     */
    private static final String HOST = "http://www.app-host.example";

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_stute)
    TextView tvStute;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_img)
    LinearLayout llImg;
    @BindView(R.id.tv_titile)
    TextView tvTitile;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_jiedancishu)
    TextView tvJiedancishu;
    @BindView(R.id.ll_yuyin)
    LinearLayout llYuyin;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_dongtai)
    TextView tvDongtai;
    @BindView(R.id.tv_pinglun)
    TextView tvPinglun;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.tvRefresh)
    TextView tvRefresh;
    @BindView(R.id.swipe_target)
    ListView swipeTarget;
    @BindView(R.id.progressbar)
    ProgressBar progressbar;
    @BindView(R.id.ivSuccess)
    ImageView ivSuccess;
    @BindView(R.id.tvLoadMore)
    TextView tvLoadMore;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.tv_liao)
    TextView tvLiao;
    @BindView(R.id.tv_yue)
    TextView tvYue;
    @BindView(R.id.videoplayer)
    JzvdStd videoplayer;
    @BindView(R.id.lv_jinenglist)
    ListViewForTouchScrollView lvjinenglist;
    @BindView(R.id.tv_yuyintime)
    TextView tvYuyintime;
    @BindView(R.id.tv_shipin)
    TextView tvShipin;
    @BindView(R.id.tv_yuyin)
    TextView tvYuyin;
    @BindView(R.id.ll_liaoyiliao2)
    LinearLayout llLiaoyiliao2;
    @BindView(R.id.iv_liao)
    ImageView ivLiao;
    @BindView(R.id.ll_liaoyiliao)
    LinearLayout llLiaoyiliao;
    @BindView(R.id.iv_bo)
    ImageView ivBo;
    @BindView(R.id.tv_guanzhu)
    TextView tvGuanzhu;
    @BindView(R.id.tv_yuyinstart)
    ImageView tvYuyinstart;
    @BindView(R.id.rl_dongtai)
    RelativeLayout rlDongtai;
    @BindView(R.id.rl_pinglun)
    RelativeLayout rlPinglun;
    @BindView(R.id.view_dontgai)
    View viewDontgai;
    @BindView(R.id.view_pinglun)
    View viewPinglun;

    /**
     * unit starts empty and is filled from the matched skill, so the price may first appear
     * without it.
     */
    private String uid, jinengid, style, nickname, zaixian, money, unit = "";
    /**
     * Verification state from the caller, 4 when absent. The booking check treats 1 as passed and
     * 2 as under review.
     */
    private int isrz;
    private List<UserDetailBean.DataBean.SkillBean> jinenglist = new ArrayList<>();
    /**
     * Null until the skill reply arrives. The audio click and the owner branch check it because
     * the two replies race.
     */
    private JiNengZiZhiBean.DataBean data;
    /**
     * Null until the owner reply arrives. The follow button refuses to act while it is null.
     */
    private UserDetailBean.DataBean.InfoBean info;
    private JiNengLvAdapter jinengAdapter;
    private XiangguanDongTaiLvAdapter dongtaiAdapter;
    private CommentLvAdapter commentAdapter;
    /**
     * Created on the first audio tap and reused afterwards; it is stopped in onPause.
     */
    private AudioPlayerUtil player;

    @SuppressWarnings("unchecked")
    @Override
    protected void onUniCreateView() {
        setContentView(R.layout.activity_ji_neng_zi_zhi);
        ButterKnife.bind(this);
        uid = getIntent().getStringExtra("uid");
        jinengid = getIntent().getStringExtra("jinengid");
        style = getIntent().getStringExtra("style");
        nickname = getIntent().getStringExtra("nickname");
        zaixian = getIntent().getStringExtra("zaixian");
        isrz = getIntent().getIntExtra("isrz", 4);
        if (getIntent().getSerializableExtra("jinenglist") != null) {
            jinenglist = (List<UserDetailBean.DataBean.SkillBean>) getIntent().getSerializableExtra("jinenglist");
        }
        tvTitleCenter.setText("技能详情");
        tvName.setText(nickname);
        // The booking button is shown only when the stored sex value is "1".
        boolean man = "1".equals(MyApp.preferenceProvider.getSex());
        tvYue.setVisibility(man ? View.VISIBLE : View.GONE);
        // A style of "4" hides the first chat bar and shows the second one.
        boolean fromMessage = "4".equals(style);
        llLiaoyiliao.setVisibility(fromMessage ? View.GONE : View.VISIBLE);
        llLiaoyiliao2.setVisibility(fromMessage ? View.VISIBLE : View.GONE);
        // The wallet balance is fetched once and kept as a string for the call checks. Until it
        // arrives, money is null and counts as 0.
        MyApp.dataProvider.getqianbao(new UniBaseJsonHttpResponseHandler() {
            @Override
            protected void cookFailMessage(Message msg) {
            }

            @Override
            protected void cookedToEnd(int currentPage) {
            }

            @Override
            protected int cookDataJson(String json) {
                QianBaoBean bean = GsonUtil.getObject(json, QianBaoBean.class);
                if (bean != null && bean.getData() != null) {
                    money = bean.getData().getMoney();
                }
                return 0;
            }
        });
    }

    @Override
    protected void initAdapter(ListView lv) {
        dongtaiAdapter = new XiangguanDongTaiLvAdapter(this);
        commentAdapter = new CommentLvAdapter(this);
        lv.setAdapter(dongtaiAdapter);
        jinengAdapter = new JiNengLvAdapter(this);
        // The inner skill list starts with the caller's skills and is replaced when getOwner
        // returns the owner's own list.
        jinengAdapter.setList(jinenglist);
        lvjinenglist.setAdapter(jinengAdapter);
        lvjinenglist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Choosing another skill reloads both the details and the owner for the new id.
                jinengid = jinenglist.get(position).getId();
                onRefresh();
            }
        });
    }

    @Override
    protected int cookDataJsonHigh(String content) {
        JiNengZiZhiBean bean = GsonUtil.getObject(content, JiNengZiZhiBean.class);
        if (bean != null && bean.getData() != null) {
            data = bean.getData();
            // Only a non-null payload posts the message, so handleMsg never sees a null data for
            // this case.
            handler.sendEmptyMessage(Constants.JINENGZIZHI);
        }
        return 0;
    }

    @Override
    protected int pageStartNo() {
        return 1;
    }

    @Override
    protected int pageSize() {
        return 0;
    }

    @Override
    public void onRefresh() {
        MyApp.dataProvider.getjinengxiangqing(jinengid, pageHandler);
        getOwner();
    }

    @Override
    public void onLoadMore() {
        // There is no further page, so the loading indicator is closed at once.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    protected void handleMsg(Message msg) {
        if (msg.what == Constants.JINENGZIZHI) {
            // data is non-null here because this message is sent only after data is set.
            tvTitile.setText(data.getCatename());
            tvMoney.setText(data.getMoney() + unit);
            tvYuyintime.setText("语音介绍");
            llYuyin.setVisibility(TextUtils.isEmpty(data.getAudio()) ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(data.getVideo())) {
                videoplayer.setVisibility(View.VISIBLE);
                videoplayer.setUp(HOST + data.getVideo(), data.getCatename(), Jzvd.SCREEN_WINDOW_NORMAL);
                // 设置里的视频自动播放：1 移动网络和 Wi-Fi，2 仅 Wi-Fi，3 关闭
                int bofang = MyApp.preferenceProvider.getBoFang();
                // && binds tighter than ||, so this reads bofang == 1 || (bofang == 2 && Wi-Fi
                // connected).
                if (bofang == 1 || bofang == 2 && JZUtils.isWifiConnected(this)) {
                    videoplayer.startVideo();
                }
            } else {
                videoplayer.setVisibility(View.GONE);
            }
            // Clearing first stops refreshes from stacking duplicate thumbnails. Each image gets a
            // fixed 200 by 200 pixel box.
            llImg.removeAllViews();
            if (data.getLifeimg() != null) {
                for (String img : data.getLifeimg()) {
                    ImageView iv = new ImageView(this);
                    llImg.addView(iv, new LinearLayout.LayoutParams(200, 200));
                    Glide.with(this).load(HOST + img).into(iv);
                }
            }
            dongtaiAdapter.setList(data.getFrilist());
            dongtaiAdapter.notifyDataSetChanged();
        } else if (msg.what == Constants.YONGHUXIANGQING) {
            // info is set before this message is sent.
            Glide.with(this).load(HOST + info.getHeadimg()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivHead);
            tvName.setText(info.getNickname());
            tvAge.setText("" + info.getAge());
            tvStute.setText(info.getOnlineStatus());
            tvAddress.setText(TextUtils.isEmpty(info.getDistance()) ? "" : "距你约：" + info.getDistance());
            // Looks up the shown skill in the owner's list to get its unit and order count.
            // Without a match, both stay unchanged.
            for (UserDetailBean.DataBean.SkillBean skill : jinenglist) {
                if (skill.getId().equals(jinengid)) {
                    unit = "" + skill.getUnit();
                    tvJiedancishu.setText("接单" + skill.getSort() + "次");
                    // The skill reply may not have arrived yet. If it has, the price is rewritten
                    // with the unit.
                    if (data != null) {
                        tvMoney.setText(data.getMoney() + unit);
                    }
                }
            }
            showGuanzhu();
        }
    }

    // 技能主人的资料、关注状态和评价
    private void getOwner() {
        MyApp.dataProvider.getUserDetail2(uid, "", 1, new UniBaseJsonHttpResponseHandler() {
            @Override
            protected void cookFailMessage(Message msg) {
            }

            @Override
            protected void cookedToEnd(int currentPage) {
            }

            @Override
            protected int cookDataJson(String json) {
                UserDetailBean bean = GsonUtil.getObject(json, UserDetailBean.class);
                if (bean != null && bean.getData() != null && bean.getData().getInfo() != null) {
                    info = bean.getData().getInfo();
                    if (bean.getData().getSkill() != null) {
                        jinenglist = bean.getData().getSkill();
                        jinengAdapter.setList(jinenglist);
                        jinengAdapter.notifyDataSetChanged();
                    }
                    commentAdapter.setList(bean.getData().getComlist());
                    handler.sendEmptyMessage(Constants.YONGHUXIANGQING);
                }
                return 0;
            }
        });
    }

    private void showGuanzhu() {
        // A gz value of 1 means followed; any other value shows the follow prompt.
        boolean gz = info.getGz() == 1;
        tvGuanzhu.setText(gz ? "已关注" : "+关注");
        tvGuanzhu.setBackgroundResource(gz ? R.drawable.a_rectangle_gray_null : R.drawable.a_rectangle_green_null);
        tvGuanzhu.setTextColor(getResources().getColor(gz ? R.color.hometextgray : R.color.hometextblue));
    }

    /**
     * Shared click entry for the header, the two list tabs and the action buttons.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_dongtai:
            case R.id.rl_pinglun:
                // The underline of the tapped tab shows and the list switches adapter without
                // reloading.
                boolean dongtai = view.getId() == R.id.rl_dongtai;
                viewDontgai.setVisibility(dongtai ? View.VISIBLE : View.INVISIBLE);
                viewPinglun.setVisibility(dongtai ? View.INVISIBLE : View.VISIBLE);
                listView.setAdapter(dongtai ? dongtaiAdapter : commentAdapter);
                break;
            case R.id.tv_liao:
            case R.id.iv_liao:
                RongIM.getInstance().startPrivateChat(this, "" + uid, "" + nickname);
                break;
            case R.id.tv_guanzhu:
                if (info == null) {
                    showToast("请重新进入该页面后重试");
                    break;
                }
                MyApp.dataProvider.getguanzhu(uid, new UniBaseJsonHttpResponseHandler() {
                    @Override
                    protected void cookFailMessage(Message msg) {
                        showToast("" + msg.obj);
                    }

                    @Override
                    protected void cookedToEnd(int currentPage) {
                    }

                    @Override
                    protected int cookDataJson(String json) {
                        // The reply content is ignored, and the state is toggled locally between 1
                        // and 2.
                        info.setGz(info.getGz() == 1 ? 2 : 1);
                        showGuanzhu();
                        return 0;
                    }
                });
                break;
            case R.id.tv_yue:
                // For styles "2" and "3", booking needs isrz 1. A value of 2 shows a pending
                // notice, and any other value opens verification. Other styles skip this check.
                if (("2".equals(style) || "3".equals(style)) && isrz != 1) {
                    if (isrz == 2) {
                        ToastUtils.showShort("审核中");
                    } else {
                        startActivity(new Intent(this, ShiMingActivity.class));
                    }
                    break;
                }
                Intent intent = new Intent(this, DownOrderActivity.class);
                // The skill list is passed as Serializable, and DownOrderActivity casts it back to
                // a list of SkillBean.
                intent.putExtra("jinenglist", (Serializable) jinenglist);
                intent.putExtra("userid", "" + uid);
                intent.putExtra("name", "" + nickname);
                intent.putExtra("img", info == null ? "" : info.getHeadimg());
                intent.putExtra("style", "" + style);
                startActivity(intent);
                break;
            case R.id.tv_yuyin:
            case R.id.tv_shipin:
                boolean video = view.getId() == R.id.tv_shipin;
                // An empty or null balance counts as 0.
                double balance = TextUtils.isEmpty(money) ? 0 : Double.valueOf(money);
                // Video needs a balance of at least 3, while voice needs anything above 0. For
                // example, a balance of 2 allows voice but not video.
                if (video ? balance < 3 : balance <= 0) {
                    ToastUtils.showShort("你的余额不足，请充值");
                } else if (!"1".equals(zaixian)) {
                    ToastUtils.showShort("对方正在忙碌");
                } else {
                    Intent call = new Intent(this, ShiPinActivity.class);
                    call.putExtra("style", video ? "shipin" : "yuyin");
                    call.putExtra("uid", "" + uid);
                    call.putExtra("skillid", "" + jinengid);
                    startActivity(call);
                }
                break;
            case R.id.ll_yuyin:
                if (data == null) {
                    break;
                }
                // A second tap stops the clip that is already playing before starting again.
                if (player == null) {
                    player = new AudioPlayerUtil();
                } else {
                    player.stop();
                }
                ivBo.setImageResource(R.drawable.audioplay);
                // The cast requires the audioplay drawable to be an animation list.
                final AnimationDrawable animation = (AnimationDrawable) ivBo.getDrawable();
                animation.start();
                tvYuyinstart.setImageResource(R.drawable.yuyinkaishi);
                // The completion listener stops the animation and restores the idle icons once the
                // clip ends.
                player.starturl(HOST + data.getAudio(), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        animation.stop();
                        ivBo.setImageResource(R.drawable.icon_yuyin);
                        tvYuyinstart.setImageResource(R.drawable.icon_yuyin1);
                    }
                });
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen releases every Jzvd player and stops any voice clip, so neither keeps
        // playing in the background.
        Jzvd.releaseAllVideos();
        if (player != null) {
            player.stop();
        }
    }
}
