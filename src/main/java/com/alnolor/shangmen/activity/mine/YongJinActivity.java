/*
 * Shows the user's referral commission screen. On creation it requests the commission figures,
 * keeps the parsed data object in a field from the network callback, and posts a message so
 * handleMsg can fill the text views. The title, withdraw, details, share and copy controls all go
 * through onViewClicked. Withdrawing opens a three-choice popup: the balance choice asks for
 * confirmation and then requests a full withdrawal, and the other two start withdrawal screens
 * with the loaded reward amount. Sharing opens SharePop, whose taps go to sharelistener, which
 * sends a Umeng ShareAction with a link from shareWeb and reports the outcome through
 * umShareListener.
 */
package com.alnolor.shangmen.activity.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.TixianZFBActivity;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.FenXiangYongJinBean;
import com.alnolor.shangmen.bean.siglebean;
import com.alnolor.shangmen.until.Constants;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;
import com.alnolor.shangmen.until.TiXianPopupWindow;
import com.alnolor.shangmen.widget.MyDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * The handler, the handleMsg hook, CheckBack, showToast and the loading dialog calls are not
 * declared here, so they come from the UniBaseActivity superclass chain.
 */
public class YongJinActivity extends UniBaseActivity {

    /**
     * ButterKnife.bind in onCreate assigns these view fields through YongJinActivity_ViewBinding,
     * which also nulls them again on unbind.
     */
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.bt_tixian)
    Button btTixian;
    @BindView(R.id.tv_xiangqing)
    TextView tvXiangqing;
    @BindView(R.id.tv_xiaofeijine)
    TextView tvXiaofeijine;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.btn_submit)
    RelativeLayout btnSubmit;
    @BindView(R.id.tv_yaoqingma)
    TextView tvYaoqingma;
    @BindView(R.id.tv_fuzhi)
    TextView tvFuzhi;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_content1)
    TextView tvContent1;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_renshumoney)
    TextView tvRenshumoney;
    @BindView(R.id.tv_renshu)
    TextView tvRenshu;
    @BindView(R.id.tv_renshunum)
    TextView tvRenshunum;
    /**
     * Stays null until an initdata response parses with a data object. It is written inside the
     * network callback and read by handleMsg and by the withdrawal listeners.
     */
    private FenXiangYongJinBean.DataBean data;
    /**
     * Replaced on every share-button tap. sharelistener checks for null and isShowing before it
     * dismisses.
     */
    private SharePop sharepop;
    /**
     * Every ShareAction built in sharelistener uses this callback, which only shows toasts and
     * logs.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("plat", "platform" + platform);

            // The platform's enum name is compared as text. A WeChat favourite gets the
            // "collected" toast, and every other platform that succeeds gets the "shared" toast.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(YongJinActivity.this, " 收藏成功啦！", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(YongJinActivity.this, " 分享成功啦！", Toast.LENGTH_SHORT).show();

            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(YongJinActivity.this, " 分享失败啦！", Toast.LENGTH_SHORT).show();
            // The throwable may be null, so it is checked before its message is read.
            if (t != null) {
                Log.e("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(YongJinActivity.this, " 分享取消了！", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Rebuilt each time showTiXianWindow runs. Its three listeners dismiss the popup through this
     * field, which is already assigned before any of them can be tapped.
     */
    private TiXianPopupWindow mTixianWindow;
    /**
     * Assigned by showTiXianDaoYueDialog and closed by that dialog's success callback or its
     * cancel button.
     */
    private MyDialog tiXianDaoYueDialog;

    @Override
    protected void handleMsg(Message msg) {
        switch (msg.what) {
            // commission data loaded
            case Constants.FENXIANGYONGJIN:
                // Concatenating with "" turns each getter result into text whatever its type; by
                // Java rules a null field would appear as the text "null".
                tvYaoqingma.setText(data.getInvitationcode() + "");
                tvMoney.setText(data.getReward() + "");
                tvRenshunum.setText(data.getXiaji() + "");
                tvContent1.setText(data.getXftc() + "");
                tvContent2.setText(data.getSrtc() + "");
                // The last amount gets the currency label appended, while the others are shown as
                // they come.
                tvRenshumoney.setText(data.getXfje() + "尚门币");
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind so the bound views can be found.
        // Binding comes before initdata so the fields are set by the time handleMsg uses them.
        setContentView(R.layout.activity_yong_jin);
        ButterKnife.bind(this);
        CheckBack();
        initdata();
    }

    private void initdata() {
        // Three hooks handle the request: cookDataJson gets the response body, cookedToEnd gets
        // the end signal, and cookFailMessage gets failures.
        MyApp.dataProvider.getfenxiangyongjin(new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String response) {
                Log.d("data", response);
                // A null bean means the response could not be parsed, and a bean with no data
                // object carries nothing to show; in both cases the views keep their layout
                // defaults.
                FenXiangYongJinBean bean = GsonUtil.getObject(response, FenXiangYongJinBean.class);
                if (bean != null && bean.getData() != null) {
                    data = bean.getData();
                    if (data.getInvitationcode() != null) {
                        // The invitation code is saved to preferences because shareWeb
                        // reads the code from there, not from data. Sharing before this response
                        // arrives sends whatever code was stored earlier.
                        MyApp.preferenceProvider.setSharecode(data.getInvitationcode() + "");
                    }
                    // The views are not touched here. Posting to the handler makes handleMsg apply
                    // them on the handler's thread.
                    handler.sendEmptyMessage(Constants.FENXIANGYONGJIN);

                }
                return 0;
            }

            @Override
            protected void cookedToEnd(int currentPage) {

            }

            // Failure is silent. data keeps its earlier value, which is null on the first load,
            // and the views keep their layout text.
            @Override
            protected void cookFailMessage(Message msg) {
            }
        });
    }

    /**
     * Exactly these five IDs are wired to this method by YongJinActivity_ViewBinding, through
     * debouncing click listeners.
     */
    @OnClick({R.id.tv_title_right, R.id.bt_tixian, R.id.tv_xiangqing, R.id.btn_submit, R.id.tv_fuzhi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                // The rules screen gets a fixed page address through the "url" extra.
                Intent intent2 = new Intent(this, FenXiangGuiZeActivity.class);
                intent2.putExtra("url", "http://www.service-app.example/index.php/rewardrule");
                startActivity(intent2);
                break;
            //提现
            case R.id.bt_tixian:
                showTiXianWindow();
                break;
              /*提现明细*/
            case R.id.tv_xiangqing:
                startActivity(new Intent(this, YongJinDetailActivity.class));
                break;
            case R.id.btn_submit:
                // Each tap makes a new SharePop, which shows itself in its constructor. The field
                // then points to the newest popup.
                sharepop = new SharePop(this, btnSubmit, sharelistener);
                break;
            case R.id.tv_fuzhi:
                // The text is taken from the visible view and trimmed, not from data. A copy made
                // before the response arrives copies whatever text the layout holds.
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clip.setText(tvYaoqingma.getText().toString().trim()); // 复制
                showToast("复制成功！");
                break;
        }
    }

    /**
     * The three listeners map, in order, to the labels passed last: balance goes to the confirm
     * dialog in cashReword, bank card goes to TiXianActivity, and Alipay goes to TixianZFBActivity.
     * Each one dismisses the popup after acting.
     */
    private void showTiXianWindow() {
        mTixianWindow = new TiXianPopupWindow(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cashReword();
                mTixianWindow.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YongJinActivity.this, TiXianActivity.class);
                // data is null if withdrawal is opened before the commission request returns or
                // after it failed; no balance is passed then, and the next screen refuses to
                // submit without one.
                intent.putExtra("yue", data == null ? null : "" + data.getReward());
                intent.putExtra("type", 2);
                startActivity(intent);
                mTixianWindow.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(YongJinActivity.this, TixianZFBActivity.class);
                // This carries the same balance and type extras as the bank-card choice, so both
                // withdrawal screens get the same inputs.
                intent.putExtra("yue", data == null ? null : "" + data.getReward());
                intent.putExtra("type", 2);
                startActivity(intent);
                mTixianWindow.dismiss();
            }
        }, "提现到余额", "提现到银行卡", "提现到支付宝");
        // showAtLocation is given a newly inflated copy of this screen's layout as its parent
        // view. The popup is placed at bottom centre with no offset.
        View anchor = LayoutInflater.from(this)
                .inflate(R.layout.activity_yong_jin, null);
        mTixianWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Handles all six SharePop views. The background area and the cancel text only close the
     * popup, while each of the four share entries starts a share to one platform and then closes
     * it.
     */
    private View.OnClickListener sharelistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.other_view:
                    if (sharepop != null && sharepop.isShowing()) {
                        sharepop.dismiss();
                    }
                    break;
                case R.id.tv_cancel:
                    if (sharepop != null && sharepop.isShowing()) {
                        sharepop.dismiss();
                    }
                    break;
                case R.id.ll_share_0:
                    // The WeChat and QQ shares carry a text line plus the web media. The Moments
                    // and Qzone shares carry only the web media.
                    new ShareAction(YongJinActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
                            .withText("尚门APP-你要的服务它都有")
                            .withMedia(shareWeb(YongJinActivity.this))
                            .share();
                    // The popup is closed only after share() has been called, so it stays until
                    // the share has been handed to ShareAction.
                    if (sharepop != null && sharepop.isShowing()) {
                        sharepop.dismiss();
                    }

                    break;
                case R.id.ll_share_1:
                    new ShareAction(YongJinActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)
                            .withMedia(shareWeb(YongJinActivity.this))
                            .share();
                    if (sharepop != null && sharepop.isShowing()) {
                        sharepop.dismiss();
                    }
                    break;
                case R.id.ll_share_2:
                    new ShareAction(YongJinActivity.this).setPlatform(SHARE_MEDIA.QQ).setCallback(umShareListener)
                            .withText("尚门APP-你要的服务它都有")
                            .withMedia(shareWeb(YongJinActivity.this))
                            .share();
                    if (sharepop != null && sharepop.isShowing()) {
                        sharepop.dismiss();
                    }

                    break;
                case R.id.ll_share_3:
                    new ShareAction(YongJinActivity.this).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener)
                            .withMedia(shareWeb(YongJinActivity.this))
                            .share();
                    if (sharepop != null && sharepop.isShowing()) {
                        sharepop.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * 生成分享用的网页链接，附带邀请码
     */
    private UMWeb shareWeb(YongJinActivity activity) {
        // A new link is built for every share. Its target is whatever share URL the preferences
        // hold, and nothing in this class writes that value.
        UMWeb web = new UMWeb(MyApp.preferenceProvider.getShareUrl());
        web.setTitle("尚门APP-你要的服务它都有");//标题
        web.setThumb(new UMImage(this, R.drawable.logo));  //缩略图
        web.setDescription("邀请码：" + MyApp.preferenceProvider.getSharecode());//描述
        return web;
    }

    /**
     * An inner class, so it can call the activity's getSystemService. Its constructor inflates the
     * content, animates it, configures and shows the popup, and then attaches the given listener
     * to six views. The caller's listener therefore has to handle those six IDs.
     */
    public class SharePop extends PopupWindow {
        public SharePop(Context context, View parent, View.OnClickListener listener) {
            View view = View.inflate(context, R.layout.view_share, null);
            // The whole content fades in, and the container separately slides in from the bottom.
            view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_ins_newwork));
            LinearLayout ll_container = (LinearLayout) view.findViewById(R.id.ll_container);
            ll_container.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_newwork));
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int height = wm.getDefaultDisplay().getHeight();
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // A background drawable, together with the focusable and outside-touchable settings,
            // lets the popup close on a back press or an outside touch. Because it fills the
            // screen, taps on the empty area are handled through other_view.
            this.setBackgroundDrawable(new BitmapDrawable());
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setContentView(view);

            // The popup is shown before the listeners are attached. Both steps run in the same
            // constructor call, so no tap can reach the views before their listeners exist.
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            this.update();

            view.findViewById(R.id.other_view).setOnClickListener(listener);
            view.findViewById(R.id.tv_cancel).setOnClickListener(listener);
            view.findViewById(R.id.ll_share_0).setOnClickListener(listener);
            view.findViewById(R.id.ll_share_1).setOnClickListener(listener);
            view.findViewById(R.id.ll_share_2).setOnClickListener(listener);
            view.findViewById(R.id.ll_share_3).setOnClickListener(listener);
        }
    }


    /*申请体现默认到余额*/
    public void cashReword() {
        // Nothing is sent unless "yes" is chosen. The request takes no amount, so it asks for the
        // whole commission, matching the "withdraw all?" prompt.
        new AlertDialog.Builder(this).setTitle("提示")//设置对话框标题
                .setMessage("是否全部提现？")//设置显示的内容
                .setNegativeButton("否", (dialog, which) -> {
                    dialog.dismiss();
                }).setPositiveButton("是", (dialog, which) -> {
            dialog.dismiss();
            // The loading dialog opens before the request. Each of the three callbacks closes it,
            // so it goes away on success, on end and on failure.
            showLoadingDialog("请稍候", true);
            MyApp.dataProvider.setyongjintixiandaoyue(new UniBaseJsonHttpResponseHandler() {
                @Override
                protected int cookDataJson(String response) {
                    dismissLoadingDialog();
                    siglebean bean = GsonUtil.getObject(response, siglebean.class);
                    // The server's message is shown as a toast. An unparseable response closes the
                    // loading dialog and shows nothing.
                    if (bean != null) {
                        showToast(bean.getMsg() + "");
                    }

                    return 0;
                }

                @Override
                protected void cookedToEnd(int currentPage) {
                    dismissLoadingDialog();
                }

                @Override
                protected void cookFailMessage(Message msg) {
                    dismissLoadingDialog();
                    // The failure text comes from msg.obj and is shown only when it is not empty.
                    if (!StringUtil.isNullOrEmpty(msg.obj.toString()))
                        showToast(msg.obj.toString());
                }
            });

        })
                .show();
    }

    /*弹出提现金额对话框*/
    public void showTiXianDaoYueDialog() {
        View view = LayoutInflater.from(this).inflate(
                R.layout.pop_shouyi, null);
        // The dialog is four fifths of the screen width; for example, 1080 px gives 864 px. It
        // cannot be cancelled, so only the cancel button or a parsed response closes it.
        tiXianDaoYueDialog = new MyDialog(this, getResources().getDisplayMetrics().widthPixels * 4 / 5, WindowManager.LayoutParams.WRAP_CONTENT, view,
                R.style.DialogTheme);
        tiXianDaoYueDialog.setCancelable(false);
        tiXianDaoYueDialog.show();
        TextView button_ok = (TextView) view.findViewById(R.id.buttonok);
        TextView button_cancle = (TextView) view.findViewById(R.id.buttoncancle);
        RelativeLayout btok = (RelativeLayout) view.findViewById(R.id.rl_btok);
        RelativeLayout btcancle = (RelativeLayout) view.findViewById(R.id.rl_btcancle);
        EditText tv_content = (EditText) view.findViewById(R.id.tv_content);
        button_ok.setText("确定");
        button_cancle.setText("取消");
        btok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = tv_content.getText().toString().trim();
                // Only emptiness is checked here, and the trimmed text is sent as entered.
                if (StringUtil.isNullOrEmpty(s)) {
                    showToast("提现金额不能为空");
                    return;
                }
                MyApp.dataProvider.settixiandaoyue(s, new UniBaseJsonHttpResponseHandler() {
                    @Override
                    protected int cookDataJson(String response) {
                        siglebean bean = GsonUtil.getObject(response, siglebean.class);
                        if (bean != null) {
                            showToast(bean.getMsg() + "");
                            // The dialog closes only when the response parses. After a failure it
                            // stays open, so the amount can be sent again.
                            tiXianDaoYueDialog.dismiss();
                        }

                        return 0;
                    }

                    @Override
                    protected void cookedToEnd(int currentPage) {

                    }

                    @Override
                    protected void cookFailMessage(Message msg) {
                        if (!StringUtil.isNullOrEmpty(msg.obj.toString()))
                            showToast(msg.obj.toString());
                    }
                });
            }
        });
        //取消
        btcancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiXianDaoYueDialog.dismiss();
            }
        });
    }
}
