/*
 * Startup screen that either resumes a stored session or sends the user to log in. When the stored
 * preferences show a session, it fetches a chat token, connects, and then opens MainActivity. In
 * the no-token, failed-request, refused-token and connection-error cases it still goes to the main
 * screen, through openMain. With no session, a timer opens LoginActivity after a fixed delay.
 */
package com.alnolor.shangmen.activity.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alnolor.shangmen.MainActivity;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.base.UniBaseActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.UserRespone;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.StringUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends UniBaseActivity {
    @Override
    protected void handleMsg(Message msg) {
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // Both branches need a stored token. Beyond that, either a stored username or
        // getfirstlogin() returning 1 is enough.
        if ((!StringUtil.isNullOrEmpty(MyApp.preferenceProvider.getToken()) && !StringUtil.isNullOrEmpty(MyApp.preferenceProvider.getUsername())) ||
                (!StringUtil.isNullOrEmpty(MyApp.preferenceProvider.getToken()) && MyApp.preferenceProvider.getfirstlogin() == 1)) {

            initRongYun();

        }else {

            // The task runs on the Timer's own thread once the delay has passed, then finishes the
            // splash.
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(intent);
                    SplashActivity.this.finish();
                }
            };
            Timer timer = new Timer();
            // The delay is 3000 ms, that is 3 seconds, and the task is scheduled once.
            timer.schedule(task, 3000);

        }
    }



    /**
     * Same token flow as sign-up. When chat can't be had (no token, a failed request, a refused
     * token or a failed connection) a message is shown and the main screen opens without chat.
     */
    private void initRongYun() {
        Log.e("UserRespone", MyApp.preferenceProvider.getUid() + "uid");
        MyApp.dataProvider.GetRongYunToken(MyApp.preferenceProvider.getUid(), MyApp.preferenceProvider.getNickname(), MyApp.preferenceProvider.getHeadIcon(), new UniBaseJsonHttpResponseHandler() {

            @Override
            protected int cookDataJson(String result) {
                UserRespone mUserRespone = JSON.parseObject(result, UserRespone.class);
                // the response carries the chat token, so only its arrival is logged
                Log.e("UserRespone", "token response received");
                MyApp.preferenceProvider.setRongYunToken(mUserRespone.getToken());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // With no token there is a toast and the main screen opens without chat.
                        if (StringUtil.isNullOrEmpty(MyApp.preferenceProvider.getRongYunToken())) {
                            Toast.makeText(SplashActivity.this, "您的版本过低无法使用聊天功能！", Toast.LENGTH_SHORT).show();
                            openMain();
                        } else {
                            connect(MyApp.preferenceProvider.getRongYunToken());
                        }
                    }
                });

                return 0;
            }

            @Override
            protected void cookedToEnd(int currentPage) {

            }

            @Override
            protected void cookFailMessage(Message msg) {
                // Shows the failure text carried in msg.obj. String concatenation turns a null obj
                // into the text "null".
                showToast(msg.obj + "");
                openMain();
            }
        });
    }

    private void connect(String token) {

        // Same process check as sign-up: the connect call is made only when the current process
        // name equals the package name.
        if (getApplicationInfo().packageName.equals(MyApp.getCurProcessName(getApplicationContext()))) {

            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {
                    Toast.makeText(SplashActivity.this, "融云连接失败！token无效", Toast.LENGTH_SHORT).show();
                    openMain();
                }

                @Override
                public void onSuccess(String userId) {
                    Log.d("Rongyun", "--onSuccess" + userId + "----" + MyApp.preferenceProvider.getNickname() + "-----" + Uri.parse("http://www.app-host.example" + MyApp.preferenceProvider.getHeadIcon()));
                    // Refreshes the chat library's cached profile for the stored uid before the
                    // main screen opens. The avatar URI is the server host followed by the stored
                    // avatar path.
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(MyApp.preferenceProvider.getUid(), MyApp.preferenceProvider.getNickname(),
                            Uri.parse("http://www.app-host.example" + MyApp.preferenceProvider.getHeadIcon())));
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    SplashActivity.this.finish();
                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {
                    Log.e("Rongyun", "" + e);
                    Toast.makeText(SplashActivity.this, "融云连接失败！" + e, Toast.LENGTH_SHORT).show();
                    openMain();
                }
            });

        }
    }

    /**
     * Shared exit to MainActivity for the no-token, failed-request, refused-token and
     * connection-error paths. Finishing removes the splash from the back stack.
     */
    private void openMain() {
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        SplashActivity.this.finish();
    }




    /**
     * Same check as in sign-up, with wifi state added: if any one of the four permissions is
     * missing, all four are requested with request code 1.
     */
    private void requestMissingPermissions() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(SplashActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(SplashActivity.this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(SplashActivity.this,
                    Manifest.permission.ACCESS_WIFI_STATE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(SplashActivity.this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                   ) {
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.CAMERA,
                }, 1);
            }
        }

    }

}
