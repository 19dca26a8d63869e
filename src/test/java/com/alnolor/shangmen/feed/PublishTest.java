/*
 * Checks publishing a post. pictures writes files into the public pictures folder for the picker
 * to list, and album opens that picker from the publish screen's add dialog. The first test
 * publishes text and two pictures from My posts, then follows the post into the store, the upload
 * folder, a refreshed My posts and the nearby feed. The second test checks the picker's limit and
 * that an empty post is refused.
 */
package com.alnolor.shangmen.feed;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.mine.DongTaiActivity;
import com.alnolor.shangmen.activity.mine.DongTaiFaBuActivity;
import com.alnolor.shangmen.activity.pic.PicActivity;
import com.alnolor.shangmen.fragment.FindFragment;
import com.alnolor.shangmen.until.MyApp;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import server.Rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a post with text, pictures from the picture folder and the stored place. */
public class PublishTest extends FeedCase {

    /** Puts pictures into the device's picture folder, as a person would. */
    static void pictures(String... names) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Without mkdirs, FileOutputStream fails when the folder does not exist yet.
        dir.mkdirs();
        for (String n : names) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, n))) {
                // Every file holds the same kind of short UTF-8 text; only the .png and .jpg files
                // show up in the picker below.
                out.write(("picture " + n).getBytes("UTF-8"));
            }
        }
    }

    /** Taps "打开手机相册" on the publish screen and returns the picker it opens for result 1. */
    static PicActivity album(Activity fabu, int count) throws Exception {
        tap(fabu.findViewById(R.id.tv_add));
        // Item 1 of the add dialog is the album; the picker is started for result with request
        // code 1 and a count extra giving the most pictures allowed.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 0);
        ShadowActivity.IntentForResult pick = shadowOf(fabu).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        assertEquals(count, pick.intent.getIntExtra("count", 0));
        return open(pick.intent);
    }

    @Test
    public void publishWithPicturesShowsInMyPostsAndFeed() throws Exception {
        Rec me = user(71, "发布者");
        pictures("a.png", "b.jpg", "note.txt");
        DongTaiActivity mine = myPosts(71);
        ListView list = (ListView) mine.findViewById(R.id.swipe_target);
        tap(mine.findViewById(R.id.tv_title_right));
        DongTaiFaBuActivity fabu = open(nextStarted(mine));
        // The city was stored in preferences when myPosts opened the home tab, and the publish
        // screen shows it as the address.
        String city = MyApp.preferenceProvider.getCityStr();
        assertTrue(city != null && !city.isEmpty());
        assertEquals(city, ((TextView) fabu.findViewById(R.id.tv_address)).getText().toString());
        ((EditText) fabu.findViewById(R.id.et_content)).setText("新发的动态");

        PicActivity pic = album(fabu, 9);
        GridView grid = (GridView) pic.findViewById(R.id.gv_pic);
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 0);
        tap(pic.findViewById(R.id.tv_title_right));
        assertTrue(pic.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(pic).getResultCode());
        Intent chosen = shadowOf(pic).getResultIntent();
        assertEquals(2, chosen.getStringArrayListExtra("data").size());
        // Robolectric does not pass the picker's result back by itself, so it is handed to the
        // publish screen here.
        shadowOf(fabu).receiveResult(new Intent(fabu, PicActivity.class), Activity.RESULT_OK, chosen);
        assertEquals(2, ((GridView) fabu.findViewById(R.id.gv_pic)).getAdapter().getCount());

        tap(fabu.findViewById(R.id.tv_title_right));
        waitToast("发布成功");
        assertTrue(fabu.isFinishing());
        Rec p;
        synchronized (db()) {
            p = db().find("posts", "content", "新发的动态");
        }
        // The stored post takes its address, lat and lng from the preferences, not from the user's
        // record.
        assertEquals(city, p.s("address"));
        assertEquals(Double.parseDouble(MyApp.preferenceProvider.getlatitude()), p.d("lat"), 1e-9);
        assertEquals(Double.parseDouble(MyApp.preferenceProvider.getlongitude()), p.d("lng"), 1e-9);
        List<?> photos = (List<?>) p.get("photo");
        assertEquals(2, photos.size());
        // Photo paths start with /uploads/; the rest names the file written to the upload folder
        // under target.
        assertTrue(new File("target/standin-uploads", photos.get(0).toString().substring("/uploads/".length())).isFile());

        ((SwipeToLoadLayout) mine.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // The refreshed list shows the new post first, with the city and its photo count of two.
        waitFor("the new post in My posts", () -> rowWith(list, "新发的动态 " + city + " 共2张") == 0);
        synchronized (db()) {
            me.with("lat", p.d("lat")).with("lng", p.d("lng")); // the nearby tab measures from where the user is
        }
        // FeedTest.feed waits for the nearby tab, which must now list the new post since the user
        // stands at its place.
        FindFragment feed = FeedTest.feed(71);
        waitRow(FeedTest.list(feed), "新发的动态");
    }

    @Test
    public void pickerKeepsToItsCountAndAnEmptyPostIsRefused() throws Exception {
        user(72, "空发布");
        pictures("c.png", "d.png");
        signIn("13900000072");
        // Opened with count 1, the picker refuses the second pick with a toast and returns only
        // one path.
        PicActivity pic = open(new Intent(RuntimeEnvironment.getApplication(), PicActivity.class).putExtra("count", 1));
        GridView grid = (GridView) pic.findViewById(R.id.gv_pic);
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 1, 0);
        assertEquals("最多选择1张", ShadowToast.getTextOfLatestToast());
        tap(pic.findViewById(R.id.tv_title_right));
        assertEquals(1, shadowOf(pic).getResultIntent().getStringArrayListExtra("data").size());
        DongTaiFaBuActivity fabu = open(new Intent(RuntimeEnvironment.getApplication(), DongTaiFaBuActivity.class));

        tap(fabu.findViewById(R.id.tv_title_right));
        // Publishing with no text and no pictures is refused: the screen stays open and user 72
        // has no post in the store.
        waitToast("请输入动态内容或选择图片");
        assertFalse(fabu.isFinishing());
        assertEquals(0, count("posts", "uid", 72));
    }
}
