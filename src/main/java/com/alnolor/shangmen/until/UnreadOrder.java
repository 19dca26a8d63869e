/*
 * Requests the unread order count through the shared data provider and posts it on the default
 * EventBus as an UnreadOrderEvent. The failure and end-of-page hooks do nothing.
 */
package com.alnolor.shangmen.until;

import android.os.Message;

import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.bean.UnreadOrderEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 未读订单数：向后台取 (MTD_UNREAD_ORDER)，以 UnreadOrderEvent 发给订阅者（我的页订单角标）
 */
public class UnreadOrder {

    public static void post() {
        MyApp.dataProvider.getUnreadOrder(new UniBaseJsonHttpResponseHandler() {
            @Override
            protected int cookDataJson(String content) {
                try {
                    // Reads the integer "data" field; optInt gives 0 when the field is missing or
                    // not numeric. A malformed body throws, is only logged, and no event is
                    // posted.
                    EventBus.getDefault().post(new UnreadOrderEvent(new JSONObject(content).optInt("data")));
                } catch (Exception e) {
                    e.printStackTrace();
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
    }
}
