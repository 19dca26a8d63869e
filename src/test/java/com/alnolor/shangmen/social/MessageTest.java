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
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import io.rong.imkit.ConversationActivity;
import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Messages tab: the conversation list with names from the server, private chats, the fans button. */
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
    public void conversationListShowsChatsWithNamesFromServer() throws Exception {
        user(81, "消息甲", "0.00");
        user(82, "消息乙", "0.00");
        ActivityController<MainActivity> ctl = enter(81);
        Activity main = ctl.get();
        tap(main.findViewById(R.id.item_04));
        waitFor("the conversation list", () -> tab(main) != null && find(tab(main), ListView.class) != null);

        // a chat started the way a profile does it, but with no title: the list asks the server for the name
        RongIM.getInstance().startPrivateChat(main, "82", null);
        Intent chat = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("82", chat.getData().getQueryParameter("targetId"));
        tap(main.findViewById(R.id.item_01));
        tap(main.findViewById(R.id.item_04));
        waitFor("the name from the server", () -> {
            ctl.pause().resume();
            return rows(find(tab(main), ListView.class)).contains("消息乙");
        });

        // opening the row opens the private chat with its name
        ListView conversations = find(tab(main), ListView.class);
        int row = rows(conversations).indexOf("消息乙");
        conversations.performItemClick(conversations.getAdapter().getView(row, null, conversations), row, row);
        Intent again = nextStarted(main);
        assertEquals("82", again.getData().getQueryParameter("targetId"));
        assertEquals(ConversationActivity.class.getName(),
                main.getPackageManager().resolveActivity(again, 0).activityInfo.name);
        Activity screen = Robolectric.buildActivity(ConversationActivity.class, again).setup().get();
        assertEquals("消息乙", screen.getTitle().toString());
        assertNotNull("the gift button", withText(screen.getWindow().getDecorView(), "礼物"));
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
