package com.alnolor.shangmen;

import android.app.Activity;
import android.content.Intent;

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
        Activity login = open(nextStarted(splash));
        System.out.println(screen(login));
        assertEquals("LoginActivity", login.getClass().getSimpleName());
    }
}
