/*
 * Signs a user in and hands off to the next screen. Password login and WeChat login both end by
 * calling saveUser with the user bean from the reply. They then start the next screen and finish
 * this one. WeChat login goes to BangDingActivity instead when the reply has no phone number.
 * Failures only close the loading dialog and toast the server message, leaving the form as it was.
 */
package com.alnolor.shangmen.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.LoginBean;
import com.alnolor.shangmen.until.GsonUtil;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 登录：手机号 + 密码，或微信授权（未绑定手机号时先去绑定）；可去注册、找回密码
 */
public class LoginActivity extends UniBaseActivity implements View.OnClickListener {
    private EditText edit_mobile;
    private EditText edit_psw;

    @Override
    protected void handleMsg(Message msg) {
    }

    /**
     * 保存登录返回的用户，再交给 SplashActivity：它取聊天 token、连接后进入主界面
     */
    public static void saveUser(LoginBean.DataBean user) {
        // Copies each field of the login reply into preferences; it is static, so it can be called
        // without an instance of this activity.
        MyApp.preferenceProvider.setToken(user.getToken());
        MyApp.preferenceProvider.setUid(user.getId());
        MyApp.preferenceProvider.setUserName(user.getPhone());
        MyApp.preferenceProvider.setNickName(user.getNickname());
        MyApp.preferenceProvider.setHeadIcon(user.getHeadimg());
        MyApp.preferenceProvider.setSex(user.getSex());
        MyApp.preferenceProvider.setiscomplete(user.getIscomplete());
        MyApp.preferenceProvider.setfirstlogin(user.getFirstlogin());
        MyApp.preferenceProvider.setSharecode(user.getSharecode());
        MyApp.preferenceProvider.setShareUrl(user.getShareurl());
    }

    private void login() {
        // Both fields are trimmed before they are sent.
        String mobile = edit_mobile.getText().toString().trim();
        String psw = edit_psw.getText().toString().trim();
        showLoadingDialog("请稍候", false);
        MyApp.dataProvider.login(mobile, psw, new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String content) {
                dismissLoadingDialog();
                // The reply is parsed into LoginBean and stored before SplashActivity starts, so
                // the new token is already saved when it runs.
                saveUser(GsonUtil.getObject(content, LoginBean.class).getData());
                startActivity(new Intent(LoginActivity.this, SplashActivity.class));
                finish();
                return 0;
            }

            @Override
            protected void cookedToEnd(int currentPage) {
            }

            @Override
            protected void cookFailMessage(Message msg) {
                dismissLoadingDialog();
                showToast(msg.obj + "");
            }
        });
    }

    // 三方登录：友盟授权拿到 openid 后由服务端登录或建号（type 2 微信）
    private void thirdLogin() {
        // getPlatformInfo asks WeChat for authorization and the user's profile; onComplete
        // receives them as a string map.
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                showLoadingDialog("请稍候", false);
                // Sends the openid, nickname and avatar URL from that map, with "2" as the login
                // type for WeChat.
                MyApp.dataProvider.sanfangdenglu(data.get("openid"), "2", data.get("name"), data.get("iconurl"), new UniBaseJsonHttpResponseHandler() {
                    @Override
                    protected int cookDataJson(String content) {
                        dismissLoadingDialog();
                        LoginBean.DataBean user = GsonUtil.getObject(content, LoginBean.class).getData();
                        saveUser(user);
                        // The user is saved in both cases, so BangDingActivity starts with a token
                        // already stored; an empty or null phone means a phone number still has to
                        // be bound.
                        Class<?> next = StringUtil.isNullOrEmpty(user.getPhone()) ? BangDingActivity.class : SplashActivity.class;
                        startActivity(new Intent(LoginActivity.this, next));
                        finish();
                        return 0;
                    }

                    @Override
                    protected void cookedToEnd(int currentPage) {
                    }

                    @Override
                    protected void cookFailMessage(Message msg) {
                        dismissLoadingDialog();
                        showToast(msg.obj + "");
                    }
                });
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                showToast("已取消授权");
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        edit_mobile = (EditText) findViewById(R.id.edit_mobile);
        edit_psw = (EditText) findViewById(R.id.edit_psw);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_sign_up).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
        findViewById(R.id.tv_weixin).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_sign_up:
                startActivity(new Intent(this, SignUpActivity.class));
                break;
            case R.id.tv_forget:
                startActivity(new Intent(this, ForgetPWActivity.class).putExtra("title", "找回密码"));
                break;
            case R.id.tv_weixin:
                thirdLogin();
                break;
        }
    }
}
