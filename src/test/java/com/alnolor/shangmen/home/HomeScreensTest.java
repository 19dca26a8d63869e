/*
 * Drives the screens opened from home through Robolectric against the server store that HomeCase
 * provides, then asserts on rendered rows, started intents and activity results. Each test seeds
 * the store first, using fixed ids so reruns find the same data. It then signs in, opens the
 * activity and waits for each asynchronous load before tapping. Direct store edits in this file
 * are made while holding the store's monitor. The scanner test feeds synthetic NV21 preview frames
 * to the shadow camera. The region test appends two provinces to the store's region tree once and
 * walks the three wheels through complete and incomplete choices.
 */
package com.alnolor.shangmen.home;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.CityLocationDialogActivity;
import com.alnolor.shangmen.activity.home.ErJiShaiXuanActivity;
import com.alnolor.shangmen.activity.home.PhotoViewActivity;
import com.alnolor.shangmen.activity.home.SaoMaActivity;
import com.alnolor.shangmen.activity.home.SearchActivity;
import com.alnolor.shangmen.activity.home.ZaiXianQuanBuActivity;
import com.alnolor.shangmen.fragment.HomeDetailFragment2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Rec;
import server.Store;
import wheel.widget.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The screens reached from home: category filter, everyone online, search, the QR scanner, the region wheels, the unused pages. */
public class HomeScreensTest extends HomeCase {

    /**
     * Keeps only the text before the first space of each row, which for these grids is the
     * provider's name, so order checks ignore the rest of the row.
     */
    static List<String> names(GridView grid) {
        List<String> out = new ArrayList<>();
        for (String r : rows(grid)) out.add(r.split(" ")[0]);
        return out;
    }

    /**
     * The three providers differ in price, order count, add time and rating, so each sort gives
     * its own order. By price it is 412 (10), 413 (20), 411 (30). By count it is 413 (9), 412 (8),
     * 411 (2). Newest first it is 411, 413, 412. By rating it is 411 (4.8), 412 (4.5), 413 (4.0).
     */
    @Test
    public void categoryFilterSorts() throws Exception {
        user(410, "看分类的", "1");
        user(411, "唱歌小甲", "2");
        user(412, "唱歌小乙", "2");
        user(413, "唱歌小丙", "2");
        category(492, 2, "测试唱歌");
        skill(4921, 411, 492, "30", 2, 4.8, "2026-12-03 10:00");
        skill(4922, 412, 492, "10", 8, 4.5, "2026-12-01 10:00");
        skill(4923, 413, 492, "20", 9, 4.0, "2026-12-02 10:00");
        signIn("13940000410");
        // The screen is started from a bare FragmentActivity and gets the category id, title and
        // style only through extras; the title bar shows the name extra as given.
        ErJiShaiXuanActivity a = open(new Intent(Robolectric.setupActivity(FragmentActivity.class), ErJiShaiXuanActivity.class)
                .putExtra("cateid", "492").putExtra("name", "测试唱歌").putExtra("style", "2"));
        assertEquals("测试唱歌", ((TextView) a.findViewById(R.id.tv_title_center)).getText().toString());
        GridView grid = a.findViewById(R.id.swipe_target);
        // Before any sort tab is tapped, the list already comes in price order.
        waitFor("by price", () -> names(grid).equals(Arrays.asList("唱歌小乙", "唱歌小丙", "唱歌小甲")));
        // A full row for 412 shows its seeded count 8 and price 10.
        assertEquals("唱歌小乙 24 接单8次 离线 10元/次", rows(grid).get(0));
        tap(a.findViewById(R.id.rl_renqi));
        waitFor("by popularity", () -> names(grid).equals(Arrays.asList("唱歌小丙", "唱歌小乙", "唱歌小甲")));
        tap(a.findViewById(R.id.rl_xinxian));
        waitFor("newest first", () -> names(grid).equals(Arrays.asList("唱歌小甲", "唱歌小丙", "唱歌小乙")));
        tap(a.findViewById(R.id.rl_haoping));
        waitFor("best rated first", () -> names(grid).equals(Arrays.asList("唱歌小甲", "唱歌小乙", "唱歌小丙")));
        // The last tapped sort tab's label turns hometextblue, marking which order is active.
        assertEquals(a.getResources().getColor(R.color.hometextblue), ((TextView) a.findViewById(R.id.tv_haoping)).getCurrentTextColor());
        // After the rating sort the first cell is 411; its detail gets the user id, the category
        // id and the style that were passed in.
        tapItem(grid, 0);
        Intent detail = nextStarted(a);
        assertEquals("411 492 2", detail.getStringExtra("id") + " " + detail.getStringExtra("cateid") + " " + detail.getStringExtra("style"));
    }

    /**
     * Eleven providers, one more than a page, check paging. Ids 441 to 451 get skills 4951 to 4961
     * (4950 + id − 440), priced at their own id. The price order therefore puts 451 last, alone on
     * the second page.
     */
    @Test
    public void categoryFilterLoadsMore() throws Exception {
        user(440, "看更多的", "1");
        category(495, 2, "测试跳舞");
        for (int id = 441; id <= 451; id++) {
            user(id, "舞者" + id, "2");
            skill(4950 + id - 440, id, 495, "" + id, 1, 4.0, "2026-12-05 10:00");
        }
        signIn("13940000440");
        ErJiShaiXuanActivity a = open(new Intent(Robolectric.setupActivity(FragmentActivity.class), ErJiShaiXuanActivity.class)
                .putExtra("cateid", "495").putExtra("name", "测试跳舞").putExtra("style", "2"));
        GridView grid = a.findViewById(R.id.swipe_target);
        com.aspsine.swipetoloadlayout.SwipeToLoadLayout more = a.findViewById(R.id.swipeToLoadLayout);
        waitFor("the first page", () -> rows(grid).size() == 10);
        // Setting loadingMore on the layout starts a load-more request without a gesture.
        more.setLoadingMore(true);
        waitFor("the next page after the first", () -> names(grid).size() == 11 && names(grid).get(10).equals("舞者451"));
        more.setLoadingMore(true);
        // The third load finds nothing. The wait ends once the layout's private loadingMore flag
        // is back to false, and the row count must still be 11.
        waitFor("an empty page", () -> !(Boolean) ReflectionHelpers.getField(more, "loadingMore"));
        assertEquals(11, rows(grid).size());
        // Position 10 is the appended row, so its tap opens 451's detail in category 495.
        tapItem(grid, 10);
        Intent detail = nextStarted(a);
        assertEquals("451 495", detail.getStringExtra("id") + " " + detail.getStringExtra("cateid"));
    }

    /**
     * After nobodyOnline(), tokens are issued for twelve users, 421 to 432. That is two more than
     * a ten-row first page holds, so all twelve appear only after a second load.
     */
    @Test
    public void everyoneOnlinePaged() throws Exception {
        user(420, "看在线的", "1");
        nobodyOnline();
        List<String> mine = new ArrayList<>();
        for (int id = 421; id <= 432; id++) {
            mine.add("在线" + id);
            // issueToken runs while holding the store's monitor, like every direct store edit in
            // these tests.
            synchronized (db()) {
                db().issueToken(user(id, "在线" + id, "2"));
            }
        }
        signIn("13940000420");
        ZaiXianQuanBuActivity a = open(new Intent(Robolectric.setupActivity(FragmentActivity.class), ZaiXianQuanBuActivity.class));
        GridView grid = a.findViewById(R.id.swipe_target);
        waitFor("the first page", () -> rows(grid).size() == 10);
        a.<com.aspsine.swipetoloadlayout.SwipeToLoadLayout>findViewById(R.id.swipeToLoadLayout).setLoadingMore(true);
        waitFor("the next page", () -> rows(grid).containsAll(mine));
        // Finds 425 by its row text, whichever page it arrived on.
        int i = rows(grid).indexOf("在线425");
        tapItem(grid, i);
        Intent posts = nextStarted(a);
        // The age extra is empty, which gives the double space; style carries the fixed value
        // zaixian.
        assertEquals("425 在线425  zaixian", posts.getStringExtra("mid") + " " + posts.getStringExtra("name") + " "
                + posts.getStringExtra("age") + " " + posts.getStringExtra("style"));
    }

    @Test
    public void searchOpensTheUser() throws Exception {
        user(415, "搜索的人", "1");
        user(416, "会跳舞的猫", "2");
        home(415);
        // Search is opened from the home tab with a plain start, taken from the shadow and opened
        // here.
        tap(main.findViewById(R.id.rl_search));
        SearchActivity s = open(Shadows.shadowOf(main).getNextStartedActivity());
        ListView list = s.findViewById(R.id.lv_search);
        // Searching with the field empty must only show the prompt toast.
        tap(s.findViewById(R.id.tv_search));
        waitToast("请输入搜索内容");
        ((EditText) s.findViewById(R.id.et_search)).setText("跳舞的");
        tap(s.findViewById(R.id.tv_search));
        waitFor("the result", () -> rows(list).size() == 1);
        // The row's tail from a four-digit year onward is a time; it is stripped so the check
        // holds whenever the test runs.
        assertEquals("会跳舞的猫 24 ID：416 粉丝数：0", rows(list).get(0).replaceAll(" \\d{4}-.*", ""));
        tapItem(list, 0);
        assertEquals("416", nextStarted(s).getStringExtra("id"));
    }

    /** A 640x480 NV21 preview frame (the camera's default size): white, with a QR code of text if there is one. */
    static byte[] frame(String text) throws Exception {
        // NV21 is a full-size luma plane followed by interleaved chroma at quarter resolution, so
        // the buffer is 640 × 480 × 3 / 2 = 460800 bytes.
        byte[] nv21 = new byte[640 * 480 * 3 / 2];
        // Luma 255 makes every pixel white.
        Arrays.fill(nv21, 0, 640 * 480, (byte) 255);
        // Chroma 128 is the neutral value, so the image has no colour.
        Arrays.fill(nv21, 640 * 480, nv21.length, (byte) 128);
        // A null text gives a one-bit matrix whose bit is unset, so no pixel is darkened and the
        // frame stays blank. Otherwise a 400 × 400 QR matrix is encoded.
        BitMatrix qr = text == null ? new BitMatrix(1) : new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        for (int y = 0; y < qr.getHeight(); y++) {
            // Set bits become black luma pixels shifted 120 across and 40 down. The code then
            // spans columns 120 to 519 and rows 40 to 439, inside the 640 × 480 frame.
            for (int x = 0; x < qr.getWidth(); x++) if (qr.get(x, y)) nv21[(y + 40) * 640 + x + 120] = 0;
        }
        return nv21;
    }

    @Test
    public void scanIconReturnsTheCodeToHome() throws Exception {
        user(414, "扫码的人", "1");
        home(414);
        tap(main.findViewById(R.id.iv_scan));
        ShadowActivity.IntentForResult started = Shadows.shadowOf(main).getNextStartedActivityForResult();
        // The request code is masked to its low 16 bits because the support library adds a
        // fragment index above them when a fragment starts an activity for result; what remains
        // must be 20000.
        assertEquals(SaoMaActivity.class.getName() + " 20000", started.intent.getComponent().getClassName() + " " + (started.requestCode & 0xffff));
        SaoMaActivity s = open(started.intent);
        SurfaceView preview = s.findViewById(R.id.sv_preview);
        // The fake surface holder creates no surface itself, so surfaceCreated is called by hand
        // on each registered callback; the next check shows this is what starts the camera
        // preview.
        for (SurfaceHolder.Callback c : Shadows.shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) c.surfaceCreated(preview.getHolder());
        // The activity's private camera field is read so the shadow can push frames to its preview
        // callback.
        Camera camera = ReflectionHelpers.getField(s, "camera");
        assertTrue(Shadows.shadowOf(camera).isPreviewing());
        // A blank frame decodes nothing and must leave the scanner open.
        Shadows.shadowOf(camera).invokePreviewCallback(frame(null));
        assertFalse(s.isFinishing());
        // A frame with a code finishes the scanner with result code 20001 and the decoded text in
        // the result extra.
        Shadows.shadowOf(camera).invokePreviewCallback(frame("shangmen:414"));
        assertTrue(s.isFinishing());
        Intent data = Shadows.shadowOf(s).getResultIntent();
        assertEquals("20001 shangmen:414", Shadows.shadowOf(s).getResultCode() + " " + data.getStringExtra("result"));
        // The result goes back to home with the original request intent, and home echoes it in a
        // toast of the intent's toString().
        Shadows.shadowOf(main).receiveResult(started.intent, 20001, data);
        waitToast(data.toString());
    }

    /**
     * Builds one region record. sub is the key under which subs is stored: steplv2 for a
     * province's cities and steplv3 for a city's districts. A null sub leaves the record with no
     * child key at all.
     */
    static Rec region(String id, String name, String sub, List<Rec> subs) {
        Rec r = new Rec().with("region_id", id).with("local_name", name);
        return sub == null ? r : r.with(sub, subs);
    }

    @Test
    public void regionWheelsReturnTheDistrict() throws Exception {
        Store db = db();
        synchronized (db) {
            // The regions table is shared by all tests, so the two test provinces are appended
            // only if 空省 is not there yet.
            List<Rec> regions = db.table("regions");
            if (regions.stream().noneMatch(r -> r.s("local_name").equals("空省"))) {
                // Province 4 has city 41 with two districts, city 42 with an empty district list
                // and city 43 with a null one; province 5 has no city list.
                regions.add(region("4", "测试省", "steplv2", Arrays.asList(
                        region("41", "丙市", "steplv3", Arrays.asList(region("411", "丙一区", null, null), region("412", "丙二区", null, null))),
                        region("42", "甲市", "steplv3", new ArrayList<>()), region("43", "乙市", "steplv3", null))));
                regions.add(region("5", "空省", "steplv2", null));
            }
        }
        // Only create() has run, so submitting before the wheels are filled must give the prompt
        // toast at once.
        ActivityController<CityLocationDialogActivity> c = Robolectric.buildActivity(CityLocationDialogActivity.class).create();
        CityLocationDialogActivity a = c.get();
        a.findViewById(R.id.btn_submit).performClick();
        assertEquals("选择省市区", ShadowToast.getTextOfLatestToast());
        c.start().resume().visible();
        WheelView province = a.findViewById(R.id.id_province), city = a.findViewById(R.id.id_city), district = a.findViewById(R.id.id_district);
        // The wheels are usable once the province wheel holds the loaded provinces, 广东省 among
        // them.
        waitFor("the regions", () -> province.getText().toString().contains("广东省"));
        // a city with an empty or no district list, a province without cities: nothing to submit
        province.setCurrentItem(3);
        // The district index is set before the city changes, so a district picked for another city
        // must not let city 42 or 43 submit.
        district.setCurrentItem(1);
        city.setCurrentItem(1);
        tap(a.findViewById(R.id.btn_submit));
        assertFalse(a.isFinishing());
        city.setCurrentItem(0);
        district.setCurrentItem(1);
        city.setCurrentItem(2);
        tap(a.findViewById(R.id.btn_submit));
        assertFalse(a.isFinishing());
        // Index 4, a province without cities, also leaves the dialog open.
        province.setCurrentItem(4);
        tap(a.findViewById(R.id.btn_submit));
        assertFalse(a.isFinishing());
        // Province 2, city 1 and district 1 make a complete choice. The result's selectedStr joins
        // the three names and ends with the code 322, and selectedCode repeats that code.
        province.setCurrentItem(2);
        city.setCurrentItem(1);
        district.setCurrentItem(1);
        tap(a.findViewById(R.id.btn_submit));
        Intent r = Shadows.shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(a).getResultCode());
        assertEquals("mainland:广东省/深圳市/福田区:322 322", r.getStringExtra("selectedStr") + " " + r.getStringExtra("selectedCode"));
    }

    @Test
    public void unusedPagesStillWork() throws Exception {
        user(417, "旧首页", "1");
        user(418, "游戏搭子", "2");
        // Category 493 gets one provider and 496 none, so there is one row with users and one
        // empty row.
        category(493, 1, "测试开黑");
        category(496, 1, "测试空类");
        skill(4931, 418, 493, "15", 3, 4.2, "2026-12-04 10:00");
        signIn("13940000417");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // HomeDetailFragment2 is hosted directly in a plain FragmentActivity, and commitNow makes
        // its view exist before the next line reads it.
        HomeDetailFragment2 f = HomeDetailFragment2.newInstance(0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        ListView list = f.getView().findViewById(R.id.swipe_target);
        // A row's text starts with the category name and the look-all label.
        waitFor("the rows", () -> rows(list).contains("测试开黑 查看全部"));
        View row = item(list, rows(list).indexOf("测试开黑 查看全部"));
        GridView users = row.findViewById(R.id.home_gv);
        // Building the 王者荣耀 row in between must leave the first row's grid listing only its own
        // provider.
        item(list, rows(list).indexOf("王者荣耀 查看全部"));
        assertEquals(Arrays.asList("游戏搭子 接单3次 15元/次"), rows(users));
        tapItem(users, 0);
        Intent detail = nextStarted(host);
        assertEquals("418 493", detail.getStringExtra("id") + " " + detail.getStringExtra("cateid"));
        // Look-all on the category with no providers starts nothing.
        tap(item(list, rows(list).indexOf("测试空类 查看全部")).findViewById(R.id.tv_lookall));
        assertNull(Shadows.shadowOf(host).getNextStartedActivity());
        // the row's view scrolled out and reused for another category opens that one
        data(list).getView(rows(list).indexOf("王者荣耀 查看全部"), row, list);
        tap(row.findViewById(R.id.tv_lookall));
        assertEquals("王者荣耀", nextStarted(host).getStringExtra("name"));
        // PhotoViewActivity only has to start without throwing.
        Robolectric.setupActivity(PhotoViewActivity.class);
    }
}
