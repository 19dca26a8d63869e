/*
 * Exercises the earnings screen ShouYiActivity. earnings() resets a user's income entries to a
 * single +80.00 entry and opens the screen with yue 80.00, and transfer() fills in and confirms
 * the transfer dialog. The tests cover the entry list and its paging, moving income to the balance
 * with its amount checks, the rule page and both withdraw choices.
 */
package com.alnolor.shangmen.money;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.TixianZFBActivity;
import com.alnolor.shangmen.activity.mine.FenXiangGuiZeActivity;
import com.alnolor.shangmen.activity.mine.ShouYiActivity;
import com.alnolor.shangmen.activity.mine.TiXianActivity;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import server.Rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Earnings: the paged entries and income, moving income to the balance, the rule page, the ways to withdraw. */
public class EarningsTest extends MoneyCase {

    private static Activity earnings(Rec u) throws Exception {
        // Clearing first keeps the list to exactly the one entry added next.
        clear("incomes", "uid", u.get("id"));
        add("incomes", "uid", u.get("id"), "desc", "订单收入：唱歌", "addtime", "2026-12-01 20:10", "actualmoney", "+80.00");
        Activity a = start(ShouYiActivity.class, "yue", "80.00");
        // The total 80.00 appearing shows the entries request has finished.
        waitText(a, R.id.tv_moneycount, "80.00");
        return a;
    }

    private static void transfer(String amount) {
        // The dialog's layout is reached through its confirm button's root view; the amount field
        // is filled in and the same button is tapped.
        View layout = ShadowDialog.getLatestDialog().findViewById(R.id.rl_btok).getRootView();
        ((EditText) layout.findViewById(R.id.tv_content)).setText(amount);
        tap(layout.findViewById(R.id.rl_btok));
    }

    @Test
    public void incomeMovesToTheBalance() throws Exception {
        Rec u = signedIn(807, "income", "80.00");
        Activity a = earnings(u);
        assertEquals(Arrays.asList("订单收入：唱歌 2026-12-01 20:10 +80.00"), rows((ListView) a.findViewById(R.id.swipe_target)));
        tap(a.findViewById(R.id.bt_zhuanyue));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Moving 30 takes income from 80.00 to 50.00 and balance to 130.00, so the balance started
        // at 100.00; the dialog closes on success.
        transfer("30");
        waitToast("转入成功");
        assertFalse(dialog.isShowing());
        assertEquals("50.00", field(u, "income"));
        assertEquals("130.00", field(u, "balance"));
    }

    @Test
    public void loadMoreAddsTheNextPage() throws Exception {
        signedIn(814, "income", "110.00");
        clear("incomes", "uid", 814);
        // Eleven entries of 10.00 are one more than a page of ten.
        for (int i = 1; i <= 11; i++) add("incomes", "uid", 814, "desc", "收入" + i, "addtime", "2026-12-01 20:10", "actualmoney", "+10.00");
        Activity a = start(ShouYiActivity.class, "yue", "110.00");
        ListView list = (ListView) a.findViewById(R.id.swipe_target);
        waitFor("the first page", () -> list.getAdapter().getCount() == 10);
        ((SwipeToLoadLayout) a.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        waitFor("the second page", () -> rows(list).size() == 11 && rows(list).get(10).startsWith("收入11 "));
        // Entries keep the order they were added in, with entry 1 first and entry 11 alone on the
        // second page.
        assertEquals("收入1 2026-12-01 20:10 +10.00", rows(list).get(0));
    }

    @Test
    public void transferAmountsAreChecked() throws Exception {
        Rec u = signedIn(808, "income", "80.00");
        Activity a = earnings(u);
        tap(a.findViewById(R.id.bt_zhuanyue));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each bad amount gives its own toast: empty, 15 (not a multiple of 10), 0 (also refused),
        // and 90 (above the 80.00 income). In every case the dialog stays open and income stays at
        // 80.00.
        transfer("");
        waitToast("提现金额不能为空");
        transfer("15");
        waitToast("提现金额必须是10或者10的倍数");
        transfer("0");
        waitToast("提现金额必须是10或者10的倍数");
        transfer("90");
        waitToast("收益余额不足");
        assertTrue(dialog.isShowing());
        assertEquals("80.00", field(u, "income"));
    }

    @Test
    public void ruleAndWithdrawChoices() throws Exception {
        Activity a = earnings(signedIn(809, "income", "80.00"));
        tap(a.findViewById(R.id.tv_title_right));
        Intent rule = nextStarted(a);
        assertEquals(FenXiangGuiZeActivity.class.getName(), rule.getComponent().getClassName());
        assertEquals("http://www.servicehub.example/index.php/getrule", rule.getStringExtra("url"));
        int[] buttons = {R.id.bt_bank, R.id.bt_zfb};
        Class<?>[] screens = {TiXianActivity.class, TixianZFBActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(a.findViewById(R.id.bt_tixian));
            PopupWindow sheet = latestPopup();
            tap(sheet.getContentView().findViewById(buttons[i]));
            Intent next = nextStarted(a);
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals("80.00", next.getStringExtra("yue"));
            // Both choices pass yue 80.00 and type 1 and close the sheet, whereas the commission
            // screen passes type 2.
            assertEquals(1, next.getIntExtra("type", 0));
            assertFalse(sheet.isShowing());
        }
    }
}
