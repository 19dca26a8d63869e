/*
 * Drives each account job through the real screens under Robolectric against the in-JVM server,
 * then checks the server's records and the app's stored preferences. Most tests make a fresh
 * number with newPhone and register it through signUp, so they do not depend on each other's
 * accounts. Screens never run each other here: nextStarted takes the intent a screen started, and
 * open builds that activity, so each step's target can be checked before it runs.
 */
package com.alnolor.shangmen.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.alnolor.shangmen.MainActivity;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.login.BangDingActivity;
import com.alnolor.shangmen.activity.login.LoginActivity;
import com.alnolor.shangmen.activity.login.SignUpActivity2;
import com.alnolor.shangmen.activity.login.SplashActivity;
import com.alnolor.shangmen.activity.mine.AccountInfoActivity;
import com.alnolor.shangmen.activity.mine.PhoneActivity2;
import com.alnolor.shangmen.activity.mine.PhoneActivity3;
import com.alnolor.shangmen.activity.mine.SettingActivity;
import com.alnolor.shangmen.until.MyApp;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;

import server.Accounts;
import server.Rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test per account job, each started where a user starts it. */
public class AccountJobsTest extends AccountTest {

    /**
     * The target class name of a started intent, for asserting where a screen leads without
     * building it.
     */
    private static String screenOf(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void passwordLoginThenNextLaunchFindsTheSession() throws Exception {
        // Logs in a seed user; the preferences then hold that user's phone and sex.
        signIn("13800000002");
        assertEquals("13800000002", MyApp.preferenceProvider.getUsername());
        assertEquals("2", MyApp.preferenceProvider.getSex());
        // With a stored session, a fresh splash goes straight to MainActivity rather than the
        // login screen.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), screenOf(nextStarted(splash)));
    }

    @Test
    public void signUpFromTheLoginScreen() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_sign_up);
        Activity signUp = open(nextStarted(login));
        // The agreement link starts a screen whose "title" extra is checked; that screen is not
        // opened.
        click(signUp, R.id.textView2);
        assertEquals("用户协议", nextStarted(signUp).getStringExtra("title"));
        String phone = newPhone();
        type(signUp, R.id.edit_mobile, phone);
        click(signUp, R.id.btn_getsms);
        toast("已发送");
        // Reads the code the server recorded for this phone, as a user would read the SMS.
        type(signUp, R.id.et_sms, Accounts.lastCode(phone));
        type(signUp, R.id.edit_psw, "abc123");
        click(signUp, R.id.btn_sign_up);
        assertEquals(SignUpActivity2.class.getName(), screenOf(nextStarted(signUp)));
        // The server keeps the password as typed, so the record can be compared directly.
        assertEquals("abc123", user(phone).s("password"));
        assertTrue(MyApp.preferenceProvider.getToken().length() > 0);
    }

    @Test
    public void completeTheProfileWithAPictureFromTheAlbum() throws Exception {
        String phone = newPhone();
        // signUp leaves the app on the profile screen, where this job continues.
        Activity profile = signUp(phone);
        pick(profile, R.id.iv_logo, picture("me.png"));
        type(profile, R.id.et_nickname, "新来的");
        // rdb1 is the choice the server records as sex "2", checked below.
        click(profile, R.id.rdb1);
        click(profile, R.id.tv_birthday);
        // Confirms the date dialog; the chosen date is then shown as YYYY-MM-DD.
        agree();
        assertTrue(text(profile, R.id.tv_birthday).matches("\\d{4}-\\d{2}-\\d{2}"));
        // An invite code whose owner the server records as inviter 1.
        type(profile, R.id.ed_yaoqing, "SM100001");
        click(profile, R.id.btn_sign_up);
        toast("恭喜您注册成功");
        // Completing the profile leads back to the login screen.
        assertEquals(LoginActivity.class.getName(), screenOf(nextStarted(profile)));
        Rec u = user(phone);
        assertEquals("新来的", u.s("nickname"));
        assertEquals("2", u.s("sex"));
        assertEquals(1, u.i("inviter"));
        assertEquals(1, u.i("iscomplete"));
        // headimg is a "/uploads/<name>" path; stripping the prefix gives the uploaded file's name
        // in the upload folder, e.g. "/uploads/x.png" becomes x.png there.
        assertTrue(new File("target/standin-uploads", u.s("headimg").substring("/uploads/".length())).isFile());
    }

    @Test
    public void thirdPartyLoginBindsAPhoneFirst() throws Exception {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_weixin);
        // A confirmation dialog comes before the platform login.
        agree();
        Activity bind = open(nextStarted(login));
        // An unknown platform account must bind a phone before anything else.
        assertEquals(BangDingActivity.class, bind.getClass());
        String phone = newPhone();
        type(bind, R.id.edit_mobile, phone);
        click(bind, R.id.btn_getsms);
        // No "已发送" toast is awaited here, so code waits until the server has recorded one.
        type(bind, R.id.et_sms, code(phone));
        click(bind, R.id.btn_sign_up);
        toast("绑定成功");
        assertEquals(SignUpActivity2.class.getName(), screenOf(nextStarted(bind)));
        // Binding marks this as the account's first login.
        assertEquals(1, MyApp.preferenceProvider.getfirstlogin());
        // the same platform account again: its phone is bound now, so it goes on as a password login does
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again, R.id.tv_weixin);
        agree();
        // A bound account leads to the splash screen, and the bound phone becomes the stored
        // username.
        assertEquals(SplashActivity.class.getName(), screenOf(nextStarted(again)));
        assertEquals(phone, MyApp.preferenceProvider.getUsername());
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        String phone = newPhone();
        signUp(phone);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.tv_forget);
        Activity forget = open(nextStarted(login));
        // From the login screen the reset screen is titled "找回密码".
        assertEquals("找回密码", text(forget, R.id.tv_title));
        type(forget, R.id.edit_mobile, phone);
        click(forget, R.id.btn_getsms);
        toast("已发送");
        type(forget, R.id.et_sms, Accounts.lastCode(phone));
        type(forget, R.id.edit_psw, "newpass");
        click(forget, R.id.btn_submit);
        toast("修改成功");
        // A successful reset closes the screen.
        assertTrue(forget.isFinishing());
        assertEquals("newpass", user(phone).s("password"));
    }

    @Test
    public void changeThePhoneInThreeSteps() throws Exception {
        // Two fresh numbers: the current one and the one it is changed to.
        String phone = newPhone(), next = newPhone();
        signUp(phone);
        signIn(phone);
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.rl_phone);
        Activity first = open(nextStarted(settings));
        // The first step shows the current phone in the et_sms field; it takes no input.
        assertEquals(phone, text(first, R.id.et_sms));
        click(first, R.id.btn_submit);
        Activity second = open(nextStarted(first));
        assertEquals(PhoneActivity2.class, second.getClass());
        assertEquals(phone, text(second, R.id.tv_phone));
        // The code for the second step goes to the old phone.
        click(second, R.id.btn_getsms);
        toast("已发送");
        type(second, R.id.et_sms, Accounts.lastCode(phone));
        click(second, R.id.btn_submit);
        Activity third = open(nextStarted(second));
        assertEquals(PhoneActivity3.class, third.getClass());
        type(third, R.id.et_phone, next);
        click(third, R.id.btn_getsms);
        toast("已发送");
        // The third step confirms the new phone with a code sent to it.
        type(third, R.id.et_sms, Accounts.lastCode(next));
        click(third, R.id.btn_submit);
        toast("修改成功");
        assertTrue(third.isFinishing());
        // The record moves to the new number: nothing is left under the old one, and the password
        // carries over.
        assertNull(user(phone));
        assertEquals("123456", user(next).s("password"));
        // Reopening the first step from the same settings screen shows the new number.
        click(settings, R.id.rl_phone);
        assertEquals(next, text(open(nextStarted(settings)), R.id.et_sms));
    }

    @Test
    public void editTheOwnProfile() throws Exception {
        String phone = newPhone();
        signUp(phone);
        signIn(phone);
        // The name is changed on the server only, so seeing it on the profile screen shows the
        // screen loads from the server.
        user(phone).put("nickname", "老名字");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.item_05);
        // The mine tab's views appear only after the tab loads, so the header is awaited before it
        // is tapped.
        waitFor("the mine tab", () -> main.findViewById(R.id.headImg) != null);
        click(main, R.id.headImg);
        Activity info = open(nextStarted(main));
        assertEquals(AccountInfoActivity.class, info.getClass());
        waitFor("the profile", () -> "老名字".equals(text(info, R.id.et_nickname)));
        click(info, R.id.tv_signname);
        ((EditText) shadowOf(dialog()).getView()).setText("周末有空");
        agree();
        toast("修改成功");
        assertEquals("周末有空", text(info, R.id.tv_signname));
        pick(info, R.id.iv_head, picture("face.jpg"));
        type(info, R.id.et_nickname, "新名字");
        click(info, R.id.rb_woman);
        // The title bar's right item saves picture, nickname and sex together.
        click(info, R.id.tv_title_right);
        toast("修改成功");
        assertTrue(info.isFinishing());
        Rec u = user(phone);
        assertEquals("新名字", u.s("nickname"));
        assertEquals("2", u.s("sex"));
        assertEquals("周末有空", u.s("signname"));
        assertTrue(u.s("headimg").startsWith("/uploads/"));
        // Saving also updates the nickname stored on the device.
        assertEquals("新名字", MyApp.preferenceProvider.getNickname());
    }
}
