/*
 * Starts the app from the manifest's launcher intent and follows each screen through splash, login
 * and main, printing every screen's texts. It then taps four of the main screen's tabs and prints
 * each once its content settles.
 */
package com.alnolor.shangmen;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The README's start command: launches the manifest's launcher and prints each screen it reaches. */
public class StartTest extends AppTest {

    @Test
    public void splashThenLogin() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = open(launch);
        System.out.println(screen(splash));
        assertEquals("SplashActivity", splash.getClass().getSimpleName());
        // The splash screen starts the login screen by itself; open builds whatever it started.
        Activity login = open(nextStarted(splash));
        System.out.println(screen(login));
        assertEquals("LoginActivity", login.getClass().getSimpleName());
        ((EditText) login.findViewById(R.id.edit_mobile)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_psw)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // After login, one more screen is started before MainActivity; it is printed but not
        // asserted.
        Activity again = open(nextStarted(login));
        System.out.println(screen(again));
        Activity main = open(nextStarted(again));
        assertEquals("MainActivity", main.getClass().getSimpleName());
        for (int tab : new int[]{R.id.item_01, R.id.item_02, R.id.item_04, R.id.item_05}) {
            main.findViewById(tab).performClick();
            String[] last = {""};
            // Each check sleeps 300 ms and compares the screen with the previous read, storing the
            // new one. The first read differs from the empty string, so at least two reads are
            // needed: "" then "MainActivity: A" fails, then "A" again passes.
            waitFor("the tab's content", () -> {
                Thread.sleep(300);
                return last[0].equals(last[0] = screen(main));
            });
            System.out.println(screen(main));
        }
    }
}
