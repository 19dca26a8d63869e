/*
 * Application entry point that creates the static preference and data providers the rest of the
 * app reads. It then registers the gift message type, its bubble provider and the gift plugin with
 * RongIM. getCurProcessName finds this process's name by matching its pid among the running
 * processes.
 */
package com.alnolor.shangmen.until;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.alnolor.shangmen.rong.GiftMessage;
import com.alnolor.shangmen.rong.GiftMessageItemProvider;
import com.alnolor.shangmen.rong.GiftPlugin;

import io.rong.imkit.RongIM;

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
        // 聊天：礼物消息及其气泡、礼物按钮
        RongIM.registerMessageType(GiftMessage.class);
        RongIM.registerMessageTemplate(new GiftMessageItemProvider());
        RongIM.registerPlugin(new GiftPlugin());
    }

    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        // Returns null when no running process entry has this pid.
        return null;
    }
}
