package com.alnolor.shangmen.until;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Message;

import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.DanRenBean;
import com.alnolor.shangmen.rong.GiftMessage;
import com.alnolor.shangmen.rong.GiftMessageItemProvider;
import com.alnolor.shangmen.rong.GiftPlugin;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * 应用入口：全局的偏好设置与数据接口
 */
public class MyApp extends Application {
    public static PreferenceProvider preferenceProvider;
    public static DataProvider dataProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        preferenceProvider = new PreferenceProvider(this);
        dataProvider = new DataProvider();
        // 聊天：礼物消息及其气泡、礼物按钮，对方的昵称头像向后台取
        RongIM.registerMessageType(GiftMessage.class);
        RongIM.registerMessageTemplate(new GiftMessageItemProvider());
        RongIM.registerPlugin(new GiftPlugin());
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(final String userId) {
                dataProvider.getfaxian(userId, new UniBaseJsonHttpResponseHandler() {
                    @Override
                    protected int cookDataJson(String json) {
                        DanRenBean bean = GsonUtil.getObject(json, DanRenBean.class);
                        if (bean != null && bean.getData() != null) {
                            RongIM.getInstance().refreshUserInfoCache(new UserInfo(userId, bean.getData().getNickname(),
                                    Uri.parse("http://www.app-server.example" + bean.getData().getHeadimg())));
                        }
                        return 0;
                    }

                    @Override
                    protected void cookedToEnd(int currentPage) {
                    }

                    @Override
                    protected void cookFailMessage(Message msg) {
                    }
                });
                return null;
            }
        }, true);
    }

    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
