/*
 * Runs one test per job around a provider: the profile, the skill page, booking with a coupon,
 * starting, ending and rating an order, the paged order list, a paid video call, a report and the
 * blacklist. Each test seeds users through user, where n gives id 5500 + n and an existing record
 * is reused with nickname and balance reset, plus skills and orders, then signs in by phone and
 * drives the screens. Results are read back from the store under its lock. Some tests hold that
 * lock, or hold back a DataProvider call, to make a tap land before a reply.
 */
package com.alnolor.shangmen.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.EditText;

import com.alnolor.shangmen.MainActivity;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.find.DownOrderActivity;
import com.alnolor.shangmen.activity.find.EvaluateActivity;
import com.alnolor.shangmen.activity.find.JiNengZiZhi;
import com.alnolor.shangmen.activity.find.OrderConfirmActivity;
import com.alnolor.shangmen.activity.find.OrderDetailActivity;
import com.alnolor.shangmen.activity.find.OrderSuccess;
import com.alnolor.shangmen.activity.find.UserDetailActivity;
import com.alnolor.shangmen.activity.home.ShiPinActivity;
import com.alnolor.shangmen.activity.mine.HeiMingDanActivity;
import com.alnolor.shangmen.activity.mine.JuBaoActivity;
import com.alnolor.shangmen.activity.mine.OrderMengerActivity;
import com.alnolor.shangmen.activity.mine.SettingActivity;
import com.alnolor.shangmen.activity.pic.PicActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;
import com.alnolor.shangmen.until.DataProvider;
import com.alnolor.shangmen.until.MyApp;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dawn.videoplayerlibrary.JZVideoPlayerStandard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Collections;

import server.Rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** One test per job of the provider profile, booking, orders, calls, report and blacklist. */
public class OrderJobsTest extends OrderCase {

    @Test
    public void profileShowsProviderFollowsSharesAndBlocks() throws Exception {
        // Sex "1" is the booking side and "2" the provider, as user's comment has it.
        Rec me = user(1, "约单人", "1", "50.00"), pro = user(20, "主页达人", "2", "0.00");
        String skillid = skill(pro, "30");
        post(pro, "周末开黑");
        synchronized (db()) {
            // The audio length 15 is what the profile shows as "15s".
            pro.with("audio", "/uploads/intro20.mp3").with("audiolon", 15);
            db().byId("skills", skillid).put("video", "/uploads/skill20.mp4");
        }
        signIn(phone(pro));
        signIn(phone(me));
        synchronized (db()) { // the profile's reply waits for the store: the audio bar is tapped before it
            UserDetailActivity early = Robolectric.buildActivity(UserDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class).putExtra("id", pro.s("id"))).setup().get();
            // No assertion follows; the tap made before the data arrives only has to pass without
            // an exception.
            click(early, R.id.ll_audio);
        }
        UserDetailActivity a = profile(pro);
        assertTrue(texts(a).containsAll(Arrays.asList("王者荣耀", "30元/局", "接单0次", "ID号码" + pro.s("id"), "在线", "15s", "+关注", "约我")));
        // The one post carries one picture, so the grid has one cell.
        assertEquals(1, ((GridView) a.findViewById(R.id.gv_geren)).getAdapter().getCount());
        ViewPager banner = (ViewPager) a.findViewById(R.id.banner);
        // The skill's video makes the banner's first page a video player.
        waitFor("the video page", () -> banner.getChildCount() > 0 && banner.getChildAt(0) instanceof JZVideoPlayerStandard);

        // Lets the shadow media player play the intro: a duration of 1000 ms and no preparation
        // delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://www.app-host.example/uploads/intro20.mp3"),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        click(a, R.id.ll_audio);
        ImageView bo = (ImageView) a.findViewById(R.id.iv_bo);
        assertTrue(((AnimationDrawable) bo.getDrawable()).isRunning());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds pass the 1000 ms intro, so playback has ended and the animation is gone.
        assertFalse(bo.getDrawable() instanceof AnimationDrawable);

        click(a, R.id.tv_guanzhu);
        waitText(a, "已关注");
        // A second tap undoes the follow.
        click(a, R.id.tv_guanzhu);
        waitText(a, "+关注");

        click(a, R.id.tv_title_right);
        PopupWindow sheet = sheet();
        sheet.getContentView().findViewById(R.id.ll_share_0).performClick();
        // The leading space is part of the toast text.
        assertEquals(" 分享成功啦！", toast());
        click(a, R.id.tv_title_right);
        sheet().getContentView().findViewById(R.id.ll_share_6).performClick();
        waitFor("blocked", () -> !sheet().isShowing());
        // Blocking adds exactly one blacklist row with me as uid and the provider as bid.
        assertEquals(1, count("blacklist", me, pro));
        click(a, R.id.tv_title_right);
        sheet().getContentView().findViewById(R.id.ll_share_5).performClick();
        assertEquals(JuBaoActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        click(a, R.id.tv_liao);
        // Chat starts an intent whose data URI has the scheme "rong".
        assertEquals("rong", nextStarted(a).getData().getScheme());
    }

    @Test
    public void skillDetailShowsTheSkillAndBooks() throws Exception {
        Rec me = user(1, "约单人", "1", "50.00"), pro = user(21, "技能达人", "2", "0.00");
        skill(pro, "30");
        post(pro, "今晚上分");
        synchronized (db()) {
            // An evaluation of the provider, shown later under the skill's reviews.
            db().table("evaluations").add(new Rec().with("uid", me.get("id")).with("pid", pro.get("id"))
                    .with("content", "带飞了").with("starnum", 5).with("addtime", "2026-12-02 10:00"));
        }
        signIn(phone(me));
        final Runnable[] mine = new Runnable[1];
        MyApp.dataProvider = new DataProvider() { // my own profile is asked for only when mine[0] runs
            @Override
            public void getmemessage(UniBaseJsonHttpResponseHandler handler) {
                // The held call goes through the default provider's getmemessage once run.
                mine[0] = () -> super.getmemessage(handler);
            }
        };
        UserDetailActivity a = profile(pro);
        ListView skills = (ListView) a.findViewById(R.id.lv_jineng);
        skills.performItemClick(skills.getChildAt(0), 0, 0);
        waitFor("the tap", () -> true);
        // While my own profile is held back, a tap on the skill starts nothing.
        assertEquals(null, Shadows.shadowOf(a).getNextStartedActivity());
        // mine[0] is set only if the profile screen asked for my profile during setup.
        mine[0].run();
        final Intent[] started = new Intent[1];
        waitFor("the skill opened once my profile is in", () -> {
            // The tap is repeated because the held reply may still be on its way.
            skills.performItemClick(skills.getChildAt(0), 0, 0);
            return (started[0] = Shadows.shadowOf(a).getNextStartedActivity()) != null;
        });
        Intent next = started[0];
        assertEquals(pro.s("id"), next.getStringExtra("uid"));

        JiNengZiZhi detail = open(next);
        waitText(detail, "接单0次");
        waitText(detail, "今晚上分");
        assertTrue(texts(detail).containsAll(Arrays.asList("王者荣耀", "30元/局")));
        click(detail, R.id.rl_pinglun);
        waitText(detail, "带飞了");
        click(detail, R.id.tv_guanzhu);
        waitText(detail, "已关注");
        click(detail, R.id.tv_yue);
        assertEquals(DownOrderActivity.class.getName(), nextStarted(detail).getComponent().getClassName());
    }

    @Test
    public void bookingPaysFromTheBalanceWithACoupon() throws Exception {
        Rec me = user(3, "下单人", "1", "100.00"), pro = user(2, "陪玩小美", "2", "0.00");
        skill(pro, "30");
        String coupon;
        synchronized (db()) {
            coupon = db().add("coupons", new Rec().with("uid", me.get("id")).with("desc", "满减券").with("coupon", "10")
                    .with("endtime", "2099-12-31").with("status", 1)).s("id");
        }
        signIn(phone(me));
        // A null style opens the profile as the feed, fans or a rating would.
        UserDetailActivity a = profile(pro, null);
        // Retried until the profile has loaded what the order screen needs.
        DownOrderActivity down = open(tapUntilStarted(a, R.id.tv_yue));
        waitText(down, "有1张可用");
        ((EditText) down.findViewById(R.id.et_num)).setText("2");
        click(down, R.id.tv_time);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(down, R.id.tv_time).endsWith(" 12:00"));
        click(down, R.id.tv_coupon);
        // Item 1 of the list picks the seeded coupon, as the total below shows.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // 2 rounds at 30 are 60, less the 10 coupon, give 50.0.
        assertEquals("合计：50.0尚门币", text(down, R.id.tv_total));
        click(down, R.id.btn_submit);

        OrderConfirmActivity confirm = open(nextStarted(down));
        assertTrue(texts(confirm).containsAll(Arrays.asList("陪玩小美", "王者荣耀", "50.0尚门币")));
        click(confirm, R.id.tvConfirm);
        Intent success = nextStarted(confirm);
        assertEquals("下单成功", toast());
        // 100.00 less 50 leaves 50.00, and the coupon's status moves from 1 to 2.
        assertEquals("50.00", field("users", me.get("id"), "balance"));
        assertEquals("2", field("coupons", coupon, "status"));

        OrderSuccess paid = open(success);
        waitText(paid, "费用：50.00尚门币");
        click(paid, R.id.tv_chakandingdan);
        // 查看订单 opens the order named by the success screen's id.
        assertEquals(success.getStringExtra("id"), nextStarted(paid).getStringExtra("id"));
        synchronized (db()) { // the summary's reply waits for the store: 查看订单 is tapped before it
            OrderSuccess early = open(success);
            click(early, R.id.tv_chakandingdan);
            assertEquals(success.getStringExtra("id"), nextStarted(early).getStringExtra("id"));
        }
    }

    @Test
    public void providerStartsBuyerEndsThenRates() throws Exception {
        Rec me = user(4, "买家", "1", "0.00"), pro = user(5, "卖家", "2", "0.00");
        // The order starts at status 1, where the provider may start it.
        String id = order(me, pro, skill(pro, "30"), 1);
        signIn(phone(pro));
        OrderDetailActivity a = detail(id);
        waitFor("start button", () -> shown(a, R.id.tv_kaishi));
        click(a, R.id.tv_kaishi);
        waitToast("已确认开始");
        waitFor("end button", () -> shown(a, R.id.tv_jieshu));

        // The buyer ends the order on a fresh detail screen.
        signIn(phone(me));
        OrderDetailActivity b = detail(id);
        waitText(b, "服务人：卖家");
        click(b, R.id.tv_jieshu);
        waitToast("订单已完成");
        waitFor("rate button", () -> shown(b, R.id.tv_pingjia));
        // 24.00 of the order's 30.00 shi_money reaches the provider's income.
        assertEquals("24.00", field("users", pro.get("id"), "income"));
        click(b, R.id.tv_pingjia);
        Intent rate = nextStarted(b);
        assertEquals(id, rate.getStringExtra("id"));

        EvaluateActivity e = open(rate);
        assertTrue(texts(e).contains("已完成"));
        click(e, R.id.rl_geren);
        assertEquals(pro.s("id"), nextStarted(e).getStringExtra("id"));
        // The four tags are loaded before rating.
        waitFor("tags", () -> ((ViewGroup) e.findViewById(R.id.id_flowlayout)).getChildCount() == 4);
        ((RatingBar) e.findViewById(R.id.iv_shop_pf_shanghupingfen)).setRating(4);
        ((EditText) e.findViewById(R.id.et_content)).setText("很准时");
        click(e, R.id.btn_login);
        waitToast("评价成功！");
        assertTrue(e.isFinishing());
        synchronized (db()) {
            Rec last = db().table("evaluations").get(db().table("evaluations").size() - 1);
            // The evaluation keeps the order id, the 4 stars and the first evaltags id, though no
            // tag was tapped.
            assertEquals(Arrays.asList(id, "4", db().table("evaltags").get(0).s("id")), Arrays.asList(last.s("order"), last.s("starnum"), last.s("tagid")));
        }
        UserDetailActivity p = profile(pro);
        // The rating's text shows on the provider's profile.
        assertTrue(texts(p).contains("很准时"));
    }

    @Test
    public void orderListFromMineIsPagedByStatusAndOpensAnOrder() throws Exception {
        Rec me = user(17, "订单多", "1", "0.00"), pro = user(18, "接单多", "2", "0.00");
        String skillid = skill(pro, "30"), first = order(me, pro, skillid, 4);
        for (int i = 0; i < 9; i++) order(me, pro, skillid, 4);
        // Ten orders at status 4 and one at status 5 make 11 rows in the all tab, one beyond a
        // page.
        String started = order(me, pro, skillid, 5);
        signIn(phone(me));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.item_05);
        waitFor("the Mine tab", () -> main.findViewById(R.id.rl_shopping) != null);
        click(main, R.id.rl_shopping);
        OrderMengerActivity a = open(nextStarted(main));
        final ListView all = (ListView) a.findViewById(R.id.swipe_target);
        waitFor("page 1", () -> all.getAdapter().getCount() == 10);
        ((SwipeToLoadLayout) a.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Loading more appends the 11th row.
        waitFor("page 2 appended", () -> all.getAdapter().getCount() == 11);
        ((SwipeToLoadLayout) a.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // A refresh drops back to the first 10 rather than adding to them.
        waitFor("page 1 again", () -> all.getAdapter().getCount() == 10);
        ((SwipeToLoadLayout) a.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        waitFor("page 2 appended again", () -> all.getAdapter().getCount() == 11);
        // The last row opens the first order added.
        all.performItemClick(null, 10, 10);
        assertEquals(first, nextStarted(a).getStringExtra("id"));

        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Idling lets the pager build the tab's fragment.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        final ListView going = (ListView) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":2")
                .getView().findViewById(R.id.swipe_target);
        // Only the status-5 order appears on tab 2.
        waitFor("the 进行中 tab", () -> going.getAdapter().getCount() == 1);
        going.performItemClick(null, 0, 0);
        assertEquals(started, nextStarted(a).getStringExtra("id"));
    }

    @Test
    public void videoCallChargesTheBalance() throws Exception {
        Rec me = user(6, "打电话的", "1", "10.00"), pro = user(2, "陪玩小美", "2", "0.00");
        skill(pro, "30");
        signIn(phone(pro));
        // The income before the call may be empty.
        String income = field("users", pro.get("id"), "income");
        signIn(phone(me));
        UserDetailActivity a = profile(pro);
        Intent call = tapUntilStarted(a, R.id.tv_shipin);
        assertEquals("shipin", call.getStringExtra("style"));
        ShiPinActivity c = open(call);
        // 10.00 less the call's 3 leaves 7.00.
        waitText(c, "余额：7.00尚门币");
        // Prefixing "0" lets an empty income parse: "0" + "" is 0, "0" + "24.00" is 24.0, then 3
        // is added.
        assertEquals(String.format("%.2f", Double.parseDouble("0" + income) + 3), field("users", pro.get("id"), "income"));
        click(c, R.id.tv_guaduan);
        assertTrue(c.isFinishing());
    }

    @Test
    public void reportSendsTextAndPicture() throws Exception {
        signIn(phone(user(1, "约单人", "1", "50.00")));
        JuBaoActivity a = Robolectric.buildActivity(JuBaoActivity.class).setup().get();
        click(a, R.id.iv_add);
        // Item 1 of the dialog opens PicActivity for a result.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent pick = Shadows.shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PicActivity.class.getName(), pick.getComponent().getClassName());
        File png = File.createTempFile("report", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The picked picture comes back as a one-path list under "data".
        Shadows.shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(Collections.singletonList(png.getPath()))));
        ((EditText) a.findViewById(R.id.et_content)).setText("发布违规内容");
        click(a, R.id.btn_submit);
        waitToast("举报成功，我们会尽快处理");
        assertTrue(a.isFinishing());
        synchronized (db()) {
            Rec last = db().table("reports").get(db().table("reports").size() - 1);
            // The report's text is stored under "context", with its one file.
            assertEquals("发布违规内容", last.s("context"));
            assertEquals(1, ((java.util.List<?>) last.get("file")).size());
        }
    }

    @Test
    public void blacklistListsAndRemoves() throws Exception {
        Rec me = user(7, "拉黑的人", "1", "0.00"), bad = user(8, "被拉黑", "2", "0.00");
        synchronized (db()) {
            db().table("blacklist").add(new Rec().with("uid", me.get("id")).with("bid", bad.get("id")));
        }
        signIn(phone(me));
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.rl_heimingdan);
        HeiMingDanActivity a = open(nextStarted(settings));
        waitText(a, "被拉黑");
        ListView list = (ListView) a.findViewById(R.id.swipe_target);
        // A fresh view of row 0 is built and its remove button tapped.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_remove).performClick();
        waitToast("已移出黑名单");
        waitFor("empty list", () -> list.getAdapter().getCount() == 0);
        assertEquals(0, count("blacklist", me, bad));
    }

    static PopupWindow sheet() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Opens an order's detail screen by its id extra, set up but not yet loaded.
     */
    static OrderDetailActivity detail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    static int count(String table, Rec me, Rec other) throws Exception {
        synchronized (db()) {
            int n = 0;
            // Counts rows whose uid is me and bid is other, compared as strings.
            for (Rec r : db().table(table)) if (r.s("uid").equals(me.s("id")) && r.s("bid").equals(other.s("id"))) n++;
            return n;
        }
    }
}
