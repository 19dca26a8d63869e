/*
 * Covers the wallet screen, the recharge screen and paying a recharge, reading the balance back
 * from the user's record after each step. A recharge is submitted twice from the same pay screen:
 * first without WxPay.payNextForTest, when the balance stays put, then after it, when the amount
 * is added and the screen closes. A stale token shows the recharge button refusing when no amounts
 * loaded.
 */
package com.alnolor.shangmen.money;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.mine.ChongZhiActivity;
import com.alnolor.shangmen.activity.mine.MingXiActivity;
import com.alnolor.shangmen.activity.mine.MoneyActivity;
import com.alnolor.shangmen.activity.mine.PayActivity;
import com.alnolor.shangmen.activity.mine.ShouYiActivity;
import com.alnolor.shangmen.until.MyApp;

import org.junit.Test;

import server.Rec;
import wxpay.WxPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Wallet and recharge: the balance, the ways in, and a recharge that counts only once paid. */
public class WalletTest extends MoneyCase {

    @Test
    public void walletShowsBalanceAndIncomeAndLeadsOn() throws Exception {
        // income 60.00 seeded here; the balance is signedIn's default 100.00.
        signedIn(804, "income", "60.00");
        Activity wallet = start(MoneyActivity.class);
        waitText(wallet, R.id.tv_money, "100.00");
        assertEquals("60.00", text(wallet, R.id.tv_income));
        tap(wallet.findViewById(R.id.rl_shouyi));
        Intent shouyi = nextStarted(wallet);
        assertEquals(ShouYiActivity.class.getName(), shouyi.getComponent().getClassName());
        // The income screen gets the income as its "yue" extra.
        assertEquals("60.00", shouyi.getStringExtra("yue"));
        tap(wallet.findViewById(R.id.rl_chongzhi));
        assertStarted(wallet, ChongZhiActivity.class);
        tap(wallet.findViewById(R.id.rl_mingxi));
        assertStarted(wallet, MingXiActivity.class);
    }

    @Test
    public void rechargeAddsToTheBalanceOnlyWhenPaid() throws Exception {
        Rec u = signedIn(805);
        Activity recharge = start(ChongZhiActivity.class);
        // Waiting for this button text shows the amounts have loaded.
        waitText(recharge, R.id.btn_login, "充值10元");
        assertEquals("100.00", text(recharge, R.id.tv_moneycount));
        GridView gv = (GridView) recharge.findViewById(R.id.gv);
        assertEquals(4, gv.getAdapter().getCount());
        // Position 2 is the third of the four amounts, which turns the button to 100元.
        gv.performItemClick(null, 2, 2);
        assertEquals("充值100元", text(recharge, R.id.btn_login));
        tap(recharge.findViewById(R.id.btn_login));
        Intent payIntent = nextStarted(recharge);
        assertEquals("3", payIntent.getStringExtra("price"));

        Activity pay = open(payIntent);
        waitText(pay, R.id.tv_money, "充值金额：100元");
        tap(pay.findViewById(R.id.btn_submit));
        // Before payNextForTest the tap ends in 支付未完成 and leaves 100.00 untouched.
        waitToast("支付未完成");
        assertEquals("100.00", field(u, "balance"));

        WxPay.payNextForTest();
        tap(pay.findViewById(R.id.btn_submit));
        waitToast("充值成功");
        assertTrue(pay.isFinishing());
        // 100.00 plus the 100 recharged gives 200.00.
        assertEquals("200.00", field(u, "balance"));
    }

    @Test
    public void withoutTheAmountsRechargeIsRefused() throws Exception {
        signedIn(806);
        // With a stale token the amounts never load.
        MyApp.preferenceProvider.setToken("stale");
        Activity recharge = start(ChongZhiActivity.class);
        // Nothing is checked here; the call only stands between the start and the tap so the
        // failed load can land first.
        waitFor("the failed load", () -> true);
        tap(recharge.findViewById(R.id.btn_login));
        // With no amounts loaded the tap is refused rather than starting the pay screen.
        waitToast("充值金额有误，请重新选择！");
    }
}
