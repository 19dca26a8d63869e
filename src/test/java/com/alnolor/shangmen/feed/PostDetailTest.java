/*
 * Checks the post detail screen, opened straight from an intent carrying the post id or from a row
 * of My posts, against posts and comments seeded into the store. detail opens it and waits until
 * tv_time has text, which marks the post as shown. One test covers the comment list and its input,
 * comment and post likes, follow, share and the author link; the other deletes a post from My
 * posts and then reopens it.
 */
package com.alnolor.shangmen.feed;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.find.FindDetailActivity;
import com.alnolor.shangmen.activity.find.UserDetailActivity;
import com.alnolor.shangmen.activity.mine.DongTaiActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import server.Rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A post's detail: photos, comments, likes, follow, author, share; deleting one's own post from My posts. */
public class PostDetailTest extends FeedCase {

    static FindDetailActivity detail(String id) throws Exception {
        FindDetailActivity a = open(new Intent(RuntimeEnvironment.getApplication(), FindDetailActivity.class).putExtra("id", id));
        waitFor("the post", () -> ((TextView) a.findViewById(R.id.tv_time)).length() > 0);
        return a;
    }

    static TextView text(Activity a, int id) {
        return (TextView) a.findViewById(id);
    }

    @Test
    public void commentLikeFollowOpenAuthorAndShare() throws Exception {
        user(65, "评论的");
        user(66, "作者");
        String id = post(66, "今天去爬山了", 1, "/uploads/seed-post-1.png", "/uploads/seed-post-2.png");
        // The comment is seeded directly; its post field holds the number, since post returned the
        // id as a string.
        synchronized (db()) {
            db().add("post_comments", new Rec().with("post", Integer.parseInt(id)).with("uid", 66).with("content", "沙发").with("addtime", "2026-12-05 12:30"));
        }
        signIn("13900000065");
        synchronized (db()) { // the post's reply waits for the store: the author and follow are tapped before it
            FindDetailActivity early = open(new Intent(RuntimeEnvironment.getApplication(), FindDetailActivity.class).putExtra("id", id));
            tap(early.findViewById(R.id.imagehead));
            tap(early.findViewById(R.id.tv_guanzhu));
            // Nothing was started: tapping the head before the post arrives opens no author page.
            assertEquals(null, Shadows.shadowOf(early).getNextStartedActivity());
        }
        FindDetailActivity a = detail(id);
        ListView list = (ListView) a.findViewById(R.id.swipe_target);
        // list.getAdapter() is the header wrapper, so position 0 is the post's header; 66 lies
        // 0.001 degree of latitude from 65, shown as 0.11km.
        assertEquals(Arrays.asList("作者", "0.11km", "+关注", "今天去爬山了", "2026-12-05 12:00"),
                shown(list.getAdapter().getView(0, null, list)));
        assertEquals(2, ((GridView) a.findViewById(R.id.imagecontent)).getAdapter().getCount());
        // rows unwraps the header adapter, so it reads only comments: author, floor number run
        // into the time, content and like count.
        waitFor("the comment", () -> rows(list).equals(Arrays.asList("作者 1楼2026-12-05 12:30 沙发 0")));

        // An empty comment is refused with a toast.
        tap(a.findViewById(R.id.tvSubmit));
        assertEquals("请先填写评论", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_dianping)).setText("好风景");
        tap(a.findViewById(R.id.tvSubmit));
        waitToast("评论成功");
        // The new comment is the second floor, by the commenter, with no likes, and the input box
        // is emptied afterwards.
        waitFor("two comments", () -> rows(list).size() == 2 && rows(list).get(1).startsWith("评论的 2楼") && rows(list).get(1).endsWith("好风景 0"));
        assertEquals("", text(a, R.id.et_dianping).getText().toString());

        // A comment like toggles, so a second tap takes it back, while a second post like further
        // down is refused.
        tap(row(list, 0).findViewById(R.id.ll_zan));
        waitFor("comment liked", () -> rows(list).get(0).endsWith("沙发 1"));
        tap(row(list, 0).findViewById(R.id.ll_zan));
        waitFor("comment unliked", () -> rows(list).get(0).endsWith("沙发 0"));

        tap(a.findViewById(R.id.iv_zan));
        waitFor("post liked", () -> icon(a.findViewById(R.id.iv_zan)) == R.drawable.dianzan_active);
        // count compares text forms, so the string id matches the stored post field.
        assertEquals(1, count("post_likes", "post", id));
        tap(a.findViewById(R.id.iv_zan));
        assertEquals("已经点过赞！", ShadowToast.getTextOfLatestToast());

        tap(a.findViewById(R.id.tv_guanzhu));
        waitFor("followed", () -> "已关注".equals(text(a, R.id.tv_guanzhu).getText().toString()));

        tap(a.findViewById(R.id.iv_fenxiang));
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 0);
        waitToast("成功了");

        tap(a.findViewById(R.id.imagehead));
        Intent author = nextStarted(a);
        assertEquals(UserDetailActivity.class.getName(), author.getComponent().getClassName());
        assertEquals("66", author.getStringExtra("id"));
    }

    @Test
    public void deleteOwnPostFromMyPosts() throws Exception {
        user(67, "删动态的");
        post(67, "要删掉的这条", 1);
        DongTaiActivity mine = myPosts(67);
        ListView list = (ListView) mine.findViewById(R.id.swipe_target);
        waitRow(list, "要删掉的这条");
        list.performItemClick(null, rowWith(list, "要删掉的这条"), 0);
        Intent open = nextStarted(mine);
        // Rows of My posts open the detail with style wode, which shows the delete button and
        // hides follow.
        assertEquals("wode", open.getStringExtra("style"));
        FindDetailActivity a = open(open);
        waitFor("the post", () -> ((TextView) a.findViewById(R.id.tv_time)).length() > 0);
        assertTrue(a.findViewById(R.id.iv_delete).isShown());
        assertTrue(!a.findViewById(R.id.tv_guanzhu).isShown());
        tap(a.findViewById(R.id.iv_delete));
        waitToast("删除成功");
        assertTrue(a.isFinishing());

        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) mine.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // After a refresh My posts is empty; reopening the same intent then gives the deleted
        // toast and leaves tv_time empty.
        waitFor("the list without it", () -> rows(list).isEmpty());
        FindDetailActivity gone = open(open);
        waitToast("该动态已删除");
        assertEquals("", text(gone, R.id.tv_time).getText().toString());
    }
}
