/*
 * Checks each account screen's input validation, in the order the screen tests its fields, and the
 * failures the screens must survive: wrong codes and passwords, a missing session, an over-full
 * album, and chat-token replies that fail. tokenUrl points the app's token request at other server
 * paths through a system property, and every test that moves it puts it back in a finally block.
 */
package com.alnolor.shangmen.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.alnolor.shangmen.MainActivity;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.login.BangDingActivity;
import com.alnolor.shangmen.activity.login.ForgetPWActivity;
import com.alnolor.shangmen.activity.login.LoginActivity;
import com.alnolor.shangmen.activity.login.SignUpActivity;
import com.alnolor.shangmen.activity.login.SignUpActivity2;
import com.alnolor.shangmen.activity.login.SplashActivity;
import com.alnolor.shangmen.activity.mine.AccountInfoActivity;
import com.alnolor.shangmen.activity.pic.PicActivity;
import com.alnolor.shangmen.base.UniLoadingDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;

import server.Rec;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The input checks and failures the account jobs rest on. */
public class AccountRulesTest extends AccountTest {

    @Test
    public void signUpChecksItsFieldsAndTheCodeButtonCountsDown() {
        Activity a = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // With every field empty, each press reports only the first missing field: password, then
        // code, then phone.
        click(a, R.id.btn_sign_up);
        toast("密码不能为空");
        type(a, R.id.edit_psw, "123456");
        click(a, R.id.btn_sign_up);
        toast("验证码不能为空");
        type(a, R.id.et_sms, "111111");
        click(a, R.id.btn_sign_up);
        toast("手机号不能为空");
        // An invalid number still starts the code button's countdown, as the asserts that follow
        // show.
        click(a, R.id.btn_getsms);
        toast("请输入有效的手机号码");
        assertEquals("60秒", text(a, R.id.btn_getsms));
        assertFalse(a.findViewById(R.id.btn_getsms).isClickable());
        // 61 seconds cover the 60 one-second ticks and the final zero message that restores the
        // button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("发送验证码", text(a, R.id.btn_getsms));
        assertTrue(a.findViewById(R.id.btn_getsms).isClickable());
    }

    @Test
    public void serverRefusesAWrongCodeAndAWrongPassword() {
        Activity a = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        String phone = newPhone();
        type(a, R.id.edit_mobile, phone);
        click(a, R.id.btn_getsms);
        toast("已发送");
        String code = server.Accounts.lastCode(phone);
        // Always sends a code that differs from the real one: if the real code is 000000 it sends
        // 000001, otherwise 000000.
        type(a, R.id.et_sms, code.equals("000000") ? "000001" : "000000");
        type(a, R.id.edit_psw, "123456");
        click(a, R.id.btn_sign_up);
        toast("验证码错误");
        // A refused code leaves the user on the sign-up screen.
        assertTrue(shadowOf(a).getNextStartedActivity() == null);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_mobile, "13800000001");
        type(login, R.id.edit_psw, "wrong");
        click(login, R.id.btn_login);
        toast("密码错误");
    }

    @Test
    public void profileNeedsPictureNicknameAndBirthday() throws Exception {
        Activity a = Robolectric.buildActivity(SignUpActivity2.class).setup().get();
        // The profile screen checks picture, then nickname, then birthday.
        click(a, R.id.btn_sign_up);
        toast("请先选择头像");
        pick(a, R.id.iv_logo, picture("a.png"));
        click(a, R.id.btn_sign_up);
        toast("昵称不能为空");
        type(a, R.id.et_nickname, "某人");
        click(a, R.id.btn_sign_up);
        toast("生日不能为空");
    }

    @Test
    public void bindAndResetNeedAValidPhone() {
        Activity bind = Robolectric.buildActivity(BangDingActivity.class).setup().get();
        // Five digits do not pass the phone check.
        type(bind, R.id.edit_mobile, "12345");
        click(bind, R.id.btn_sign_up);
        toast("请输入有效手机号,验证码");
        // The reset screen takes its title from the "title" extra.
        Activity reset = Robolectric.buildActivity(ForgetPWActivity.class,
                new Intent().putExtra("title", "修改密码")).setup().get();
        assertEquals("修改密码", text(reset, R.id.tv_title));
        type(reset, R.id.edit_mobile, "13800000001");
        click(reset, R.id.btn_submit);
        toast("请输入有效手机号,验证码和新密码");
    }

    @Test
    public void ownProfileNeedsASession() {
        Robolectric.buildActivity(AccountInfoActivity.class).setup();
        // Without a stored session the profile request fails with a token message; String.valueOf
        // turns a missing toast into "null" so the check does not throw.
        waitFor("a token failure", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("token"));
    }

    @Test
    public void albumPicksNoMoreThanCount() throws Exception {
        File one = picture("one.png"), two = picture("two.jpg");
        picture("notes.txt");
        Activity album = Robolectric.buildActivity(PicActivity.class, new Intent().putExtra("count", 1)).setup().get();
        android.widget.GridView grid = album.findViewById(R.id.gv_pic);
        // Expects the two pictures only; the .txt file in the same folder is not listed.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        // With count 1, a second pick is refused and the first stays selected.
        grid.performItemClick(null, 1, 1);
        toast("最多选择1张");
        assertEquals("完成(1/1)", text(album, R.id.tv_title_right));
        click(album, R.id.tv_title_right);
        assertEquals(1, shadowOf(album).getResultIntent().getStringArrayListExtra("data").size());
        // Either picture may be the one kept, so only membership is checked.
        assertTrue(Arrays.asList(one.getAbsolutePath(), two.getAbsolutePath())
                .contains(shadowOf(album).getResultIntent().getStringArrayListExtra("data").get(0)));
    }

    /**
     * The token address as set at start-up, kept so tokenUrl(null) can restore it.
     */
    private static final String TOKEN_URL = System.getProperty("shangmen.rongTokenUrl");

    /**
     * Points the app's chat-token address at another path of the stand-in (noToken.json gives no token; under /down/
     * the chat service is not found); null puts the setting back.
     */
    private static void tokenUrl(String path) throws Exception {
        // Adds two replies to the running server: an empty token under /user/ and token "t" under
        // /down/.
        StandInServer.start(0).path("/user/noToken.json", r -> new Rec().with("code", 200).with("token", ""));
        StandInServer.start(0).path("/down/getToken.json", r -> new Rec().with("code", 200).with("token", "t"));
        // Resolves path against the saved address, so "../down/getToken.json" replaces the last
        // two segments: a saved ".../user/getToken.json" becomes ".../down/getToken.json".
        System.setProperty("shangmen.rongTokenUrl", path == null ? TOKEN_URL : new URL(new URL(TOKEN_URL), path).toString());
    }

    @Test
    public void launchWithASessionGoesOnWhenChatFails() throws Exception {
        String phone = newPhone();
        signUp(phone);
        signIn(phone);
        // The stored chat token is marked expired, so every launch below must fetch a new one.
        user(phone).put("rongtoken", "expired");
        // The messages pair with the paths by index: the saved address gives an invalid token, a
        // missing path fails the request, an empty token gives the old-version message, and /down/
        // gives the unknown failure.
        String[] messages = {"融云连接失败！token无效", "请求失败", "您的版本过低无法使用聊天功能！", "融云连接失败！UNKNOWN"};
        String[] paths = {null, "gone.json", "noToken.json", "../down/getToken.json"};
        try {
            for (int i = 0; i < paths.length; i++) {
                tokenUrl(paths[i]);
                Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
                // Each chat failure still ends on MainActivity; only the toast differs.
                assertEquals(MainActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
                toast(messages[i]);
            }
        } finally {
            tokenUrl(null);
        }
    }

    @Test
    public void weChatSignUpWhoseChatIsRefused() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        click(login.get(), R.id.tv_weixin);
        login.pause(); // WeChat is in front while the user agrees
        agree();
        // The agreement, given while the login screen is paused, shows no loading dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof UniLoadingDialog);
        Activity bind = open(nextStarted(login.get()));
        String phone = newPhone();
        type(bind, R.id.edit_mobile, phone);
        click(bind, R.id.btn_getsms);
        type(bind, R.id.et_sms, code(phone));
        click(bind, R.id.btn_sign_up);
        Activity profile = open(nextStarted(bind));
        pick(profile, R.id.iv_logo, picture("b.png"));
        type(profile, R.id.et_nickname, "某人");
        click(profile, R.id.tv_birthday);
        agree();
        // Expired, so submitting the profile asks for a new chat token.
        user(phone).put("rongtoken", "expired");
        String[] messages = {"融云连接失败！token无效", "您的版本过低无法使用聊天功能！"};
        String[] paths = {null, "noToken.json"};
        try {
            for (int i = 0; i < paths.length; i++) {
                tokenUrl(paths[i]);
                // Each round resubmits the same profile; the earlier failure left the screen open.
                click(profile, R.id.btn_sign_up);
                Dialog loading = ShadowDialog.getLatestDialog();
                assertTrue(loading instanceof UniLoadingDialog && loading.isShowing());
                // The loading dialog must close even though the chat connection failed.
                waitFor("the loading dialog to close", () -> !loading.isShowing());
                toast(messages[i]);
                // A chat failure keeps the user on the profile screen.
                assertFalse(profile.isFinishing());
            }
        } finally {
            tokenUrl(null);
        }
    }
}
