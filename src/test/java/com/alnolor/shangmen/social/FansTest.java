/*
 * Opens the fans and footprint screens, each with a title extra that picks its list (关注 or 粉丝,
 * 浏览足迹 or 最近来访). Users, follows and footprints are seeded first, then one user signs in. Rows are
 * compared as whole strings in order, and the follow button of a row is tapped through a view
 * built from the adapter.
 */
package com.alnolor.shangmen.social;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.find.UserDetailActivity;
import com.alnolor.shangmen.activity.mine.FansActivity;
import com.alnolor.shangmen.activity.mine.ZuJiActivity;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.Rec;
import server.Store;

import static org.junit.Assert.assertEquals;

/** Fans and following, footprints and visitors: the lists from the server, paging, following from a row, opening a user. */
public class FansTest extends SocialCase {

    /**
     * Also checks that the title bar shows the title passed in the extra.
     */
    static Activity screen(Class<?> cls, String title) throws Exception {
        Activity a = open(new Intent(RuntimeEnvironment.getApplication(), cls).putExtra("title", title));
        assertEquals(title, ((TextView) a.findViewById(R.id.tv_title_center)).getText().toString());
        return a;
    }

    /**
     * Exact, ordered equality; list(a) can be null until the screen's list exists.
     */
    static void waitRows(Activity a, String... expected) {
        waitFor(Arrays.toString(expected), () -> list(a) != null && rows(list(a)).equals(Arrays.asList(expected)));
    }

    static void tapButton(Activity a, int row) {
        ListView list = list(a);
        // A fresh row view comes from the adapter; its button click is handled by whatever
        // listener getView attached.
        list.getAdapter().getView(row, null, list).findViewById(R.id.tv_huanzhu).performClick();
    }

    @Test
    public void followingAndFansListsFollowBackAndOpenUser() throws Exception {
        user(87, "粉丝主", "0.00");
        user(88, "互关者", "0.00");
        user(89, "新粉丝", "0.00");
        // Users 87 and 88 follow each other, and 89 follows 87 only.
        follow(87, 88);
        follow(88, 87);
        follow(89, 87);
        signIn("13900000087");

        waitRows(screen(FansActivity.class, "关注"), "互关者 签名88 互相关注");

        Activity fans = screen(FansActivity.class, "粉丝");
        // Fan 89 is listed first with a plain follow button; following back turns that row to
        // mutual.
        waitRows(fans, "新粉丝 签名89 关注", "互关者 签名88 互相关注");
        tapButton(fans, 0);
        waitRows(fans, "新粉丝 签名89 互相关注", "互关者 签名88 互相关注");

        ListView list = list(fans);
        list.getAdapter().getView(1, null, list).findViewById(R.id.rl_item).performClick();
        Intent user = nextStarted(fans);
        assertEquals(UserDetailActivity.class.getName(), user.getComponent().getClassName());
        // A row tap opens that user's detail screen, passing the id as a String.
        assertEquals("88", user.getStringExtra("id"));
    }

    @Test
    public void footprintsPagedFollowFromRowAndVisitorsShowTimes() throws Exception {
        user(90, "看客", "0.00");
        user(91, "被看者", "0.00");
        Store db = db();
        synchronized (db) {
            // Ten footprints run from 9100 at 08:00 to 9109 at 08:09, and a later one goes to 91
            // on the next day.
            for (int i = 0; i < 10; i++) {
                user(9100 + i, "路人" + i, "0.00");
                db.table("footprints").add(new Rec().with("uid", 90).with("vid", 9100 + i).with("times", "2026-12-09 08:0" + i));
            }
            db.table("footprints").add(new Rec().with("uid", 90).with("vid", 91).with("times", "2026-12-10 09:30"));
            db.table("footprints").add(new Rec().with("uid", 91).with("vid", 90).with("times", "2026-12-11 20:15"));
        }
        signIn("13900000090");

        Activity zuji = screen(ZuJiActivity.class, "浏览足迹");
        waitFor("the first page", () -> list(zuji) != null && rows(list(zuji)).size() == 10);
        // Newest comes first and a page holds 10 rows: 被看者, then 路人9 down to 路人1, with 路人0, the
        // oldest, arriving on the next page as row 11.
        assertEquals("被看者 签名91 关注", rows(list(zuji)).get(0));
        ((SwipeToLoadLayout) zuji.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        waitFor("the next page", () -> rows(list(zuji)).size() == 11);
        assertEquals("路人0 签名9100 关注", rows(list(zuji)).get(10));
        tapButton(zuji, 0);
        waitFor("followed", () -> rows(list(zuji)).indexOf("被看者 签名91 已关注") == 0);

        // Visitors are those who viewed user 90; each row shows the visit time where the footprint
        // list shows a button.
        waitRows(screen(ZuJiActivity.class, "最近来访"), "被看者 签名91 2026-12-11 20:15");
    }

    @Test
    public void followFailureIsShown() throws Exception {
        user(92, "孤单", "0.00");
        Store db = db();
        synchronized (db) {
            // The footprint points at id 92000, which has no user, so its row shows only the
            // button and following it fails.
            db.table("footprints").add(new Rec().with("uid", 92).with("vid", 92000).with("times", "2026-12-12 08:00"));
        }
        signIn("13900000092");
        Activity zuji = screen(ZuJiActivity.class, "浏览足迹");
        waitRows(zuji, "关注");
        tapButton(zuji, 0);
        waitFor("the failure", () -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
