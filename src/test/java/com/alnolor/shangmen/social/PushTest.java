/*
 * Drives the app's push handling as a push service would and checks the screens it opens and the
 * events it posts. deliver() resolves the one manifest receiver for a broadcast, calls its
 * onReceive() directly and returns the activity it started, or null. push() wraps deliver() with
 * JPush's action, category and JSON extra. The tests cover three cases: opened notifications
 * mapped to pages by type, a received notification posting the signed-in user's unread-order count
 * over EventBus, and a Rong click opening a chat URI while PushMessageService logs its message.
 */
package com.alnolor.shangmen.social;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.alnolor.shangmen.activity.mine.JiangLiActivity;
import com.alnolor.shangmen.activity.mine.MingXiActivity;
import com.alnolor.shangmen.activity.mine.OrderMengerActivity;
import com.alnolor.shangmen.bean.UnreadOrderEvent;
import com.alnolor.shangmen.push.PushMessageService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import server.Rec;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Pushes: JPush notifications open their pages and refresh the unread-order count; Rong and ColorOS pushes. */
public class PushTest extends SocialCase {

    /** Hands a broadcast to the receivers that the manifest names for it, as a push service does; returns the screen opened, if any. */
    static Intent deliver(Intent broadcast) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setPackage limits the lookup to this app's own manifest, and the size check fails the
        // test if the action is declared by no receiver or by more than one.
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(broadcast.setPackage(app.getPackageName()), 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(app, broadcast);
        waitFor("the broadcast", () -> true);
        // Robolectric hands back, and removes, the next intent passed to startActivity, or null if
        // none was started.
        return Shadows.shadowOf(app).getNextStartedActivity();
    }

    /** A JPush broadcast with its JSON extra, which MyReceiver takes. */
    static Intent push(String action, String extra) throws Exception {
        // The category is the app's package name, and the JSON rides in the extra named
        // cn.jpush.android.EXTRA.
        return deliver(new Intent(action).addCategory("com.alnolor.shangmen").putExtra("cn.jpush.android.EXTRA", extra));
    }

    @Test
    public void openedNotificationOpensThePageOfItsType() throws Exception {
        Class<?>[] pages = {MingXiActivity.class, OrderMengerActivity.class, JiangLiActivity.class};
        // Type n must open pages[n - 1]; for example, type 2 opens OrderMengerActivity.
        for (int type = 1; type <= 3; type++) {
            Intent page = push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"type\":\"" + type + "\",\"id\":\"7\"}");
            assertEquals(pages[type - 1].getName(), page.getComponent().getClassName());
            assertEquals("{\"type\":\"" + type + "\",\"id\":\"7\"}", page.getStringExtra("cn.jpush.android.EXTRA"));
            // The flags must match exactly, so any extra flag on the page intent fails here.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, page.getFlags());
        }
        // An unknown type and text that isn't JSON must both start nothing, and onReceive must not
        // throw on either.
        assertNull(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "{\"type\":\"4\"}"));
        assertNull(push("cn.jpush.android.intent.NOTIFICATION_OPENED", "not json"));
    }

    /**
     * Count stays null until an event arrives, which lets the test tell "not yet posted" from a
     * count of zero.
     */
    public static class Badge {
        Integer count;

        /**
         * MAIN mode delivers on the main thread, so the count is set only when the main looper
         * runs; that is why the test waits for it.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(UnreadOrderEvent event) {
            count = event.getCount();
        }
    }

    @Test
    public void arrivedNotificationPostsTheUnreadOrderCount() throws Exception {
        user(93, "接单者", "0.00");
        Store db = db();
        // Rows are added under the store's lock, the same one user() and follow() take.
        synchronized (db) {
            db.table("orders").add(new Rec().with("id", 93001).with("userid", 93).with("status", 1));
            db.table("orders").add(new Rec().with("id", 93002).with("userid", 93).with("status", 1));
            // Two status-1 orders and one status-4 order, so the expected count of 2 takes in only
            // the status-1 rows.
            db.table("orders").add(new Rec().with("id", 93003).with("userid", 93).with("status", 4));
        }
        // user(93) gave this user the phone "139000000" + 93 = "13900000093".
        signIn("13900000093");
        Badge badge = new Badge();
        EventBus.getDefault().register(badge);
        try {
            push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"type\":\"2\"}");
            waitFor("the unread count", () -> badge.count != null);
            assertEquals(2, (int) badge.count);
        } finally {
            // Unregistering in finally keeps a failed run from leaving Badge on the default bus
            // for later tests.
            EventBus.getDefault().unregister(badge);
        }
    }

    @Test
    public void rongPushClickOpensTheChatAndColorOsMessagesAreTaken() throws Exception {
        Intent chat = deliver(new Intent("io.rong.push.intent.MESSAGE_CLICKED").putExtra("targetId", "2").putExtra("senderName", "小红"));
        // The Rong extras must come back as query parameters of the chat URI, with senderName
        // becoming title.
        assertEquals("2", chat.getData().getQueryParameter("targetId"));
        assertEquals("小红", chat.getData().getQueryParameter("title"));

        // create() and then startCommand(0, 1) run onStartCommand with flags 0 and start id 1 on
        // the intent's type and content extras.
        Robolectric.buildService(PushMessageService.class,
                new Intent().putExtra("type", 4098).putExtra("content", "你有新订单")).create().startCommand(0, 1);
        assertEquals("Receive AppMessage:你有新订单", ShadowLog.getLogsForTag("PushMessageService").get(0).msg);
    }
}
