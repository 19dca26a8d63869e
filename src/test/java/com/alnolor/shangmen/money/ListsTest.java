/*
 * Drives the coupon, ledger, task-reward and rule screens under Robolectric against records seeded
 * into the store, and checks the rows each list draws. Each test signs in its own user through
 * signedIn and drops that user's leftover rows with clear, so the exact row counts asserted depend
 * only on what the test adds. The page helper turns the ViewPager, finds that page's fragment by
 * its pager tag and waits for the list to reach an expected count before reading it through rows.
 */
package com.alnolor.shangmen.money;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.login.LoginActivity;
import com.alnolor.shangmen.activity.mine.FenXiangGuiZeActivity;
import com.alnolor.shangmen.activity.mine.JiangLiActivity;
import com.alnolor.shangmen.activity.mine.MingXiActivity;
import com.alnolor.shangmen.activity.mine.XiaoFeiActivity;
import com.alnolor.shangmen.fragment.MingXiListFragment;
import com.alnolor.shangmen.until.MyApp;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowWebView;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import server.Rec;

import static org.junit.Assert.assertEquals;

/** Coupons and the ledger by tab, task rewards and claiming them, the rule pages. */
public class ListsTest extends MoneyCase {

    /** The rows of the list on the ViewPager's page i, once loaded. */
    private static List<String> page(Activity a, int i, int count) {
        ((ViewPager) a.findViewById(R.id.vp)).setCurrentItem(i);
        FragmentManager fm = ((FragmentActivity) a).getSupportFragmentManager();
        // The "android:switcher:<pager id>:<position>" form is the tag the support library's
        // fragment pager adapters give their pages; page 2 of vp becomes "android:switcher:" +
        // R.id.vp + ":2".
        String tag = "android:switcher:" + R.id.vp + ":" + i;
        // Turning the pager does not create the page at once, and findViewById below needs the
        // fragment's view as well as the fragment, so both must exist.
        waitFor("page " + i, () -> fm.findFragmentByTag(tag) != null && fm.findFragmentByTag(tag).getView() != null);
        ListView list = (ListView) fm.findFragmentByTag(tag).getView().findViewById(R.id.swipe_target);
        // Waiting for the exact count, not just any rows, keeps a half-loaded adapter from being
        // read.
        waitFor("rows of page " + i, () -> list.getAdapter().getCount() == count);
        return rows(list);
    }

    @Test
    public void couponsAndLedgerByTab() throws Exception {
        signedIn(831);
        // Without this, coupons of uid 831 left by an earlier run would add rows and break the
        // counts of 1 below.
        clear("coupons", "uid", 831);
        // Both coupons have status 1 and differ only in end date, so the tab each lands on (0 or
        // 2) follows the date.
        add("coupons", "uid", 831, "desc", "新人券", "coupon", "10", "endtime", "2099-12-31", "status", 1);
        add("coupons", "uid", 831, "desc", "旧券", "coupon", "20", "endtime", "2020-01-01", "status", 1);
        Activity coupons = start(XiaoFeiActivity.class);
        // A row's text is its non-empty TextViews joined by spaces in view order: description, end
        // date, then amount with unit.
        assertEquals(Arrays.asList("新人券 2099-12-31 10尚门币"), page(coupons, 0, 1));
        assertEquals(Arrays.asList("旧券 2020-01-01 20尚门币"), page(coupons, 2, 1));

        clear("moneylog", "uid", 831);
        // The type-1 record is expected on ledger tab 0 and the type-2 record on tab 1.
        add("moneylog", "uid", 831, "desc", "充值", "addtime", "2026-12-01 10:00", "money", "+50.00", "type", 1);
        add("moneylog", "uid", 831, "desc", "礼物", "addtime", "2026-12-02 10:00", "money", "-5.00", "type", 2);
        Activity ledger = start(MingXiActivity.class);
        assertEquals(Arrays.asList("充值 2026-12-01 10:00 +50.00"), page(ledger, 0, 1));
        assertEquals(Arrays.asList("礼物 2026-12-02 10:00 -5.00"), page(ledger, 1, 1));
    }

    @Test
    public void aLedgerTabLoadsItsOwnTypePageByPage() throws Exception {
        signedIn(834);
        clear("moneylog", "uid", 834);
        add("moneylog", "uid", 834, "desc", "充值", "addtime", "2026-12-01 10:00", "money", "+50.00", "type", 1);
        // One type-1 row plus eleven type-2 rows; only the eleven belong to the fragment below,
        // one more than its first page holds.
        for (int i = 1; i <= 11; i++) add("moneylog", "uid", 834, "desc", "礼物" + i, "addtime", "2026-12-02 10:00", "money", "-5.00", "type", 2);
        // Hosting the fragment in a bare FragmentActivity tests it without the ViewPager.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MingXiListFragment spending = MingXiListFragment.newInstance(1);
        // commitNow makes getView non-null on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, spending).commitNow();
        ListView list = (ListView) spending.getView().findViewById(R.id.swipe_target);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) spending.getView().findViewById(R.id.swipeToLoadLayout);
        // The first load stops at 10 of the 11 type-2 rows, and the type-1 row is not among them.
        waitFor("the first page", () -> list.getAdapter().getCount() == 10);
        assertEquals("礼物1 2026-12-02 10:00 -5.00", rows(list).get(0));
        // Loading more appends the one remaining row: 10 + 1 = 11.
        swipe.setLoadingMore(true);
        waitFor("the second page", () -> list.getAdapter().getCount() == 11);
        swipe.setRefreshing(true);
        // A refresh replaces the rows with the first page again, so the count drops to 10 rather
        // than growing to 21.
        waitFor("the first page again", () -> list.getAdapter().getCount() == 10);
        swipe.setLoadingMore(true);
        // Reaching 11 again shows the refresh also reset the page to load next.
        waitFor("the second page again", () -> list.getAdapter().getCount() == 11);
        assertEquals("礼物11 2026-12-02 10:00 -5.00", rows(list).get(10));
    }

    @Test
    public void claimADoneTask() throws Exception {
        // isrz 1 instead of signedIn's default 4; with it the second task offers 领取.
        Rec u = signedIn(832, "isrz", 1);
        Activity a = start(JiangLiActivity.class);
        ListView list = (ListView) a.findViewById(R.id.swipe_target);
        waitFor("the tasks", () -> list.getAdapter().getCount() == 4);
        assertEquals(Arrays.asList("完善个人资料 奖励5尚门币 领取", "完成实名认证 奖励10尚门币 领取",
                "邀请一位好友 奖励20尚门币 未完成", "首次充值 奖励10尚门币 未完成"), rows(list));
        // Builds a fresh view for row 1 and taps its status text; the toast and the balance below
        // show this claims that row's 10-coin reward.
        tap(list.getAdapter().getView(1, null, list).findViewById(R.id.tv_status));
        waitToast("领取成功，奖励已存入余额");
        waitFor("the claimed task", () -> rows(list).get(1).endsWith("已领取"));
        // 100.00 from signedIn plus the 10 reward gives 110.00.
        assertEquals("110.00", field(u, "balance"));
    }

    @Test
    public void anExpiredSessionLeadsToLogin() throws Exception {
        signedIn(833);
        // With a token the server no longer knows, opening the reward screen starts LoginActivity
        // instead.
        MyApp.preferenceProvider.setToken("stale");
        assertStarted(start(JiangLiActivity.class), LoginActivity.class);
    }

    @Test
    public void rulePagesShowTheirUrlAndTitle() throws Exception {
        // With a title extra the title bar shows it directly.
        Activity agreement = start(FenXiangGuiZeActivity.class, "url", "http://www.app-site.example/index.php/userrule", "title", "用户协议");
        assertEquals("用户协议", text(agreement, R.id.tv_title_center));
        String url = "http://www.service-app.example/index.php/rewardrule";
        // Without a title extra the bar gets its text from the loaded page's title instead.
        Activity rule = start(FenXiangGuiZeActivity.class, "url", url);
        WebView web = (WebView) rule.findViewById(R.id.web);
        // Robolectric loads no pages, so the shadow only records the last URL asked for.
        ShadowWebView shadow = Shadows.shadowOf(web);
        assertEquals(url, shadow.getLastLoadedUrl());
        // The page is fetched through an HTTP proxy on this machine, at the port of system
        // property standin.port or 18080, so the example host need not resolve.
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", Integer.getInteger("standin.port", 18080)));
        // The "\\A" delimiter makes the whole stream a single token.
        String html = new Scanner(new java.net.URL(url).openConnection(proxy).getInputStream(), "UTF-8").useDelimiter("\\A").next();
        // Adding 7, the length of "<title>", skips the tag: "<title>X</title>" yields X.
        String title = html.substring(html.indexOf("<title>") + 7, html.indexOf("</title>"));
        // The app's WebChromeClient is called by hand since nothing under Robolectric fires it.
        shadow.getWebChromeClient().onReceivedTitle(web, title);
        assertEquals("奖励规则", text(rule, R.id.tv_title_center));
    }
}
