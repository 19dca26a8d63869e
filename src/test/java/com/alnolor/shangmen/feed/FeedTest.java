/*
 * Drives the feed tab of the main screen under Robolectric, using users and posts seeded into the
 * server's store by the FeedCase helpers. feed signs in, switches to the tab and waits for its
 * first rows; list finds the ListView that rows and rowWith read. The first test walks one feed
 * through like, follow, the three tabs, share and opening a post, then holds a like's reply until
 * another tab has loaded. The second test checks that the followed tab's paging swaps whole pages
 * of ten.
 */
package com.alnolor.shangmen.feed;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.shangmen.MainActivity;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.find.FindDetailActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.fragment.FindFragment;
import com.alnolor.shangmen.until.DataProvider;
import com.alnolor.shangmen.until.MyApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The feed tab: the three tabs, like, follow and share on a row, a row opens the post, a like answered after the tab changed. */
public class FeedTest extends FeedCase {

    /** Signs in and opens the feed tab of the main screen; returns the feed fragment. */
    static FindFragment feed(int uid) {
        // The phone has the form FeedCase.user gives, so uid must be a user seeded there first.
        signIn("139000000" + uid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.item_02));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                // Returns only once the nearby list has at least one row, so callers start from a
                // loaded list; a viewer with no nearby posts makes this wait fail.
                waitFor("the nearby tab", () -> data(list((FindFragment) f)).getCount() > 0);
                return (FindFragment) f;
            }
        }
        throw new AssertionError("no feed tab");
    }

    static ListView list(FindFragment f) {
        // Reads the fragment's view, so this only works after feed has returned.
        return (ListView) f.getView().findViewById(R.id.swipe_target);
    }

    @Test
    public void tabsLikeFollowShareAndOpenPost() throws Exception {
        // Users 61 and 62 sit at lat 30.261 and 30.262 with equal lng; 0.001 degree of latitude is
        // about 111 m, which the row shows as 0.11km.
        user(61, "看动态的");
        user(62, "发动态的");
        String id = post(62, "西湖边散步", 1, "/uploads/seed-post-1.png");
        post(61, "今天没带相机", 1);
        FindFragment find = feed(61);
        ListView list = list(find);
        waitRow(list, "西湖边散步");
        int r = rowWith(list, "西湖边散步");
        // A row reads author, distance, follow button, content and addtime, joined by spaces.
        assertEquals("发动态的 0.11km +关注 西湖边散步 2026-12-05 12:00", rows(list).get(r));
        // Redraws the photo-less post into the view first drawn for the post with a photo; the
        // grid's adapter must be cleared rather than left showing the old photo.
        View recycled = data(list).getView(r, null, list);
        data(list).getView(rowWith(list, "今天没带相机"), recycled, list);
        assertEquals(null, ((GridView) recycled.findViewById(R.id.gv)).getAdapter());

        tap(row(list, r).findViewById(R.id.imagegood));
        waitFor("the like", () -> icon(row(list, r).findViewById(R.id.imagegood)) == R.drawable.ic_like);
        tap(row(list, r).findViewById(R.id.imagegood));
        assertEquals("已经点过赞！", ShadowToast.getTextOfLatestToast());

        tap(row(list, r).findViewById(R.id.tv_huanzhu));
        waitFor("followed", () -> rows(list).contains("发动态的 0.11km 已关注 西湖边散步 2026-12-05 12:00"));

        // tv_guanzhu is the followed tab: choosing it enlarges its text to 21, as getTextSize
        // reports, and the list shrinks to the followed author's one post.
        TextView tab = (TextView) find.getView().findViewById(R.id.tv_guanzhu);
        tap(tab);
        assertEquals(21f, tab.getTextSize(), 0.01);
        waitFor("only followed authors", () -> rows(list).size() == 1 && rowWith(list, "西湖边散步") == 0);
        tap(find.getView().findViewById(R.id.tv_remen));
        waitFor("the hot tab", () -> rows(list).size() > 1 && rowWith(list, "西湖边散步") >= 0);

        tap(row(list, rowWith(list, "西湖边散步")).findViewById(R.id.imageshare));
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        waitToast("成功了");

        list.performItemClick(null, rowWith(list, "西湖边散步"), 0);
        Intent detail = nextStarted(find.getActivity());
        assertEquals(FindDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getStringExtra("id"));

        // the like of my own post (nearest, row 0) is answered only after the hot tab has loaded
        final Runnable[] liked = new Runnable[1];
        // Each like request now goes through later, so its reply is held in liked[0] instead of
        // reaching the row's handler.
        MyApp.dataProvider = new DataProvider() {
            @Override
            public void getzanpengyouquan(String post, UniBaseJsonHttpResponseHandler handler) {
                super.getzanpengyouquan(post, later(handler, liked));
            }
        };
        // On the nearby tab the viewer's own post, at distance 0, is row 0; it is liked and the
        // hot tab is chosen before that reply is delivered.
        tap(find.getView().findViewById(R.id.tv_fujin));
        waitFor("my post first", () -> rowWith(list, "今天没带相机") == 0);
        tap(row(list, 0).findViewById(R.id.imagegood));
        tap(find.getView().findViewById(R.id.tv_remen));
        waitFor("the hot tab and the like's reply", () -> rows(list).size() > 1 && liked[0] != null);
        liked[0].run();
        waitFor("idle", () -> true);
        // The late reply must not touch the hot tab: row 0 is now another post and its like icon
        // stays icon_dianzan.
        assertTrue(rowWith(list, "今天没带相机") != 0);
        assertEquals(R.drawable.icon_dianzan, icon(row(list, 0).findViewById(R.id.imagegood)));
    }

    @Test
    public void followedTabPagesByTenAndEachPageReplacesTheRows() throws Exception {
        user(63, "翻页的");
        user(64, "发很多的");
        for (int i = 1; i <= 12; i++) post(64, "第" + i + "条", 1);
        server.Store db = db();
        synchronized (db) {
            // The follow is written straight into the follows table under the store's lock, so
            // user 63 needs no follow tap.
            db.table("follows").add(new server.Rec().with("uid", 63).with("fid", 64));
        }
        FindFragment find = feed(63);
        ListView list = list(find);
        tap(find.getView().findViewById(R.id.tv_guanzhu));
        waitFor("page 1", () -> rows(list).size() == 10 && rowWith(list, "第12条") == 0);
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) find.getView().findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Loading more replaces the rows with page 2, posts 2 and 1, so post 12 is gone; My posts
        // instead appends its pages.
        waitFor("page 2 in place of page 1", () -> rows(list).size() == 2 && rowWith(list, "第1条") == 1);
        assertTrue(rowWith(list, "第12条") < 0);
    }
}
