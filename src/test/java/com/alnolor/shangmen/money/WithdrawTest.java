/*
 * Covers withdrawing to a bank card and to the ZFB screen, binding a card, the refusals on bad
 * input, and the records list. The "type" extra picks the pot drawn on: 1 lowers the user's
 * income, 2 the reward, and "yue" is the balance shown and checked against. Results are read back
 * from the user's record and the withdrawals table.
 */
package com.alnolor.shangmen.money;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.TixianZFBActivity;
import com.alnolor.shangmen.activity.mine.BankActivity;
import com.alnolor.shangmen.activity.mine.TiXianActivity;
import com.alnolor.shangmen.activity.mine.TiXianJiLuActivity;

import org.junit.Test;


import server.Rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Withdrawing income or commission to a bank card or Alipay, binding the card, the records. */
public class WithdrawTest extends MoneyCase {

    /**
     * Sets the text directly, with no key events.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    @Test
    public void bindCardThenWithdrawAndSeeTheRecord() throws Exception {
        Rec u = signedIn(811, "income", "80.00");
        // type 1 draws on income, which was seeded at 80.00 to match the yue extra.
        Activity tixian = start(TiXianActivity.class, "yue", "80.00", "type", 1);
        waitText(tixian, R.id.tv_name, "余额：80.00");
        tap(tixian.findViewById(R.id.ll_yinhangka));
        Activity bank = open(nextStarted(tixian));
        type(bank, R.id.et_name, "王钱");
        type(bank, R.id.et_bankname, "招商银行");
        type(bank, R.id.et_banknumber, "6225880012345678");
        tap(bank.findViewById(R.id.btn_submit));
        waitToast("绑定成功");
        assertTrue(bank.isFinishing());

        // A fresh screen is opened so it loads the card just bound.
        tixian = start(TiXianActivity.class, "yue", "80.00", "type", 1);
        waitText(tixian, R.id.tv_bankname, "所属银行：招商银行");
        assertEquals("银行卡号：6225880012345678", text(tixian, R.id.tv_cardid));
        type(tixian, R.id.et_tixian, "30");
        tap(tixian.findViewById(R.id.btn_submit));
        waitToast("提现申请已提交，请等待审核");
        assertTrue(tixian.isFinishing());
        // 80.00 less the 30 withdrawn leaves 50.00.
        assertEquals("50.00", field(u, "income"));

        // The finished screen's title button still starts the records screen.
        tap(tixian.findViewById(R.id.tv_title_right));
        Activity records = open(nextStarted(tixian));
        assertEquals(TiXianJiLuActivity.class, records.getClass());
        ListView list = (ListView) records.findViewById(R.id.swipe_target);
        waitFor("the record", () -> list.getAdapter().getCount() == 1);
        // The row must begin and end with 30.00, with anything between.
        assertTrue(rows(list).get(0).matches("30\\.00 .* 30\\.00"));
    }

    @Test
    public void commissionToAlipay() throws Exception {
        Rec u = signedIn(812, "reward", "25.00");
        // type 2 draws on reward, so the full 25 brings it to 0.00.
        Activity zfb = start(TixianZFBActivity.class, "yue", "25.00", "type", 2);
        assertEquals("余额：25.00", text(zfb, R.id.tv_name));
        type(zfb, R.id.et_tixian, "25");
        tap(zfb.findViewById(R.id.btn_submit));
        waitToast("提现申请已提交，请等待审核");
        assertEquals("0.00", field(u, "reward"));
        synchronized (db()) {
            // The way stored for this screen is "2".
            assertEquals("2", db().table("withdrawals").get(0).s("way"));
        }
    }

    @Test
    public void withdrawChecksAndRefusals() throws Exception {
        signedIn(813, "income", "20.00");
        // With no extras the balance is missing, so the amount is refused before anything else.
        Activity noYue = start(TiXianActivity.class);
        type(noYue, R.id.et_tixian, "10");
        tap(noYue.findViewById(R.id.btn_submit));
        waitToast("余额获取不正确，请重新登录！");
        Activity tixian = start(TiXianActivity.class, "yue", "20.00");
        waitText(tixian, R.id.tv_name, "余额：20.00");
        // The amount field is still empty here.
        tap(tixian.findViewById(R.id.btn_submit));
        waitToast("提现金额不能为空！");
        type(tixian, R.id.et_tixian, "10");
        tap(tixian.findViewById(R.id.btn_submit));
        // User 813 has no card bound, so a valid amount is still refused.
        waitToast("请先绑定银行卡");
        Activity zfb = start(TixianZFBActivity.class, "yue", "20.00");
        type(zfb, R.id.et_tixian, "50");
        tap(zfb.findViewById(R.id.btn_submit));
        // 50 exceeds the 20.00 passed as yue.
        waitToast("可提现金额不足");
        Activity bank = start(BankActivity.class);
        type(bank, R.id.et_name, "王钱");
        type(bank, R.id.et_bankname, "招商银行");
        // "12ab" is refused as a card number.
        type(bank, R.id.et_banknumber, "12ab");
        tap(bank.findViewById(R.id.btn_submit));
        waitToast("银行卡号不正确");
    }
}
