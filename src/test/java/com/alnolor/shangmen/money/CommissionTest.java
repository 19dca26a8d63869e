/*
 * Exercises the commission screen YongJinActivity against the shared store. commission() seeds one
 * invited user and one commission for user 821, opens the screen and waits for the invite code.
 * choose() drives the withdraw popup. The tests check the figures, copying and sharing, the rule
 * and detail screens, the three withdraw targets, and what the choices pass when the figures never
 * loaded.
 */
package com.alnolor.shangmen.money;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.TixianZFBActivity;
import com.alnolor.shangmen.activity.mine.FenXiangGuiZeActivity;
import com.alnolor.shangmen.activity.mine.TiXianActivity;
import com.alnolor.shangmen.activity.mine.YongJinActivity;
import com.alnolor.shangmen.activity.mine.YongJinDetailActivity;
import com.alnolor.shangmen.until.MyApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import server.Rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Commission: figures, copy, share, the three ways to withdraw, the detail list and the rule page. */
public class CommissionTest extends MoneyCase {

    private static Activity commission() throws Exception {
        signedIn(821, "reward", "40.00");
        // Clearing 822 and 821's commissions before adding keeps the counts at exactly one,
        // however often the tests have run against the store.
        clear("users", "id", 822);
        clear("commissions", "uid", 821);
        add("users", "id", 822, "nickname", "下级822", "inviter", 821);
        // One commission, in which an order of 300.00 brings 821 30.00.
        add("commissions", "uid", 821, "fromuid", 822, "ordermoney", "300.00", "actualmoney", "30.00", "income", "1");
        Activity a = start(YongJinActivity.class);
        // The invite code SM821 appearing shows the figures request has finished.
        waitText(a, R.id.tv_yaoqingma, "SM821");
        return a;
    }

    /** Taps the withdraw button, then the choice with this label in the popup. */
    private static void choose(Activity a, String label) {
        tap(a.findViewById(R.id.bt_tixian));
        PopupWindow pop = latestPopup();
        // Only the popup's first three children are compared, by their text; a label matching none
        // of them taps nothing.
        for (View v : new View[]{((android.view.ViewGroup) pop.getContentView()).getChildAt(0),
                ((android.view.ViewGroup) pop.getContentView()).getChildAt(1), ((android.view.ViewGroup) pop.getContentView()).getChildAt(2)}) {
            if (label.equals(((TextView) v).getText().toString())) tap(v);
        }
    }

    @Test
    public void figuresCopyShareAndDetails() throws Exception {
        Activity a = commission();
        assertEquals("40.00", text(a, R.id.tv_money));
        assertEquals("1", text(a, R.id.tv_renshunum));
        // 10% agrees with 30.00 out of 300.00; the total shows the order money with its unit.
        assertEquals("10%", text(a, R.id.tv_content1));
        assertEquals("300.00尚门币", text(a, R.id.tv_renshumoney));
        tap(a.findViewById(R.id.tv_fuzhi));
        waitToast("复制成功！");
        // Copying puts the invite code on the clipboard.
        assertEquals("SM821", ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        tap(a.findViewById(R.id.btn_submit));
        tap(latestPopup().getContentView().findViewById(R.id.ll_share_0));
        waitToast(" 分享成功啦！");

        tap(a.findViewById(R.id.tv_title_right));
        Intent rule = nextStarted(a);
        assertEquals(FenXiangGuiZeActivity.class.getName(), rule.getComponent().getClassName());
        assertEquals("http://www.service-app.example/index.php/rewardrule", rule.getStringExtra("url"));
        tap(a.findViewById(R.id.tv_xiangqing));
        Activity detail = open(nextStarted(a));
        assertEquals(YongJinDetailActivity.class, detail.getClass());
        ListView list = (ListView) detail.findViewById(R.id.swipe_target);
        waitFor("the detail", () -> list.getAdapter().getCount() == 1);
        // A detail row shows the downline's name, the order money and the commission.
        assertEquals(Arrays.asList("下级822 300.00 30.00"), rows(list));
    }

    @Test
    public void withdrawThreeWays() throws Exception {
        Activity a = commission();
        choose(a, "提现到银行卡");
        Intent bank = nextStarted(a);
        assertEquals(TiXianActivity.class.getName(), bank.getComponent().getClassName());
        // The bank screen gets the reward 40.00 as yue and type 2; the next choice passes type 2
        // as well.
        assertEquals("40.00", bank.getStringExtra("yue"));
        assertEquals(2, bank.getIntExtra("type", 0));
        choose(a, "提现到支付宝");
        Intent zfb = nextStarted(a);
        assertEquals(TixianZFBActivity.class.getName(), zfb.getComponent().getClassName());
        assertEquals(2, zfb.getIntExtra("type", 0));

        choose(a, "提现到余额");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        waitToast("已全部提现到余额");
        synchronized (db()) {
            Rec u = db().byId("users", 821);
            // Moving all 40.00 to the balance leaves reward at 0.00 and balance at 140.00, so the
            // balance was 100.00 before.
            assertEquals("0.00", u.s("reward"));
            assertEquals("140.00", u.s("balance"));
        }
        // A second try with nothing left gives the empty toast.
        choose(a, "提现到余额");
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        waitToast("暂无可提现的佣金");
    }

    @Test
    public void withdrawingWithoutTheFiguresPassesNoBalance() throws Exception {
        signedIn(823, "reward", "40.00");
        // The stale token makes the figures request fail, so both withdraw choices start their
        // screens with no yue extra.
        MyApp.preferenceProvider.setToken("stale");
        Activity a = start(YongJinActivity.class);
        choose(a, "提现到银行卡");
        Intent bank = nextStarted(a);
        assertEquals(TiXianActivity.class.getName(), bank.getComponent().getClassName());
        assertNull(bank.getStringExtra("yue"));
        choose(a, "提现到支付宝");
        assertNull(nextStarted(a).getStringExtra("yue"));
    }
}
