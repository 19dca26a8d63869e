package com.alnolor.shangmen;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alnolor.shangmen.activity.login.LoginActivity;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.StandInServer;
import server.Store;

import static org.junit.Assert.fail;

/** Base of the app's tests: the stand-in server runs in this JVM; screens run under Robolectric. */
@RunWith(AppRunner.class)
public abstract class AppTest {

    /**
     * Goes through StandInServer.start before any test of the class runs, as db() does on every
     * call.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        db();
    }

    /** The stand-in server's state, for tests to arrange and read. */
    public static Store db() throws IOException {
        // The port comes from -Dstandin.port, or 18080 if that is unset.
        return StandInServer.start(Integer.getInteger("standin.port", 18080)).store;
    }

    /** A tap, then the main looper runs. */
    public static void tap(View view) {
        view.performClick();
        // The condition is already true, so this idles the main looper once and the work the click
        // posted runs.
        waitFor("the click", () -> true);
    }

    public static void waitToast(String text) {
        waitFor("the toast " + text + " (the last was " + ShadowToast.getTextOfLatestToast() + ")",
                () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The non-empty texts of the visible views under view, in order. */
    public static List<String> shown(View view) {
        List<String> out = new ArrayList<>();
        // Checks only the view's own visibility. collect below uses isShown, which also needs
        // every parent visible.
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(shown(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Runs the main looper until the condition holds (replies arrive on other threads). */
    public static void waitFor(String what, java.util.concurrent.Callable<Boolean> condition) {
        // Gives up after 10 seconds. The looper is idled and the condition checked about every 20
        // ms, because replies come back from other threads.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception from the condition fails at once, with what was awaited. A plain
            // timeout reaches fail below instead.
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /** Waits for the activity to start another one and returns that intent. */
    public static Intent nextStarted(final Activity from) {
        final Intent[] next = new Intent[1];
        waitFor("an activity started from " + from.getClass().getSimpleName(), () -> {
            // Each call takes the intent off the shadow's queue, so a started intent is returned
            // once only.
            next[0] = Shadows.shadowOf(from).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    /** Signs in a seed user (password 123456) through the login screen; the session is then stored. */
    public static void signIn(String phone) {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_mobile)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_psw)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // Only waits for the next screen to be started; that screen is never built.
        nextStarted(login);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // The cast is unchecked: if the caller's T does not match the started class, the
        // ClassCastException is thrown at the caller.
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The texts a person sees on the screen, in order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty field shows its hint in parentheses, to tell it apart from typed text. A
            // field with neither is left out.
            String text = tv.getText().length() > 0 ? tv.getText().toString()
                    : tv.getHint() != null ? "(" + tv.getHint() + ")" : "";
            if (!text.isEmpty()) {
                out.add(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    public static String screen(Activity activity) {
        // For example "SplashActivity: a | b", with the texts in view order.
        return activity.getClass().getSimpleName() + ": " + String.join(" | ", texts(activity));
    }
}
