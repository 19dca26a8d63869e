/*
 * Drives real screens under Robolectric against the test server's store. It checks the rules that
 * refuse or gate an order flow: a confirm screen with no time or too little balance, the calls and
 * bookings a profile allows, a call that cannot be paid for, who may start an order, a second
 * rating and an empty report. Each test seeds users and skills through the OrderCase helpers,
 * signs one user in, then taps a view and waits for the toast the refusal shows. Where a refusal
 * must leave no trace, the test also reads the stored balance back to check that nothing was
 * charged.
 */
package com.alnolor.shangmen.order;

import android.content.Intent;

import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.find.EvaluateActivity;
import com.alnolor.shangmen.activity.find.OrderConfirmActivity;
import com.alnolor.shangmen.activity.find.OrderDetailActivity;
import com.alnolor.shangmen.activity.find.UserDetailActivity;
import com.alnolor.shangmen.activity.home.ShiPinActivity;
import com.alnolor.shangmen.activity.mine.JuBaoActivity;
import com.alnolor.shangmen.activity.mine.ShiMingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import server.Rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the order jobs rest on: server refusals, the profile's real-name and call checks, order roles, report text. */
public class OrderRulesTest extends OrderCase {

    /**
     * Builds the confirm screen for one unit of the provider's skill at a price of 30. The time
     * goes in as given, so an empty string means no time was picked. setup() runs the screen
     * through create, start and resume, so its views are ready to tap.
     */
    static OrderConfirmActivity confirm(Rec pro, String skillid, String time) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderConfirmActivity.class)
                .putExtra("cateid", 11).putExtra("skillid", Integer.parseInt(skillid)).putExtra("userid", pro.s("id"))
                .putExtra("appointime", time).putExtra("num", 1).putExtra("price", 30f).putExtra("shi_money", 30f)
                .putExtra("couponid", "").putExtra("s_name", pro.s("nickname")).putExtra("s_pinlei", "王者荣耀");
        return Robolectric.buildActivity(OrderConfirmActivity.class, intent).setup().get();
    }

    @Test
    public void serverRefusesOrdersWithoutTimeOrBalance() throws Exception {
        // The buyer holds 5.00 and the skill costs 30, so only the balance rule can refuse the
        // second attempt.
        Rec me = user(9, "钱不够", "1", "5.00"), pro = user(2, "陪玩小美", "2", "0.00");
        String skillid = skill(pro, "30");
        signIn(phone(me));
        OrderConfirmActivity noTime = confirm(pro, skillid, "");
        click(noTime, R.id.tvConfirm);
        waitToast("请选择预约时间");
        OrderConfirmActivity poor = confirm(pro, skillid, "2026-12-24 20:00");
        click(poor, R.id.tvConfirm);
        waitToast("余额不足，请充值");
        // A refused order starts no further screen and leaves the confirm screen open. The stored
        // balance still reads 5.00, so nothing was debited.
        assertNull(Shadows.shadowOf(poor).getNextStartedActivity());
        assertFalse(poor.isFinishing());
        assertEquals("5.00", field("users", me.get("id"), "balance"));
    }

    @Test
    public void profileChecksBalanceOnlineAndSkillsBeforeACall() throws Exception {
        Rec poor = user(10, "没钱", "1", "0.00"), rich = user(11, "有钱", "1", "20.00");
        Rec offline = user(12, "不在线", "2", "0.00"), noSkill = user(13, "没技能", "2", "0.00");
        skill(offline, "30");
        // noSkill signs in once before the caller does, while offline never signs in. The two
        // profiles then give different refusals.
        signIn(phone(noSkill));
        signIn(phone(poor));
        UserDetailActivity a = profile(offline);
        click(a, R.id.tv_shipin);
        // offline is also offline, yet poor sees the balance refusal, so the balance is checked
        // first.
        waitToast("你的余额不足，请充值");

        signIn(phone(rich));
        UserDetailActivity b = profile(offline);
        // The tap repeats until the toast appears, so a tap made before the profile's data has
        // arrived does not fail the test.
        waitFor("busy", () -> {
            click(b, R.id.tv_yuyin);
            return "对方正在忙碌".equals(toast());
        });
        UserDetailActivity c = profile(noSkill);
        // A user with no skills shows no booking label on the profile.
        assertFalse(texts(c).contains("约我"));
        waitFor("no skill", () -> {
            click(c, R.id.tv_yuyin);
            return "没有技能".equals(toast());
        });
    }

    @Test
    public void bookingFromTheVerifiedTabsNeedsARealName() throws Exception {
        Rec me = user(22, "没实名", "1", "50.00"), pro = user(2, "陪玩小美", "2", "0.00");
        skill(pro, "30");
        // The record lives in the store the server also reads, so it is changed under the store's
        // lock.
        synchronized (db()) {
            me.put("isrz", 2);
        }
        signIn(phone(me));
        // The second argument names the tab the profile is opened from. With isrz at 2, the
        // booking tap gives the under-review toast.
        UserDetailActivity a = profile(pro, "2");
        waitFor("under review", () -> {
            click(a, R.id.tv_yue);
            return "审核中".equals(toast());
        });
        synchronized (db()) {
            me.put("isrz", 4);
        }
        UserDetailActivity b = profile(pro, "3");
        // With isrz at 4, the booking tap opens the real-name screen instead of showing a toast;
        // the test checks the class of the intent it started.
        assertEquals(ShiMingActivity.class.getName(), tapUntilStarted(b, R.id.tv_yue).getComponent().getClassName());
    }

    @Test
    public void callEndsWhenTheBalanceRunsOut() throws Exception {
        // With 0.50, the call is refused as soon as the screen is set up, without any tap. The
        // screen finishes itself and the balance stays at 0.50.
        Rec me = user(14, "快没钱", "1", "0.50"), pro = user(2, "陪玩小美", "2", "0.00");
        signIn(phone(me));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShiPinActivity.class)
                .putExtra("style", "yuyin").putExtra("uid", pro.s("id")).putExtra("skillid", "1");
        ShiPinActivity call = Robolectric.buildActivity(ShiPinActivity.class, intent).setup().get();
        waitToast("你的余额不足，请充值");
        assertTrue(call.isFinishing());
        assertEquals("0.50", field("users", me.get("id"), "balance"));
    }

    @Test
    public void onlyTheProviderStartsAndAnOrderIsRatedOnce() throws Exception {
        Rec me = user(15, "买家二", "1", "0.00"), pro = user(16, "卖家二", "2", "0.00");
        String skillid = skill(pro, "30");
        signIn(phone(me));
        // An order created with 1 as its last argument shows the start button. The signed-in buyer
        // taps it and is refused, because only the provider may start.
        OrderDetailActivity a = OrderJobsTest.detail(order(me, pro, skillid, 1));
        waitFor("start button", () -> shown(a, R.id.tv_kaishi));
        click(a, R.id.tv_kaishi);
        waitToast("只有接单人可以确认开始");

        // An order created with 4 can be rated. The same order is rated twice on fresh screens,
        // and only the first attempt succeeds.
        String done = order(me, pro, skillid, 4);
        for (int i = 0; i < 2; i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluateActivity.class)
                    .putExtra("id", done).putExtra("userid", pro.s("id"));
            EvaluateActivity e = Robolectric.buildActivity(EvaluateActivity.class, intent).setup().get();
            click(e, R.id.btn_login);
            waitToast(i == 0 ? "评价成功！" : "该订单已评价");
        }
    }

    @Test
    public void reportNeedsText() throws Exception {
        // The report screen opens with an empty content field, so submitting at once is refused
        // and the screen stays open.
        signIn(phone(user(1, "约单人", "1", "50.00")));
        JuBaoActivity a = Robolectric.buildActivity(JuBaoActivity.class).setup().get();
        click(a, R.id.btn_submit);
        waitToast("请填写举报内容");
        assertFalse(a.isFinishing());
    }
}
