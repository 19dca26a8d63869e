/*
 * Handles messages arriving through the push SDK's PushService: each of the three processMessage
 * callbacks first hands the message to the SDK's own handling, and the app and SptData variants
 * then log its content at debug level, tagged with this class's simple name.
 */
package com.alnolor.shangmen.push;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.coloros.mcssdk.PushService;
import com.coloros.mcssdk.mode.AppMessage;
import com.coloros.mcssdk.mode.CommandMessage;
import com.coloros.mcssdk.mode.SptDataMessage;

/**
 * 推送 service，用以监听厂商 push 消息并打印日志
 */
public class PushMessageService extends PushService {


    @Override
    public void processMessage(Context context, CommandMessage commandMessage) {
        super.processMessage(context, commandMessage);
    }

    @Override
    public void processMessage(Context context, AppMessage appMessage) {
        super.processMessage(context, appMessage);
        String content = appMessage.getContent();
        LogUtils.dTag(PushMessageService.class.getSimpleName(), "Receive AppMessage:" + content);
    }

    @Override
    public void processMessage(Context context, SptDataMessage sptDataMessage) {
        // The SDK gets the application context here, not the context passed in.
        super.processMessage(context.getApplicationContext(), sptDataMessage);
        String content = sptDataMessage.getContent();
        LogUtils.dTag(PushMessageService.class.getSimpleName(), "Receive SptDataMessage:" + content);
    }

}
