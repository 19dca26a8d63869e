package com.alnolor.shangmen.social;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alnolor.shangmen.MainActivity;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.GiftActivity;
import com.alnolor.shangmen.activity.mine.FansActivity;
import com.alnolor.shangmen.fragment.MessageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import io.rong.imkit.ConversationActivity;
import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Chat between two users: text and gifts reach the other user, listed, from the tab's first showing, under the name from the server; one conversation list on a recreated screen; the fans button. */
public class MessageTest extends SocialCase {

    /** The message tab's view, once MainActivity shows it. */
    static View tab(Activity main) {
        // Returns null until the message fragment's view has been created.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    /** Types the text into the chat's field and taps 发送. */
    static void say(ActivityController<?> chat, String text) {
        View screen = chat.get().getWindow().getDecorView();
        // The chat's first EditText is its input field.
        find(screen, EditText.class).setText(text);
        tap(withText(screen, "发送"));
    }

    /** Signs in, opens the message tab and returns its conversation list once it holds the row. */
    static ListView conversations(int me, String row) throws Exception {
        Activity main = enter(me).get();
        tap(main.findViewById(R.id.item_04));
        waitFor("the row " + row, () -> rows(find(tab(main), ListView.class)).contains(row));
        return find(tab(main), ListView.class);
    }

    /** Opens the row of the conversation list; returns the chat it starts. */
    static ActivityController<?> openRow(ListView list, String row) {
        int i = rows(list).indexOf(row);
        // The click is given a freshly built row view, with the position also used as id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        // The chat screen is built from the intent the list's activity started.
        return Robolectric.buildActivity(ConversationActivity.class, nextStarted((Activity) list.getContext())).setup();
    }

    @Test
    public void textAndGiftReachTheOtherUserWhoReplies() throws Exception {
        user(81, "消息甲", "50.00");
        // The head image path is set while the store is locked.
        synchronized (db()) {
            user(82, "消息乙", "0.00").put("headimg", "/uploads/head-82.png");
        }
        enter(81);
        ActivityController<?> chat = chatFromProfile(82, "消息乙");
        assertEquals("消息乙", chat.get().getTitle().toString());
        say(chat, "你好");
        GiftActivity gifts = GiftTest.giftScreen(chat);
        GiftTest.choose(gifts, 0);
        tap(gifts.findViewById(R.id.btn_gift_send));
        waitFor("the gift sent", gifts::isFinishing);
        chat.pause().resume();
        assertEquals("[消息甲 你好, 消息甲 玫瑰 1尚门币]", rows(list(chat.get())).toString());
        // the tab's first showing names 消息乙, whose info nothing has cached, with no provider left from an earlier test
        RongIM.setUserInfoProvider(null, false);
        conversations(81, "消息乙");
        // The portrait is the head image path resolved against the server's address.
        assertEquals("http://www.app-server.example/uploads/head-82.png", RongIM.getUserInfo("82").getPortraitUri().toString());

        // the other user sees the chat with both messages, and replies
        ActivityController<?> reply = openRow(conversations(82, "消息甲"), "消息甲");
        // The reply chat targets user 81 through the targetId query parameter.
        assertEquals("81", reply.getIntent().getData().getQueryParameter("targetId"));
        assertEquals("[消息甲 你好, 消息甲 玫瑰 1尚门币]", rows(list(reply.get())).toString());
        say(reply, "在的");
        // The reply is the third row, after the two received messages.
        assertEquals("消息乙 在的", rows(list(reply.get())).get(2));

        ActivityController<?> back = openRow(conversations(81, "消息乙"), "消息乙");
        assertEquals("[消息甲 你好, 消息甲 玫瑰 1尚门币, 消息乙 在的]", rows(list(back.get())).toString());
    }

    @Test
    public void theTabOfARecreatedScreenHoldsOneConversationList() throws Exception {
        user(95, "消息戊", "0.00");
        ActivityController<MainActivity> main = enter(95);
        tap(main.get().findViewById(R.id.item_04));
        waitFor("the message tab", () -> tab(main.get()) != null);
        // After recreation, the restored tab must not add its conversation list a second time.
        main.recreate();
        waitFor("the message tab again", () -> tab(main.get()) != null);
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                assertEquals(1, f.getChildFragmentManager().getFragments().size());
            }
        }
    }

    @Test
    public void titleButtonOpensFans() throws Exception {
        user(83, "消息丙", "0.00");
        Activity main = enter(83).get();
        tap(main.findViewById(R.id.item_04));
        waitFor("the message tab", () -> tab(main) != null);
        tap(tab(main).findViewById(R.id.tv_title_right));
        Intent fans = nextStarted(main);
        assertEquals(FansActivity.class.getName(), fans.getComponent().getClassName());
        // The title extra selects the fans list.
        assertEquals("粉丝", fans.getStringExtra("title"));
    }
}
