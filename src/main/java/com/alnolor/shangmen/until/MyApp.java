package com.alnolor.shangmen.until;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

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
