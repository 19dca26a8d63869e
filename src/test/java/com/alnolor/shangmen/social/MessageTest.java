package com.alnolor.shangmen.social;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;

import com.alnolor.shangmen.MainActivity;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.mine.FansActivity;
import com.alnolor.shangmen.fragment.MessageFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import io.rong.imkit.ConversationActivity;
import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Messages tab: a chat started from a profile is listed with the name from the server and opens again; the fans button. */
public class MessageTest extends SocialCase {

    /** The message tab's view, once MainActivity shows it. */
    static View tab(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void chatFromProfileShowsInConversationListWithNameFromServer() throws Exception {
        user(81, "消息甲", "0.00");
        synchronized (db()) {
            user(82, "消息乙", "0.00").put("headimg", "/uploads/head-82.png");
        }
        ActivityController<MainActivity> ctl = enter(81);
        Activity main = ctl.get();
        // shown, left and shown again: the message tab then sets its user-info provider
        tap(main.findViewById(R.id.item_04));
        tap(main.findViewById(R.id.item_01));
        tap(main.findViewById(R.id.item_04));

        // the profile's chat button opens the chat with its name and the gift button
        ActivityController<?> chat = chatFromProfile(82, "消息乙");
        Intent started = chat.getIntent();
        assertEquals("82", started.getData().getQueryParameter("targetId"));
        assertEquals(ConversationActivity.class.getName(),
                main.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        assertEquals("消息乙", chat.get().getTitle().toString());
        assertNotNull("the gift button", withText(chat.get().getWindow().getDecorView(), "礼物"));

        // back on the message tab the chat is listed under the name and head from the server
        ctl.pause().resume();
        waitFor("the name from the server", () -> rows(find(tab(main), ListView.class)).contains("消息乙"));
        assertEquals("http://www.app-server.example/uploads/head-82.png", RongIM.getUserInfo("82").getPortraitUri().toString());

        // opening the row opens the private chat again
        ListView conversations = find(tab(main), ListView.class);
        int row = rows(conversations).indexOf("消息乙");
        conversations.performItemClick(conversations.getAdapter().getView(row, null, conversations), row, row);
        Intent again = nextStarted(main);
        assertEquals("82", again.getData().getQueryParameter("targetId"));
        assertEquals("消息乙", again.getData().getQueryParameter("title"));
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
        assertEquals("粉丝", fans.getStringExtra("title"));
    }
}
