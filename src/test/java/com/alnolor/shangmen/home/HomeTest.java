/*
 * Checks the home tab inside MainActivity: the category tabs and their page fragments, and each
 * page header's banner, category grid and online grid. It also covers order-taking for providers,
 * the city switch, the version check, and a session replaced from another device. Tests get the
 * HomeFragment from home(id), then reach a page through page(), its list through list() and its
 * header through header(). Each asynchronous load is awaited before anything is tapped. Store
 * changes are made under its monitor or undone in a finally block, so later tests see the original
 * data.
 */
package com.alnolor.shangmen.home;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.shangmen.MainActivity;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.home.JieDanSheZhiActivity;
import com.alnolor.shangmen.activity.home.cityactivity.CityPickerActivity;
import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.fragment.HomeDetailFragment;
import com.alnolor.shangmen.fragment.HomeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import server.Rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home tab: category tabs, providers, categories, who is online, order-taking, city, update check, failed first load. */
public class HomeTest extends HomeCase {

    /** The page fragment that asks for the given server type (tab 0 asks for type 4). */
    static HomeDetailFragment page(HomeFragment home, int type) {
        // A page's type argument is one less than the server type, so type 4 is matched by
        // argument 3. The first loop waits until such a page has a view; the second returns it.
        waitFor("the tab pages", () -> {
            for (Fragment f : home.getChildFragmentManager().getFragments()) {
                if (f instanceof HomeDetailFragment && f.getView() != null && f.getArguments().getInt("type") == type - 1) return true;
            }
            return false;
        });
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeDetailFragment && f.getArguments().getInt("type") == type - 1) return (HomeDetailFragment) f;
        }
        // Reached only if the matching page left the fragment manager between the wait and the
        // search.
        throw new AssertionError();
    }

    static ListView list(HomeDetailFragment f) {
        return (ListView) f.getView().findViewById(R.id.swipe_target);
    }

    static View header(ListView list) {
        // Position 0 of the HeaderViewListAdapter is the list's first header view, built here with
        // no convertView.
        return ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
    }

    /**
     * Returns the first position whose row text contains text, or -1; it counts through the
     * adapter's items.
     */
    static int indexOf(AdapterView<?> grid, String text) {
        for (int i = 0; i < data(grid).getCount(); i++) if (rows(grid).get(i).contains(text)) return i;
        return -1;
    }

    /**
     * The home belongs to 401, of kind "1", which shows the scan icon and hides the order-taking
     * entry. Provider 402 is in test category 491 with style 4, so it appears on the type 4 page.
     */
    @Test
    public void tabsProvidersCategoriesAndOnline() throws Exception {
        user(401, "首页小明", "1");
        user(402, "闲聊阿强", "2");
        user(403, "在线小王", "1");
        category(491, 4, "测试闲聊");
        skill(4901, 402, 491, "25", 9, 4.6, "2026-12-01 08:00");
        // nobodyOnline() runs before 403 signs in, and 403 is the user the online grid must then
        // show.
        nobodyOnline();
        signIn("13940000403");
        HomeFragment home = home(401);
        View v = home.getView();
        ViewPager pager = v.findViewById(R.id.viewpager);
        waitFor("the tabs", () -> pager.getAdapter() != null);
        assertEquals(Arrays.asList("聊天交友", "请歌手", "看电影", "游戏陪练", "模特"), shown(v.findViewById(R.id.tl)));
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_scan).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.tv_jiedan).getVisibility());

        ListView list = list(page(home, 4));
        // The category row text joins the category name, the look-all label, and the provider's
        // name, count 9 and price 25.
        waitFor("the providers", () -> rows(list).contains("测试闲聊 查看全部 闲聊阿强 接单9次 25元/次"));
        int row = rows(list).indexOf("测试闲聊 查看全部 闲聊阿强 接单9次 25元/次");
        View r = item(list, row);
        // The provider's head opens its detail with user, category and style; look-all opens the
        // filter screen with category id, name and style.
        tap(r.findViewById(R.id.iv_head1));
        Intent detail = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("UserDetailActivity 402 491 4", detail.getComponent().getShortClassName().replaceAll(".*\\.", "") + " "
                + detail.getStringExtra("id") + " " + detail.getStringExtra("cateid") + " " + detail.getStringExtra("style"));
        tap(r.findViewById(R.id.tv_lookall));
        Intent all = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("ErJiShaiXuanActivity 491 测试闲聊 4", all.getComponent().getShortClassName().replaceAll(".*\\.", "") + " "
                + all.getStringExtra("cateid") + " " + all.getStringExtra("name") + " " + all.getStringExtra("style"));

        View head = header(list);
        // The banner's first child is a ViewPager whose adapter holds three pages.
        assertEquals(3, ((ViewPager) ((ViewGroup) head.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        GridView erji = head.findViewById(R.id.gverji);
        assertTrue(rows(erji).containsAll(Arrays.asList("陪聊", "逛街", "测试闲聊")));
        // A category cell opens with the same three extras as look-all.
        tapItem(erji, rows(erji).indexOf("测试闲聊"));
        Intent cate = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("491 测试闲聊 4", cate.getStringExtra("cateid") + " " + cate.getStringExtra("name") + " " + cate.getStringExtra("style"));

        GridView online = head.findViewById(R.id.zaixianyonghu);
        assertEquals(View.VISIBLE, online.getVisibility());
        waitFor("who is online", () -> rows(online).contains("在线小王"));
        tapItem(online, rows(online).indexOf("在线小王"));
        Intent posts = Shadows.shadowOf(main).getNextStartedActivity();
        // Tapping an online user starts HomeDongTaiActivity with mid, name and style zaixian, the
        // same extras as the full online list.
        assertEquals("HomeDongTaiActivity 403 在线小王 zaixian", posts.getComponent().getShortClassName().replaceAll(".*\\.", "") + " "
                + posts.getStringExtra("mid") + " " + posts.getStringExtra("name") + " " + posts.getStringExtra("style"));
        tap(head.findViewById(R.id.tv_zaixianquanbu));
        assertEquals("com.alnolor.shangmen.activity.home.ZaiXianQuanBuActivity",
                Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The online grid is shown in the type 4 page's header but hidden in the type 2 page's.
        assertEquals(View.GONE, header(list(page(home, 2))).findViewById(R.id.zaixianyonghu).getVisibility());
    }

    @Test
    public void orderTakingSwitch() throws Exception {
        user(405, "接单小红", "2");
        HomeFragment home = home(405);
        // User 405 is of kind "2": the scan icon is gone and the order-taking entry opens
        // JieDanSheZhiActivity.
        assertEquals(View.GONE, home.getView().findViewById(R.id.iv_scan).getVisibility());
        tap(home.getView().findViewById(R.id.tv_jiedan));
        JieDanSheZhiActivity set = open(Shadows.shadowOf(main).getNextStartedActivity());
        ImageView icon = set.findViewById(R.id.iv_wifi);
        // The switch starts on, judged by the resource the icon's drawable was created from.
        waitFor("the state", () -> Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.kaiguankai);
        tap(set.findViewById(R.id.rl_wifi));
        waitToast("已关闭接单");
        // Each tap flips startjob on the server, 2 when off and 1 when on, and the icon follows.
        assertEquals("2", server(405).s("startjob"));
        assertEquals(R.drawable.kaiguanguan, Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
        tap(set.findViewById(R.id.rl_wifi));
        waitToast("已开启接单");
        assertEquals("1", server(405).s("startjob"));
        // signed in elsewhere, the switch fails and stays on; signed in again, a tap turns it off
        synchronized (db()) {
            // issueToken replaces 405's token, so the app's stored one no longer works. The next
            // tap fails with the token toast and leaves the state unchanged.
            db().issueToken(server(405));
        }
        tap(set.findViewById(R.id.rl_wifi));
        waitToast("token失效,请重新登录");
        // Once signIn has stored a fresh token, a tap on the same open screen succeeds.
        signIn("13940000405");
        tap(set.findViewById(R.id.rl_wifi));
        waitToast("已关闭接单");
        assertEquals("2", server(405).s("startjob"));
    }

    @Test
    public void locationAndCitySwitch() throws Exception {
        user(406, "换城市的", "1");
        HomeFragment home = home(406);
        TextView address = home.getView().findViewById(R.id.tv_address);
        // The first location resolves to 北京市, and its latitude 39.9087 is saved in the
        // preferences.
        waitFor("the location", () -> "北京市".equals(address.getText().toString()));
        assertEquals("39.9087", MyApp.preferenceProvider.getlatitude());
        HomeDetailFragment inView = page(home, 4);
        // The type 4 page's current view is kept so its rebuild after the switch can be seen as a
        // new view.
        View before = inView.getView();

        tap(address);
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(main).getNextStartedActivityForResult();
        CityPickerActivity picker = open(pick.intent);
        // Row 1 of the picker is 上海市, returned as the city result extra.
        tapItem((ListView) picker.findViewById(R.id.lv_city), 1);
        Intent back = Shadows.shadowOf(picker).getResultIntent();
        assertEquals("上海市", back.getStringExtra("city"));
        // Delivering the result updates the address label and the saved city at once. The server's
        // lat and lng and the saved latitude change only later, so they are waited for.
        Shadows.shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, back);
        assertEquals("上海市", address.getText().toString());
        assertEquals("上海市", MyApp.preferenceProvider.getCityStr());
        waitFor("the new area on the server", () -> server(406).d("lat") == 31.2304 && server(406).d("lng") == 121.4737);
        assertEquals("31.2304", MyApp.preferenceProvider.getlatitude());
        // The page must have a new view instance, and both its list and its header category grid
        // must have rows again.
        waitFor("the page in view rebuilt with the new area's list", () -> inView.getView() != before
                && !rows(list(inView)).isEmpty() && !rows((GridView) header(list(inView)).findViewById(R.id.gverji)).isEmpty());

        tap(address);
        pick = Shadows.shadowOf(main).getNextStartedActivityForResult();
        // An unknown city name gives the failure toast, and the server's latitude stays at
        // 31.2304, compared with zero tolerance.
        Shadows.shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("city", "火星市"));
        waitToast("切换城市失败，请检查网络");
        assertEquals(31.2304, server(406).d("lat"), 0);
    }

    @Test
    public void updateDialogOnlyWhenNewer() throws Exception {
        user(408, "查更新的", "1");
        home(408);
        // With the stored version unchanged, the check shows only a progress dialog and dismisses
        // it, and no alert dialog follows.
        waitFor("the check", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing()
                && Shadows.shadowOf(ShadowDialog.getLatestDialog()).hasBeenDismissed());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
        // appversion is read straight from the store's data map; the finally block puts the old
        // version back.
        Rec v = (Rec) db().data.get("appversion");
        String old = v.s("version");
        try {
            v.put("version", "1.1.0");
            // A second home(408) reruns the check against the raised version.
            home(408);
            waitFor("the update dialog", () -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
            ShadowAlertDialog d = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
            // The dialog's title and message come from the server's record, and the message keeps
            // its newline.
            assertEquals("是否升级到最新版本？ 1.优化性能\n2.Bug修复", d.getTitle() + " " + d.getMessage());
        } finally {
            v.put("version", old);
        }
    }

    @Test
    public void signedInElsewhereLogsOut() throws Exception {
        Rec u = user(407, "别处登录", "1");
        signIn("13940000407");
        synchronized (db()) {
            // The new token makes the one saved at sign-in stale.
            db().issueToken(u);
        }
        // A fresh MainActivity meets the stale token on start. It must show the toast, start
        // LoginActivity and clear the signed-in status.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitToast("您的账号已经在其他设备登录，请重新登录");
        assertEquals("com.alnolor.shangmen.activity.login.LoginActivity", nextStarted(main).getComponent().getClassName());
        assertFalse(MyApp.preferenceProvider.getStatus());
    }
}
