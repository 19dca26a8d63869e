/*
 * Listens for notification events from the Rong push library; the arrival and click callbacks do
 * nothing but return false, and third-party push state changes go straight to the parent's
 * handling.
 */
package com.alnolor.shangmen.push;

import android.content.Context;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * 推送通知相关监听类
 */
public class SealNotificationReceiver extends PushMessageReceiver {

    /**
     * What a false result means is decided by the push library.
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType type, PushNotificationMessage message) {
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType type, PushNotificationMessage message) {
        return false;
    }

    @Override
    public void onThirdPartyPushState(PushType type, String action, long resultCode) {
        super.onThirdPartyPushState(type, action, resultCode);
    }

}
