/*
 * Checks the settings screen and the screens it leads to under Robolectric. It covers the cache
 * size label and clearing it, the rows that start other screens, the autoplay choice and its
 * effect on a skill's video, the about page, the update check and logging out. The helpers read
 * what a tap started (opened), which of the three autoplay icons carries the check mark (checked),
 * and whether a skill detail screen starts its video on a faked Wi-Fi or mobile network
 * (autoplays). The autoplay choice made on one screen is stored in the app preferences and read
 * again by later screens, which the tests check by opening fresh activities.
 */
package com.alnolor.shangmen.skills;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnolor.shangmen.MainActivity;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.find.JiNengZiZhi;
import com.alnolor.shangmen.activity.login.ForgetPWActivity;
import com.alnolor.shangmen.activity.login.LoginActivity;
import com.alnolor.shangmen.activity.mine.BoFangActivity;
import com.alnolor.shangmen.activity.mine.HeiMingDanActivity;
import com.alnolor.shangmen.activity.mine.PhoneActivity;
import com.alnolor.shangmen.activity.mine.SettingActivity;
import com.alnolor.shangmen.activity.mine.WoMenActivity;
import com.alnolor.shangmen.until.MyApp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import server.Rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: cache, the screens it opens, autoplay (and the skill video it starts), about us, the update check and logging out. */
public class SettingsTest extends SkillsBase {

    private static SettingActivity settings() {
        // Returns a fresh settings screen set up through resume, so the cache size is already
        // shown.
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static String opened(Activity from, int row) {
        // Returns the started screen's class name, followed by a space and its title extra only
        // when the intent carries one.
        from.findViewById(row).performClick();
        Intent next = nextStarted(from);
        return next.getComponent().getClassName() + (next.hasExtra("title") ? " " + next.getStringExtra("title") : "");
    }

    private static int checked(Activity a) {
        // Checks iv_liuliang, iv_wifi and iv_guanbi in that order. It returns the 1-based index of
        // the first one drawn from the duihao drawable, or 0 if none is.
        int[] ids = {R.id.iv_liuliang, R.id.iv_wifi, R.id.iv_guanbi};
        for (int i = 0; i < ids.length; i++) {
            if (shadowOf(((ImageView) a.findViewById(ids[i])).getDrawable()).getCreatedFromResId() == R.drawable.duihao) return i + 1;
        }
        return 0;
    }

    /** Whether the skill's video starts by itself on its detail screen, on Wi-Fi or on a mobile network. */
    private static boolean autoplays(Rec skill, boolean wifi) {
        // The active network is faked before the screen opens, so the detail screen sees Wi-Fi or
        // mobile when it decides whether to play.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        JiNengZiZhi detail = Robolectric.buildActivity(JiNengZiZhi.class,
                new Intent().putExtra("jinengid", skill.s("id")).putExtra("uid", skill.s("uid"))).setup().get();
        JzvdStd player = detail.findViewById(R.id.videoplayer);
        waitFor("the skill's video", () -> player.getVisibility() == View.VISIBLE);
        // A player still in its normal state never started. Any other state means playback began
        // without a tap.
        return player.currentState != Jzvd.CURRENT_STATE_NORMAL;
    }

    @Test
    public void cacheSizeIsShownAndCleared() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        // 2048 bytes in the cache directory show as 2.0KB.
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[2048]);
        }
        SettingActivity s = settings();
        TextView size = s.findViewById(R.id.code);
        assertEquals("2.0KB", size.getText().toString());
        s.findViewById(R.id.rl_clearAllCache).performClick();
        // The tap leaves the settings screen in place and shows a dialog while the cache is
        // cleared.
        assertTrue(texts(s).contains("设置"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Running the main looper forward by a second lets the delayed clearing finish. After
        // that, the label reads 0.0KB, the file is gone and the dialog is closed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("0.0KB", size.getText().toString());
        assertFalse(junk.exists());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rowsOpenTheirScreensAndAutoplayIsKept() throws Exception {
        signIn(newUser(1, "0.00").s("phone"));
        SettingActivity s = settings();
        // The password row reuses ForgetPWActivity with a title extra; the other rows start their
        // screens with no title.
        assertEquals(ForgetPWActivity.class.getName() + " 修改密码", opened(s, R.id.rl_pws));
        assertEquals(PhoneActivity.class.getName(), opened(s, R.id.rl_phone));
        assertEquals(HeiMingDanActivity.class.getName(), opened(s, R.id.rl_heimingdan));
        assertEquals(WoMenActivity.class.getName(), opened(s, R.id.rl_women));
        // opened only reads the started intent. So the about row is tapped again, and a screen is
        // built from that intent to check its text.
        s.findViewById(R.id.rl_women).performClick();
        WoMenActivity about = open(nextStarted(s));
        waitFor("about us", () -> texts(about).toString().contains("技能分享与陪伴服务平台"));
        assertTrue(texts(about).contains("版本 1.0.0"));

        s.findViewById(R.id.rl_bofang).performClick();
        BoFangActivity play = open(nextStarted(s));
        // The default choice is the second icon: the video plays on Wi-Fi but not on a mobile
        // network.
        assertEquals(2, checked(play));
        Rec skill = addSkill(newUser(1, "0.00"), 11, 1);
        skill.put("video", "/uploads/skill.mp4");
        assertTrue(autoplays(skill, true));
        assertFalse(autoplays(skill, false));
        // Choosing the first row stores 1 in the preferences, and the video then plays on a mobile
        // network too.
        click(play.findViewById(R.id.rl_liulang));
        assertEquals(1, checked(play));
        assertEquals(1, MyApp.preferenceProvider.getBoFang());
        assertTrue(autoplays(skill, false));
        play.findViewById(R.id.rl_guanbi).performClick();
        // A new screen shows the off choice saved by the previous one, and the video no longer
        // plays, even on Wi-Fi.
        BoFangActivity again = Robolectric.buildActivity(BoFangActivity.class).setup().get();
        assertEquals(3, checked(again));
        assertFalse(autoplays(skill, true));
    }

    @Test
    public void theUpdateCheckFindsNoNewerVersion() throws Exception {
        signIn(newUser(1, "0.00").s("phone"));
        SettingActivity s = settings();
        s.findViewById(R.id.rl_version).performClick();
        // The update check answers that no newer version exists.
        waitToast("没有新版本");
    }

    @Test
    public void loggingOutOpensLoginAndClosesTheMainScreen() throws Exception {
        Rec me = newUser(1, "0.00");
        signIn(me.s("phone"));
        MainActivity main = mine(me);
        // The settings screen is started for a result, with request code 1001.
        click(main.findViewById(R.id.iv_setting));
        ShadowActivity.IntentForResult fromMine = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1001, fromMine.requestCode);
        SettingActivity s = open(fromMine.intent);
        // Logging out starts the login screen and finishes settings. It also clears the signed-in
        // status in the preferences, closes the main screen and removes the user's token from the
        // server's store.
        s.findViewById(R.id.btn_submit).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(s).getComponent().getClassName());
        assertTrue(s.isFinishing());
        assertFalse(MyApp.preferenceProvider.getStatus());
        waitFor("the main screen to close", main::isFinishing);
        waitFor("the session ended on the server", () -> !db().tokens.containsValue(me));

        // A separate main screen shows that a cancelled result for request 1001 is, on its own,
        // enough to make it finish.
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent toSettings = new Intent(other, SettingActivity.class);
        other.startActivityForResult(toSettings, 1001);
        shadowOf(other).receiveResult(toSettings, Activity.RESULT_CANCELED, null);
        assertTrue(other.isFinishing());
    }
}
