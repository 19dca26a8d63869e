// Stand-in for the Umeng share SDK's UMShareAPI: third-party sign-in (getPlatformInfo) with the platform account
// of this device, made once per platform and kept in the app's preferences; the user agrees or cancels in a dialog.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        new AlertDialog.Builder(activity).setTitle(platform.name()).setMessage("授权登录？")
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onComplete(platform, ACTION_GET_PROFILE, account(platform));
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel(platform, ACTION_GET_PROFILE);
                    }
                }).show();
    }

    private Map<String, String> account(SHARE_MEDIA platform) {
        // No platform is contacted here: a random 32-hex-character uid is made once per platform
        // and kept in preferences, where the SDK returns the platform's real profile.
        SharedPreferences sp = context.getSharedPreferences("umeng_accounts", Context.MODE_PRIVATE);
        String uid = sp.getString(platform.name(), null);
        if (uid == null) {
            uid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(platform.name(), uid).apply();
        }
        Map<String, String> m = new HashMap<>();
        m.put("uid", uid);
        m.put("openid", uid);
        m.put("name", "用户" + uid.substring(0, 6));
        m.put("iconurl", "");
        return m;
    }
}
