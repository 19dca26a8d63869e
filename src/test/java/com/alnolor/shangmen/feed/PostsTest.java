/*
 * Checks the screens that list one user's posts. DongTaiActivity for one's own posts has a
 * published and an unpublished tab, pages by ten and appends each page, and drops a page whose
 * reply comes after the tab changed. Opened with another user's mid, name and age extras, it shows
 * that name. HomeDongTaiActivity shows another user's header and posts, and its style extra
 * decides whether the top bar and chat button appear. Its title menu shares, reports and
 * blacklists.
 */
package com.alnolor.shangmen.feed;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.find.FindDetailActivity;
import com.alnolor.shangmen.activity.mine.DongTaiActivity;
import com.alnolor.shangmen.activity.mine.DongTaiFaBuActivity;
import com.alnolor.shangmen.activity.mine.HomeDongTaiActivity;
import com.alnolor.shangmen.activity.mine.JuBaoActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.until.DataProvider;
import com.alnolor.shangmen.until.MyApp;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My posts (two lists by type, paged, a page late after a tab switch); another user's page from the online list (their name); another user's posts (head, paged posts, follow, chat, share, report, blacklist). */
public class PostsTest extends FeedCase {

    @Test
    public void myPostsByTypePagedAndPublishButton() throws Exception {
        user(68, "我自己");
        // Eleven published posts with one photo each fill page 1 with ten and leave one for page
        // 2; the draft has type 2.
        for (int i = 1; i <= 11; i++) post(68, "已发" + i, 1, "/uploads/seed-post-3.png");
        post(68, "草稿一", 2);
        DongTaiActivity a = myPosts(68);
        ListView list = (ListView) a.findViewById(R.id.swipe_target);
        waitFor("page 1", () -> rows(list).size() == 10);
        // A row reads day and month from addtime, then content, address and photo count, newest
        // first.
        assertEquals("05 12月 已发11 杭州市 共1张", rows(list).get(0));
        assertEquals("我自己", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        ((SwipeToLoadLayout) a.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // The trailing space in "已发1 " keeps it from matching "已发10" or "已发11", so index 10 is the
        // oldest post.
        waitFor("page 2 appended", () -> rows(list).size() == 11 && rowWith(list, "已发1 ") == 10);

        tap(a.findViewById(R.id.rl_weifabu));
        // The draft row has no photo-count part, since it has no photos, and tapping it starts
        // nothing.
        waitFor("the unpublished list", () -> rows(list).equals(Arrays.asList("05 12月 草稿一 杭州市")));
        list.performItemClick(null, 0, 0);
        waitFor("idle", () -> true);
        assertEquals(null, Shadows.shadowOf(a).getNextStartedActivity());
        tap(a.findViewById(R.id.rl_yifabu));
        waitFor("the published list again", () -> rows(list).size() == 10);

        tap(a.findViewById(R.id.tv_title_right));
        assertEquals(DongTaiFaBuActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        // 未发布 is chosen while 已发布's page is still on its way; that page comes after the drafts
        final Runnable[] published = new Runnable[1];
        MyApp.dataProvider = new DataProvider() {
            @Override
            public void getfabu(int page, int type, String mid, UniBaseJsonHttpResponseHandler handler) {
                // Requests for type 1 now hold their reply in published[0]; type 2 replies pass
                // through unchanged.
                super.getfabu(page, type, mid, type == 1 ? later(handler, published) : handler);
            }
        };
        // The published tab is chosen and then left before its page comes back.
        tap(a.findViewById(R.id.rl_yifabu));
        tap(a.findViewById(R.id.rl_weifabu));
        waitFor("the drafts and the other page", () -> rowWith(list, "草稿一") >= 0 && published[0] != null);
        // Delivering the held page after the drafts are shown must leave only the draft row.
        published[0].run();
        waitFor("idle", () -> true);
        assertEquals(Arrays.asList("05 12月 草稿一 杭州市"), rows(list));
    }

    @Test
    public void anotherUsersPageFromTheOnlineListShowsTheirName() throws Exception {
        user(68, "我自己");
        user(69, "访客");
        signIn("13900000068");
        DongTaiActivity a = open(new Intent(RuntimeEnvironment.getApplication(), DongTaiActivity.class)
                .putExtra("mid", "69").putExtra("name", "访客").putExtra("age", ""));
        // The name comes from the intent extra, and the address stays empty.
        assertEquals("访客", text(a, R.id.tv_name));
        assertEquals("", text(a, R.id.tv_address));
    }

    /**
     * style decides the layout: zaixian shows the top bar and chat button, while other hides both
     * but keeps follow, as the last test checks.
     */
    static HomeDongTaiActivity other(String mid, String style) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), HomeDongTaiActivity.class)
                .putExtra("mid", mid).putExtra("name", "").putExtra("age", "").putExtra("style", style));
    }

    /**
     * Returns the string, unlike PostDetailTest.text, which returns the view.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void anotherUsersPostsFollowChatShareReportAndBlacklist() throws Exception {
        user(69, "访客");
        user(70, "主页主人");
        String id = null;
        // id ends as the newest post's id, which is row 0; the unpublished post never appears.
        for (int i = 1; i <= 11; i++) id = post(70, "主人的动态" + i, 1);
        post(70, "没发布的", 2);
        signIn("13900000069");
        HomeDongTaiActivity a = other("70", "zaixian");
        ListView list = (ListView) a.findViewById(R.id.swipe_target);
        waitFor("page 1", () -> rows(list).size() == 10 && rows(list).get(0).equals("05 12月 主人的动态11 杭州市"));
        assertEquals("主页主人", text(a, R.id.tv_name));
        // The header values come from user 70's record in the store; sex 2 shows icon_wuman.
        assertEquals("粉丝：0", text(a, R.id.tv_fans));
        assertEquals("LV2.0", text(a, R.id.tv_level));
        assertEquals("杭州市", text(a, R.id.tv_address));
        assertEquals(R.drawable.icon_wuman, icon(a.findViewById(R.id.iv_sex)));
        assertEquals("+关注", text(a, R.id.tv_guanzhu));
        ((SwipeToLoadLayout) a.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        waitFor("page 2 appended", () -> rows(list).size() == 11 && rowWith(list, "主人的动态1 ") == 10);

        tap(a.findViewById(R.id.tv_guanzhu));
        // Following raises the fans count to 1 and reloads from page 1, dropping the appended row.
        waitFor("followed", () -> "已关注".equals(text(a, R.id.tv_guanzhu)) && "粉丝：1".equals(text(a, R.id.tv_fans)));
        waitFor("reloaded from page 1", () -> rows(list).size() == 10);

        list.performItemClick(null, 0, 0);
        Intent post = nextStarted(a);
        assertEquals(FindDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(id, post.getStringExtra("id"));

        tap(a.findViewById(R.id.iv_liaoyiliao));
        // The chat intent carries the author's id as its targetId query parameter.
        assertEquals("70", nextStarted(a).getData().getQueryParameter("targetId"));

        tap(a.findViewById(R.id.tv_title_right));
        android.widget.PopupWindow pop = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Each menu pick dismisses the popup: ll_share_0 shares, ll_share_5 opens reporting, and
        // ll_share_6 blacklists.
        tap(pop.getContentView().findViewById(R.id.ll_share_0));
        waitToast(" 分享成功啦！");
        assertFalse(pop.isShowing());

        tap(a.findViewById(R.id.tv_title_right));
        pop = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(pop.getContentView().findViewById(R.id.ll_share_5));
        assertEquals(JuBaoActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertFalse(pop.isShowing());

        tap(a.findViewById(R.id.tv_title_right));
        pop = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(pop.getContentView().findViewById(R.id.ll_share_6));
        waitToast("拉黑成功");
        // Blacklisting removes the follow made above and adds one blacklist record for user 69.
        assertEquals(0, count("follows", "uid", 69));
        assertEquals(1, count("blacklist", "uid", 69));

        HomeDongTaiActivity plain = other("70", "other");
        assertFalse(plain.findViewById(R.id.llTop).isShown());
        assertFalse(plain.findViewById(R.id.iv_liaoyiliao).isShown());
        assertTrue(plain.findViewById(R.id.tv_guanzhu).isShown());
    }
}
