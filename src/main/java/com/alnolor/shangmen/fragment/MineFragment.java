/*
 * Shows the signed-in user's profile page and sends taps to the other account screens. Each resume
 * starts a profile request whose handler stores the reply in the shared data field and posts
 * WODEXINXI; handleMsg then fills the header views and saves nickname, uid and avatar path to
 * preferences. A 501 failure sets denglu, so a later tap on the nickname opens login, and a later
 * successful reply clears it again. The message icon sends the same request and queues SHOWKEFU to
 * open a contact popup. Views are bound between onCreateView and onDestroyView, and the order
 * badge follows UnreadOrderEvent posts between onViewCreated and onDestroyView.
 */
package com.alnolor.shangmen.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.login.LoginActivity;
import com.alnolor.shangmen.activity.mine.AccountInfoActivity;
import com.alnolor.shangmen.activity.mine.DongTaiActivity;
import com.alnolor.shangmen.activity.mine.FansActivity;
import com.alnolor.shangmen.activity.mine.JiNengFaBuActivity;
import com.alnolor.shangmen.activity.mine.JiangLiActivity;
import com.alnolor.shangmen.activity.mine.JuBaoActivity;
import com.alnolor.shangmen.activity.mine.MoneyActivity;
import com.alnolor.shangmen.activity.mine.OrderMengerActivity;
import com.alnolor.shangmen.activity.mine.SettingActivity;
import com.alnolor.shangmen.activity.mine.ShiMingActivity;
import com.alnolor.shangmen.activity.mine.ShiMingStatusActivity;
import com.alnolor.shangmen.activity.mine.XiaoFeiActivity;
import com.alnolor.shangmen.activity.mine.YongJinActivity;
import com.alnolor.shangmen.activity.mine.ZuJiActivity;
import com.alnolor.shangmen.base.UniBaseFragment;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.MeMeaasgeBean;
import com.alnolor.shangmen.bean.UnreadOrderEvent;
import com.alnolor.shangmen.until.ClickUtils;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.PhotoPopupWindow;
import com.alnolor.shangmen.until.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * @category 我的界面
 */
public class MineFragment extends UniBaseFragment {

    @BindView(R.id.rv_fans)
    RelativeLayout rvFans;
    @BindView(R.id.rv_guanzhu)
    RelativeLayout rvGuanzhu;
    @BindView(R.id.rv_laifang)
    RelativeLayout rvLaifang;
    @BindView(R.id.rv_zuji)
    RelativeLayout rvZuji;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.rl_shopping)
    RelativeLayout rlShopping;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.rl_find)
    RelativeLayout rlFind;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.llDingdan)
    LinearLayout llDingdan;
    @BindView(R.id.iv_dingdan)
    ImageView ivDingdan;
    @BindView(R.id.btn_guanzhu)
    TextView btnGuanzhu;
    @BindView(R.id.btn_fans)
    TextView btnFans;
    @BindView(R.id.btn_zuji)
    TextView btnZuji;
    @BindView(R.id.btn_laifang)
    TextView btnLaifang;
    @BindView(R.id.rl_dongtai)
    RelativeLayout rldongtai;
    @BindView(R.id.iv_dongtai)
    ImageView ivDongtai;
    @BindView(R.id.btn_guanzhu2)
    TextView btnGuanzhu2;
    @BindView(R.id.btn_fans2)
    TextView btnFans2;
    @BindView(R.id.btn_zuji2)
    TextView btnZuji2;
    @BindView(R.id.btn_laifang2)
    TextView btnLaifang2;
    @BindView(R.id.iv_shop_pf_shanghupingfen)
    RatingBar ivShopPfShanghupingfen;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.headImg)
    ImageView headImg;
    @BindView(R.id.iv_jineng)
    ImageView ivJineng;
    @BindView(R.id.tv_jineng)
    TextView tvJineng;
    @BindView(R.id.iv_jubao)
    ImageView ivJubao;
    @BindView(R.id.iv_shiming)
    ImageView ivShiming;
    @BindView(R.id.iv_yongjin)
    ImageView ivYongjin;
    @BindView(R.id.iv_qianbao)
    ImageView ivQianbao;
    @BindView(R.id.iv_xiaofei)
    ImageView ivXiaofei;
    @BindView(R.id.rl_jineng)
    RelativeLayout rlJineng;
    @BindView(R.id.rl_jubao)
    RelativeLayout rlJubao;
    @BindView(R.id.rl_jiangli)
    RelativeLayout rlJiangli;
    @BindView(R.id.rl_yongjin)
    RelativeLayout rlYongjin;
    @BindView(R.id.rl_xiaofei)
    RelativeLayout rlXiaofei;
    @BindView(R.id.iv_study)
    ImageView ivStudy;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    /**
     * Set in onCreateView and released in onDestroyView. ButterKnife's unbind sets the bound
     * fields back to null, which is why the network callbacks check tvNickname before touching
     * views.
     */
    Unbinder unbinder;

    /**
     * 我的消息
     */
    private MeMeaasgeBean.DataBean data = null;

    /**
     * 是否需要去登录
     */
    private boolean denglu = false;
    /**
     * Created in onViewCreated, so it is null until the first view exists; setBadgeOrder skips
     * while it is null.
     */
    private QBadgeView badgeOrder;


    /**
     * Reads the shared data field, which the request handlers assign before they post either
     * message, so each message sees the latest reply.
     */
    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            // Sent only by getKefu after a successful profile fetch, and always after WODEXINXI. The
            // popup therefore shows the contact details from that same response.
            case Constants.SHOWKEFU:
                showKefu();
                break;
            case Constants.WODEXINXI:
                // The nickname view stands in for the whole header. Once the view is unbound, the
                // text updates are skipped, but the preference writes below still run.
                if (data != null && tvNickname != null) {
                    tvNickname.setText(data.getNickname() + "");
                    // The level drives both the label and the rating bar. For example, level 3
                    // gives the text "LV3" and a rating of 3.
                    tvLevel.setText("LV" + data.getLevel() + "");
                    ivShopPfShanghupingfen.setRating(data.getLevel());

                    btnGuanzhu.setText(data.getFollow() + "");
                    btnFans.setText(data.getFans() + "");
                    btnZuji.setText(data.getFootprints() + "");
                    btnLaifang.setText(data.getVisit() + "");
                }
                // A reply without a data object changes nothing below.
                if (data == null) {
                    break;
                }
                // The avatar path is appended to a fixed host and loaded only while the view is
                // bound; the stored head icon is updated only when the server sent a non-empty
                // path, with or without the view.
                if (!StringUtil.isNullOrEmpty(data.getHeadimg())) {
                    if (headImg != null) {
                        Glide.with(getActivity())
                                .load("http://www.app.example" + data.getHeadimg())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(headImg);
                    }
                    MyApp.preferenceProvider.setHeadIcon(data.getHeadimg());
                }
                // Nickname and uid are saved on every reply with data, even when the header was
                // not updated.
                MyApp.preferenceProvider.setNickName(data.getNickname() + "");
                MyApp.preferenceProvider.setUid(data.getId() + "");
                break;
        }

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The last argument is false because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so each view lifetime has exactly one
        // registration. EventBus rejects a second register of the same subscriber.
        EventBus.getDefault().register(this);

        // A new badge is made for each view, since the old target layout goes away with the old
        // view.
        badgeOrder = new QBadgeView(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d("onResume()");
        // The profile is fetched again on every resume, so the header and the data used by the
        // click handlers follow the server's latest state.
        getmemessage();
        initUnreadOrder();

    }

    private void getmemessage() {
        MyApp.dataProvider.getmemessage(new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String jsonStr) {
                LogUtils.d("member: " + jsonStr);
                // Only a reply that parses to an object clears the login flag and replaces data. A
                // parse that yields nothing leaves the earlier data and flag as they were.
                MeMeaasgeBean meMeaasgeBean = GsonUtil.getObject(jsonStr, MeMeaasgeBean.class);
                if (meMeaasgeBean != null) {
                    denglu = false;
                    data = meMeaasgeBean.getData();
                    handler.sendEmptyMessage(Constants.WODEXINXI);
                }
                return 0;
            }

            @Override
            protected void cookFailMessage(Message msg) {
                // 501：未登录
                if (msg.what == 501) {
                    // Code 501 means not logged in. It marks the nickname as a login link until a
                    // later fetch succeeds.
                    denglu = true;
                    // The view is unbound once it has been destroyed.
                    if (tvNickname != null) {
                        tvNickname.setText("去登录");
                    }
                }
                // The server message is toasted for every failure, 501 included.
                showToast(msg.obj + "");
            }

            @Override
            protected void cookedToEnd(int currentPage) {
            }
        });
    }


    /**
     * 未读订单消息数
     *
     * @param unreadOrderEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unreadOrderEvent(UnreadOrderEvent unreadOrderEvent) {
        // ThreadMode.MAIN delivers the event on the main thread, so the badge can change views
        // directly here. A null event is ignored.
        if (unreadOrderEvent != null) {
            setBadgeOrder(unreadOrderEvent.getCount());
        }
    }


    /**
     * Attaches the badge to the order layout and shows the count. It does nothing before
     * onViewCreated or after the views are unbound.
     */
    private void setBadgeOrder(int count) {
        if (badgeOrder != null && llDingdan != null) {
            badgeOrder.bindTarget(llDingdan).setBadgeNumber(count);
        }
    }

    /**
     * Sends the same request as getmemessage, but also queues the contact popup. Failures are
     * silent here and do not set denglu.
     */
    private void getKefu() {
        MyApp.dataProvider.getmemessage(new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String jsonStr) {
                MeMeaasgeBean meMeaasgeBean = GsonUtil.getObject(jsonStr, MeMeaasgeBean.class);
                if (meMeaasgeBean != null) {
                    denglu = false;
                    data = meMeaasgeBean.getData();
                    handler.sendEmptyMessage(Constants.WODEXINXI);
                    // Queued after WODEXINXI, so handleMsg refreshes the header before it builds the
                    // popup.
                    handler.sendEmptyMessage(Constants.SHOWKEFU);
                }
                return 0;
            }

            @Override
            protected void cookFailMessage(Message msg) {
            }

            @Override
            protected void cookedToEnd(int currentPage) {
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields before any later callback can reach them. Unregistering
        // then stops badge events until the next onViewCreated.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Handles taps on every view in the list. Cases that need profile fields do nothing while data
     * is still null.
     */
    @OnClick({R.id.rl_jubao, R.id.iv_message, R.id.headImg, R.id.tv_nickname,
            R.id.iv_setting, R.id.rv_guanzhu, R.id.rv_fans, R.id.rv_laifang,
            R.id.rv_zuji,
            R.id.rl_collect,
            R.id.rl_find,
            R.id.rl_dongtai, R.id.rl_shopping,
            R.id.rl_jineng, R.id.rl_jiangli, R.id.rl_yongjin, R.id.rl_xiaofei})
    public void onViewClicked(View view) {

        Intent intent;
        switch (view.getId()) {
            case R.id.rl_find:
                //钱包
                startActivity(new Intent(getActivity(), MoneyActivity.class));
                break;
            case R.id.rl_collect:
                //去实名
                if (data != null) {
                    // Cases 4 and 3 open the real-name form, and 3 first shows a rejection toast.
                    // Cases 1 and 2 open the status screen with that status and id 0. Any other
                    // value does nothing.
                    switch (data.getIsrz()) {
                        case 4:
                            //去实名
                            startShiMing();
                            break;
                        case 2:
                            startShiMingStatus(0, 2);
                            break;
                        case 3://审核未通过
                            showToast("实名认证未通过");
                            startShiMing();
                            break;
                        case 1:
                            startShiMingStatus(0, 1);
                            break;
                    }
                }

                break;
            case R.id.rl_jiangli:
                // 奖励
                startActivity(new Intent(getActivity(), JiangLiActivity.class));
                break;
            case R.id.rl_jubao:
                //举报
                startActivity(new Intent(getActivity(), JuBaoActivity.class));

                break;
            case R.id.rl_xiaofei:
                //消费
                startActivity(new Intent(getActivity(), XiaoFeiActivity.class));
                break;
            case R.id.rl_yongjin:
                //佣金
                startActivity(new Intent(getActivity(), YongJinActivity.class));
                break;
            case R.id.rl_jineng:
                //我的技能
                if (data != null) {
                    //跳转到新页面
                    Intent intent1 = new Intent(getActivity(), JiNengFaBuActivity.class);
                    // The target screen gets the raw verification value from the latest profile.
                    intent1.putExtra("authStatus", data.getIsrz());
                    startActivity(intent1);
                }
                break;
            case R.id.rl_shopping:
                // 订单管理
                startActivity(new Intent(getActivity(), OrderMengerActivity.class));
                break;
            case R.id.rl_dongtai:
                // 动态
                if (data == null) {
                    // Return and break end this method the same way here; no dynamic page opens
                    // before a profile has loaded.
                    return;
                }
                intent = new Intent(getActivity(), DongTaiActivity.class);
                // Each value is passed as a string through concatenation, whatever its numeric
                // type in the bean.
                intent.putExtra("mid", data.getId() + "");
                intent.putExtra("age", data.getAge() + "");
                intent.putExtra("headimg", data.getHeadimg() + "");
                startActivity(intent);
                break;
            case R.id.rv_guanzhu:
                intent = new Intent(getActivity(), FansActivity.class);
                intent.putExtra("title", "关注");
                startActivity(intent);
                break;
            case R.id.rv_fans:
                intent = new Intent(getActivity(), FansActivity.class);
                intent.putExtra("title", "粉丝");
                startActivity(intent);
                break;
            case R.id.rv_zuji:
                intent = new Intent(getActivity(), ZuJiActivity.class);
                intent.putExtra("title", "浏览足迹");
                startActivity(intent);
                break;
            case R.id.rv_laifang:
                intent = new Intent(getActivity(), ZuJiActivity.class);
                intent.putExtra("title", "最近来访");
                startActivity(intent);
                break;
            case R.id.headImg:
                //个人资料
                startActivity(new Intent(getActivity(), AccountInfoActivity.class));
                break;
            case R.id.iv_message:
                // The double-click guard keeps a burst of taps from sending several requests and
                // stacking several popups.
                if (!ClickUtils.isFastDoubleClick()) {
                    getKefu();
                }
                break;
            case R.id.iv_setting:
                // 设置
                intent = new Intent(getActivity(), SettingActivity.class);
                // Started from the host activity, so the 1001 result goes to the activity's
                // onActivityResult rather than to this fragment.
                getActivity().startActivityForResult(intent, 1001);
                break;
            case R.id.tv_nickname:
                // True only after a 501 reply and before the next successful fetch. In any other
                // state, tapping the nickname does nothing.
                if (denglu) {
                    //未登录状态下点击跳转到登录界面
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    // Finishing the host activity means it is not left under the login screen.
                    getActivity().finish();
                }
                break;
        }
    }


    /**
     * The calls in this file always pass id 0 with status 1 or 2.
     */
    private void startShiMingStatus(int id, int status) {
        Intent intent = new Intent(getActivity(), ShiMingStatusActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("status", status);
        startActivity(intent);
    }

    private void startShiMing() {
        startActivity(new Intent(getActivity(), ShiMingActivity.class));
    }


    /**
     * 客服联系方式弹窗（QQ / 电话）
     */
    private PhotoPopupWindow mPhotoWindow;

    /**
     * Builds the popup only when profile data exists and the fragment is attached. The first
     * listener opens a chat URI built from kfqq, and the second dials contel. The last two
     * arguments are the text lines shown in the popup.
     */
    private void showKefu() {
        if (data != null) {
            if (getActivity() != null) {
                mPhotoWindow = new PhotoPopupWindow(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each button dismisses the popup before it leaves the app, so the popup
                        // does not stay on screen behind the new activity.
                        mPhotoWindow.dismiss();
                        String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + data.getKfqq();
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPhotoWindow.dismiss();
                        PhoneUtils.dial(data.getContel());
                    }
                }, "电话：" + data.getContel(), "qq：" + data.getKfqq());
                // A fresh copy of the layout is inflated only to serve as the anchor view. The
                // popup sits at bottom centre with no offset.
                View rootview = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_mine, null);
                mPhotoWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }

    }

    /**
     * ACTION_CALL places the call directly rather than opening the dialer, which requires the
     * CALL_PHONE permission.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        startActivity(intent);
    }

    /**
     * Request code matched in onRequestPermissionsResult to decide whether to place the call.
     */
    public static final int REQUEST_CALL_PERMISSION = 10111;

    /**
     * 判断是否已有某项权限
     *
     * @param permission
     * @param requestCode
     * @return
     */
    public boolean checkReadPermission(String permission, int requestCode) {
        // Returns true only when the permission is already granted. Otherwise it starts a request
        // and returns false, and the answer arrives later through a permission callback tagged
        // with requestCode.
        boolean flag = false;
        int result = ContextCompat.checkSelfPermission(getActivity(), permission);
        if (result == PackageManager.PERMISSION_GRANTED) {
            flag = true;
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{permission}, requestCode);
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION:
                // A denial shows a toast. A grant, or an empty permissions array, falls through to
                // calling the phone number from the latest profile data.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showToast("请允许拨号权限后再试");
                } else {
                    callPhone(data.getPhone());
                }
                break;
        }
    }

    /**
     * Called on each resume right after the profile request starts. It has no body, so the order
     * badge changes only through unreadOrderEvent.
     */
    private void initUnreadOrder() {

    }
}
