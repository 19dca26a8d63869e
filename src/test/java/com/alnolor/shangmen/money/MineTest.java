/*
 * Checks the Mine tab: the dashboard filled from the user's record, follows and footprints, the
 * screens its entries open, and the customer-service popup. mineTab builds MainActivity and taps
 * item_05 to reach the tab, and most tests wait for the nickname to know the reply has landed. Two
 * tests host MineFragment alone in a bare FragmentActivity, one to see a failed fetch toasted, one
 * to see a reply still stored after the fragment is removed.
 */
package com.alnolor.shangmen.money;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.PopupWindow;

import com.alnolor.shangmen.MainActivity;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.mine.AccountInfoActivity;
import com.alnolor.shangmen.activity.mine.FansActivity;
import com.alnolor.shangmen.activity.mine.JiangLiActivity;
import com.alnolor.shangmen.activity.mine.MoneyActivity;
import com.alnolor.shangmen.activity.mine.ShiMingActivity;
import com.alnolor.shangmen.activity.mine.XiaoFeiActivity;
import com.alnolor.shangmen.activity.mine.YongJinActivity;
import com.alnolor.shangmen.activity.mine.ZuJiActivity;
import com.alnolor.shangmen.fragment.MineFragment;
import com.alnolor.shangmen.until.MyApp;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.Rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Mine tab: the dashboard from myindex, its entries, the customer-service popup. */
public class MineTest extends MoneyCase {

    private static Activity mineTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.item_05));
        return main;
    }

    @Test
    public void dashboardShowsTheUserAndOpensItsScreens() throws Exception {
        signedIn(801, "level", 2, "isrz", 4);
        // One follower of 801 and one footprint of 801, so fans reads 1, follows 0 and footprints
        // 1.
        add("follows", "uid", 802, "fid", 801);
        add("footprints", "uid", 801, "vid", 2);
        Activity main = mineTab();
        waitText(main, R.id.tv_nickname, "钱包801");
        assertEquals("LV2", text(main, R.id.tv_level));
        assertEquals("1", text(main, R.id.btn_fans));
        assertEquals("0", text(main, R.id.btn_guanzhu));
        assertEquals("1", text(main, R.id.btn_zuji));
        // Loading the dashboard also keeps the uid in the preference provider.
        assertEquals("801", MyApp.preferenceProvider.getUid());
        // ids[i] is expected to open screens[i]; both arrays hold 8 entries and must stay the same
        // length and order.
        int[] ids = {R.id.headImg, R.id.rl_find, R.id.rl_yongjin, R.id.rl_xiaofei, R.id.rl_jiangli, R.id.rv_fans, R.id.rv_zuji, R.id.rl_collect};
        Class<?>[] screens = {AccountInfoActivity.class, MoneyActivity.class, YongJinActivity.class, XiaoFeiActivity.class,
                JiangLiActivity.class, FansActivity.class, ZuJiActivity.class, ShiMingActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tap(main.findViewById(ids[i]));
            // assertStarted reads the next started intent, so each tap is checked before the next
            // one is made.
            assertStarted(main, screens[i]);
        }
    }

    @Test
    public void customerServiceOffersPhoneAndQq() throws Exception {
        signedIn(802);
        Activity main = mineTab();
        waitText(main, R.id.tv_nickname, "钱包802");
        tap(main.findViewById(R.id.iv_message));
        // The popup is made on the tap, so latestPopup stays null until then.
        waitFor("the popup", () -> latestPopup() != null);
        PopupWindow pop = latestPopup();
        assertEquals("电话：4008001234", text(pop.getContentView(), R.id.icon_btn_camera));
        assertEquals("qq：800012345", text(pop.getContentView(), R.id.icon_btn_select));
        // Tapping the second entry starts an intent whose data URI carries the number shown, and
        // closes the popup.
        pop.getContentView().findViewById(R.id.icon_btn_select).performClick();
        Intent qq = nextStarted(main);
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", qq.getDataString());
        assertTrue(!pop.isShowing());
    }

    @Test
    public void aFailedFetchIsToasted() throws Exception {
        signedIn(803);
        // With a stale token the fetch fails and the fragment toasts the server's message.
        MyApp.preferenceProvider.setToken("stale");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineFragment()).commitNow();
        waitToast("token失效,请重新登录");
    }

    @Test
    public void aProfileArrivingAfterTheScreenIsGoneIsStillStored() throws Exception {
        Rec u = signedIn(815);
        // The record is changed under the store's lock, which every helper here takes before
        // touching records.
        synchronized (db()) {
            u.put("headimg", "/uploads/head815.png");
        }
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MineFragment mine = new MineFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        // Removed straight after being added, before its reply is awaited; the wait below shows
        // the head image still reaches the preferences with no view left.
        host.getSupportFragmentManager().beginTransaction().remove(mine).commitNow();
        waitFor("the new head image stored", () -> "/uploads/head815.png".equals(MyApp.preferenceProvider.getHeadIcon()));
    }

    /**
     * Takes any View as root, so it also reads the popup's content view, which is no Activity.
     */
    private static String text(android.view.View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }
}
