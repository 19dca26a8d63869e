/*
 * Sends a gift from a chat opened through a profile, then checks the sender's balance and the
 * chat's messages. giftScreen taps the chat's gift button, opens the GiftActivity it starts and
 * waits for three gifts. choose lays the grid out so the picked position has a view to click.
 */
package com.alnolor.shangmen.social;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.GiftActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.rong.imkit.RongIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A gift from the chat's gift button: listed from the server, paid from the balance, shown in the chat. */
public class GiftTest extends SocialCase {

    /** The gift screen that the chat's gift button opens. */
    static GiftActivity giftScreen(ActivityController<?> chat) throws Exception {
        // The gift button is located by its text within the chat window rather than by id.
        Activity screen = chat.get();
        tap(withText(screen.getWindow().getDecorView(), "礼物"));
        Intent intent = nextStarted(screen);
        GiftActivity gifts = open(intent);
        // The gift list loads asynchronously; three items are expected.
        waitFor("the gifts", () -> ((RecyclerView) gifts.findViewById(R.id.rv_gift)).getAdapter().getItemCount() == 3);
        return gifts;
    }

    /** Lays the gift grid out and returns it. */
    static RecyclerView grid(GiftActivity gifts) {
        RecyclerView rv = (RecyclerView) gifts.findViewById(R.id.rv_gift);
        // Without a measure and layout the RecyclerView binds no holders, and
        // findViewHolderForAdapterPosition would return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    static void choose(GiftActivity gifts, int position) {
        grid(gifts).findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void sendGiftFromChat() throws Exception {
        // The balance of 50.00 covers any one gift, and the 10-coin gift leaves 40.00.
        user(84, "送礼甲", "50.00");
        user(85, "收礼乙", "0.00");
        enter(84);
        ActivityController<?> chat = chatFromProfile(85, "收礼乙");
        GiftActivity gifts = giftScreen(chat);
        assertEquals("85", gifts.getIntent().getStringExtra("USER_ID"));
        grid(gifts);
        // The grid is laid out first so that every gift's name and price can be found among the
        // texts.
        assertTrue(texts(gifts).toString(), texts(gifts).containsAll(java.util.Arrays.asList("玫瑰", "1尚门币", "蛋糕", "10尚门币", "跑车", "100尚门币")));

        choose(gifts, 1);
        tap(gifts.findViewById(R.id.btn_gift_send));
        waitFor("the gift sent", gifts::isFinishing);
        assertEquals("赠送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("40.00", user(84, "", "").s("balance"));

        // Pausing and resuming the chat makes it show the sent gift.
        chat.pause().resume();
        assertEquals("[送礼甲 蛋糕 10尚门币]", rows(list(chat.get())).toString());
    }

    @Test
    public void giftBeyondTheBalanceIsRefused() throws Exception {
        user(85, "收礼乙", "0.00");
        // A balance of 5.00 is below the 100-coin gift at position 2.
        user(86, "送礼丙", "5.00");
        signIn("13900000086");
        GiftActivity gifts = giftScreen(chatFromProfile(85, "收礼乙"));
        // The message count is taken before sending, so the test can check that a refused gift
        // adds nothing.
        int sent = RongIM.getInstance().getMessages("85").size();
        choose(gifts, 2);
        tap(gifts.findViewById(R.id.btn_gift_send));
        waitFor("the reply", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("5.00", user(86, "", "").s("balance"));
        assertEquals(sent, RongIM.getInstance().getMessages("85").size());
        assertFalse(gifts.isFinishing());
    }
}
