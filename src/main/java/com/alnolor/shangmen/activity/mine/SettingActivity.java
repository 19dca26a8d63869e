/*
 * Builds the settings screen: it shows the cache size and routes each row click to another screen,
 * a cache clean, an update check or logout. A cache clean shows a loading dialog, cleans at once,
 * then posts a delayed message that handleMsg uses to close the dialog. The update check sends the
 * token and version name, turns the server JSON into an UpdateAppBean, and shows progress around
 * the request. Logout notifies the server, clears stored user info, opens login, broadcasts the
 * exit and finishes.
 */
package com.alnolor.shangmen.activity.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.login.ForgetPWActivity;
import com.alnolor.shangmen.activity.login.LoginActivity;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.until.DataCleanManager;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.update.CProgressDialogUtils;
import com.alnolor.shangmen.until.update.OkGoUpdateHttpUtil;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.UpdateCallback;
import com.vector.update_app.listener.ExceptionHandler;
import com.vector.update_app.utils.AppUpdateUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends UniBaseActivity {


    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.rl_pws)
    RelativeLayout rlPws;
    @BindView(R.id.rl_heimingdan)
    RelativeLayout rlHeimingdan;
    @BindView(R.id.rl_clearAllCache)
    RelativeLayout rlClearAllCache;
    @BindView(R.id.rl_version)
    RelativeLayout rlVersion;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.rl_women)
    RelativeLayout rlWomen;
    @BindView(R.id.rl_bofang)
    RelativeLayout rlBofang;
    @BindView(R.id.iv)
    ImageView iv;
    /**
     * Replaced on each cache-clean click and dismissed later by handleMsg. A message arriving
     * before any clean would find it null.
     */
    private Dialog dialog;

    @Override
    protected void handleMsg(Message msg) {
        // what 1 follows a successful clean: the dialog closes and the size label is reset to
        // zero. what 2 follows a failed clean and only closes the dialog, leaving the old size
        // shown.
        switch (msg.what){
            case 1:
                dialog.dismiss();
                code.setText("0.0KB");
                break;
            case 2:
                dialog.dismiss();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        CheckBack();
        tvTitleCenter.setText("设置");

        // The size covers only the app's internal cache directory. If measuring throws, the label
        // keeps its layout text.
        File file = new File(getCacheDir().getPath());
        try {
            String totalCacheSize = DataCleanManager.getCacheSize(file);
            code.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * One handler serves all eight rows, switching on the clicked view's id. Ids not listed here
     * never reach it.
     */
    @OnClick({R.id.rl_women,R.id.btn_submit, R.id.rl_phone, R.id.rl_pws, R.id.rl_heimingdan, R.id.rl_clearAllCache, R.id.rl_version,R.id.rl_bofang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_phone:
                startActivity(new Intent(this, PhoneActivity.class));
                break;
            case R.id.rl_pws:
                // Reuses the forgot-password screen, passing the change-password title in the
                // "title" extra.
                Intent intent = new Intent(this, ForgetPWActivity.class);
                intent.putExtra("title", "修改密码");
                startActivity(intent);
                break;
            case R.id.rl_heimingdan:
                startActivity(new Intent(this, HeiMingDanActivity.class));
                break;
            case R.id.rl_clearAllCache:
                Message msg = new Message();
                // The dialog is shown before the clean starts. Because the clean runs on this
                // thread, the dialog is closed only by the delayed message.
                dialog = createLoadingDialog(this, "清理中...");
                dialog.show();

                try {
                    // The message type is decided by whether cleaning throws: 1 on success, 2 on
                    // any exception.
                    DataCleanManager.cleanInternalCache(getApplicationContext());
                    msg.what = 1;
                } catch (Exception e) {
                    e.printStackTrace();
                    msg.what = 2;
                }
                // The 1000 ms delay keeps the loading dialog visible for about a second even when
                // cleaning finishes at once. The inherited handler then delivers the message to
                // handleMsg.
                handler.sendMessageDelayed(msg, 1000);
                break;
            case R.id.rl_version:
                checkUpdate();
                break;
            case R.id.btn_submit:
                // The logout request is sent without waiting for it: every callback is empty, and
                // the steps below run at once whatever the server replies.
                MyApp.dataProvider.gettuichu("2", new UniBaseJsonHttpResponseHandler() {
                    @Override
                    protected int cookDataJson(String s) {
                        return 0;
                    }

                    @Override
                    protected void cookFailMessage(Message msg) {

                    }

                    @Override
                    protected void cookedToEnd(int currentPage) {

                    }
                });
                // Local user info is cleared before the login screen opens, so login starts from
                // empty stored credentials.
                MyApp.preferenceProvider.clearUserInfo();

                Intent intent2 = new Intent(SettingActivity.this, LoginActivity.class);
                startActivity(intent2);

                // A broadcast with action cn.shangmen.selfTomine and code "tuichu" lets registered
                // receivers elsewhere react to the logout before this screen finishes.
                Intent intent1 = new Intent();
                intent1.setAction("cn.shangmen.selfTomine");
                intent1.putExtra("code", "tuichu");
                SettingActivity.this.sendBroadcast(intent1);
                finish();




                break;
            case R.id.rl_bofang:
                Intent intent3 = new Intent(this,BoFangActivity.class);
                intent3.putExtra("","");
                startActivity(intent3);
                break;
            case R.id.rl_women:
                startActivity(new Intent(this,WoMenActivity.class));
                break;

        }
    }

    private void checkUpdate() {
        // Sent as query parameters because setPost(false) makes the check a GET. bbnum carries the
        // installed version name.
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApp.preferenceProvider.getToken());
        params.put("type", "1");
        params.put("bbnum", AppUpdateUtils.getVersionName(this));



        UpdateAppManager updateAppManager = new UpdateAppManager
                .Builder()
                //必须设置，当前Activity
                .setActivity(this)
                //必须设置，实现httpManager接口的对象
                .setHttpManager(new OkGoUpdateHttpUtil())
                //必须设置，更新地址（设置 shangmen.updateUrl 时取它）
                .setUpdateUrl(System.getProperty("shangmen.updateUrl", "https://update.example/index.php/checkBb"))
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        e.printStackTrace();
                    }
                })
                //设置请求方式，默认get
                .setPost(false)
                //添加自定义参数，可选
                .setParams(params)
                //设置头部，不设置显示默认的图片，设置图片后自动识别主色调，然后为按钮，进度条设置颜色
                .setTopPic(R.mipmap.top_3)
                //为按钮，进度条设置颜色。
                .setThemeColor(0xff39c1e9)
                .build();
        //检测是否有新版本
        updateAppManager.checkNewApp(new UpdateCallback() {
            /**
             * 解析json,自定义协议
             *
             * @param json 服务器返回的json
             * @return UpdateAppBean
             */
            @Override
            protected UpdateAppBean parseJson(String json) {
                UpdateAppBean updateAppBean = new UpdateAppBean();
                try {
                    JSONObject json1 = new JSONObject(json);
                    // Only a JSON code of 200 marks an update as available, with the download URL
                    // taken from the "data" field. The version label and update log are fixed
                    // text, and updates are never forced.
                    updateAppBean
                            //（必须）是否更新Yes,No
                            .setUpdate(200==(json1.optInt("code")) ?"Yes":"No")
                            //（必须）新版本号，
                            .setNewVersion("最新")
                            //（必须）下载地址
                            .setApkFileUrl(json1.optString("data"))
                            //（必须）更新内容
                            .setUpdateLog("1.优化性能\n2.Bug修复")
                            //是否强制更新，可以不设置
                            .setConstraint(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // If the JSON fails to parse, the bean comes back with none of the fields above
                // set.
                return updateAppBean;
            }

            @Override
            protected void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager) {
                // Shows the library's update dialog, which uses the top image and theme colour set
                // on the builder.
                updateAppManager.showDialogFragment();

            }

            @Override
            public void onBefore() {
                // onBefore and onAfter bracket the check, showing a progress dialog for its
                // duration and cancelling it afterwards.
                CProgressDialogUtils.showProgressDialog(SettingActivity.this);
            }

            @Override
            public void onAfter() {
                CProgressDialogUtils.cancelProgressDialog(SettingActivity.this);
            }

            /**
             * 没有新版本
             */
            @Override
            public void noNewApp(String error) {
                Toast.makeText(SettingActivity.this,"没有新版本",Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * 创建加载框
     *
     * @param context
     * @param msg     加载信息
     * @return
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        // 首先得到整个View
        View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
        // 获取整个布局
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_view);
        // 页面中的LoadingView
        ImageView loadingImage = (ImageView) view.findViewById(R.id.dialog_img);
        // 页面中显示文本
        TextView tipText = (TextView) view.findViewById(R.id.tipTextView);
        // 显示加载动画
        Animation animation = AnimationUtils.loadAnimation(context,
                R.anim.load_animation);
        // The animation is started on the inflated image before the dialog exists, so it is
        // already running when the dialog appears.
        loadingImage.startAnimation(animation);
        // 显示文本
        tipText.setText(msg);
        // 创建自定义样式的Dialog
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        // 返回键可关闭
        loadingDialog.setCancelable(true);
        // 点击外部不可关闭
        loadingDialog.setCanceledOnTouchOutside(false);
        // The dialog's content is the inner dialog_view layout, filling the dialog, rather than
        // the whole inflated tree.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // The dialog is returned unshown; callers such as the cache-clean branch call show() and
        // later dismiss() themselves.
        return loadingDialog;
    }
}
