/*
 * Handles broadcasts from the push library, logs each one with its extras, and acts on two
 * actions. A new notification triggers UnreadOrder.post(). A tapped notification has its EXTRA
 * JSON parsed into a TypeBean, and the type value picks one of three screens to open. Every other
 * action is only logged. printBundle builds the log text, and processCustomMessage has an empty
 * body.
 */
package com.alnolor.shangmen.until;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alnolor.shangmen.activity.mine.JiangLiActivity;
import com.alnolor.shangmen.activity.mine.MingXiActivity;
import com.alnolor.shangmen.activity.mine.OrderMengerActivity;
import com.alnolor.shangmen.bean.TypeBean;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    /**
     * Shared log tag for every message this receiver writes, including those from printBundle.
     */
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception here, such as a failed parse, is caught and logged below, and the
        // broadcast ends with nothing done.
        try {
            // Read once and reused by every branch. getExtras can return null when the intent has
            // no extras; printBundle then prints none.
            Bundle bundle = intent.getExtras();
            // printBundle runs for every action before the dispatch below, so the EXTRA JSON is
            // parsed for logging even when the branch never uses it; JSON errors in it are caught
            // inside printBundle.
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // This and the other branches dereference bundle, so a broadcast with no extras
                // throws here and ends in the catch below.
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // processCustomMessage has an empty body, so a custom message ends after this log
                // line.
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                // getInt returns 0 when the notification id extra is missing.
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + bundle.getInt("cn.jpush.android.NOTIFICATION_ID"));
                // 新通知（如新订单）到达时刷新未读订单数
                UnreadOrder.post();

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                // EXTRA carries the sender's JSON payload; when it is null or empty, no screen is
                // opened.
                String str = bundle.getString("cn.jpush.android.EXTRA");
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知" + str);
                // 打开自定义的Activity
                if (!StringUtil.isNullOrEmpty(str)) {
                    // If the JSON does not map to TypeBean, tb can be null, and the line below then
                    // throws into the catch. With no type, nothing is opened.
                    TypeBean tb = GsonUtil.getObject(str, TypeBean.class);
                    // The type is compared as a string; "1".equals(null) is false, so a payload
                    // without a type falls through all three branches.
                    if ("1".equals(tb.getType())) {
                        Log.d(TAG, "[MyReceiver] 用户点击打开了通知2" + tb.getType());
                        // Type "1" opens MingXiActivity.
                        Intent i = new Intent(context, MingXiActivity.class);
                        // The whole push bundle is forwarded, so the opened screen can read EXTRA
                        // and the other push keys itself.
                        i.putExtras(bundle);
                        // NEW_TASK is needed because the receiver's context is not an Activity;
                        // CLEAR_TOP reuses an instance already in the task and closes the screens
                        // above it.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                    } else if ("2".equals(tb.getType())) {
                        // Type "2" opens OrderMengerActivity with the same extras and flags.
                        Intent i = new Intent(context, OrderMengerActivity.class);
                        i.putExtras(bundle);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                    } else if ("3".equals(tb.getType())) {
                        // Type "3" opens JiangLiActivity with the same extras and flags.
                        Intent i = new Intent(context, JiangLiActivity.class);
                        i.putExtras(bundle);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(i);
                    }
                }

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the connection-change extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                // Any other action is only logged.
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            // The stack trace is logged with the action, so a failed parse or a null bundle shows
            // here.
            Log.e(TAG, "[MyReceiver] onReceive failed - " + intent.getAction(), e);
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // An empty string is returned for a null bundle, so the log line ends right after "extras:
        // ".
        StringBuilder sb = new StringBuilder();
        if (bundle == null) {
            return sb.toString();
        }
        // Each key becomes one or more lines that start with "\n"; the order follows the bundle's
        // keySet.
        for (String key : bundle.keySet()) {
            // These two keys are read with typed getters; every other key goes through the generic
            // get at the end.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA adds no line at all, not even an empty one.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    // Each top-level JSON key becomes its own line; for example {"type":"2"} gives
                    // "key:cn.jpush.android.EXTRA, value: [type - 2]".
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // If the JSON is invalid, the error is logged and the other bundle keys are
                    // still printed.
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                // String concatenation turns the value into its toString text, or "null" for a
                // null value.
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    // 自定义消息暂不处理
    private void processCustomMessage(Context context, Bundle bundle) {
    }
}
