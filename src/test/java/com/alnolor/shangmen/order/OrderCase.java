package com.alnolor.shangmen.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alnolor.shangmen.AppTest;
import com.alnolor.shangmen.activity.find.UserDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import server.Rec;
import server.Store;

/** Helpers of the order tests: own users (ids 5501.., phones 139550000xx), skills and orders in the stand-in's store. */
abstract class OrderCase extends AppTest {

    /** A verified user of these tests, password 123456; sex "1" books, "2" provides. */
    static Rec user(int n, String nickname, String sex, String balance) throws Exception {
        Store db = db();
        synchronized (db) {
            // Users are kept across tests and created once per id 5500 + n; later calls only reset
            // nickname and balance.
            Rec u = db.byId("users", 5500 + n);
            if (u == null) {
                // n = 1 gives the phone 13955000001; %02d pads only up to two digits, so n of 100
                // or more makes the number longer.
                u = db.add("users", new Rec().with("id", 5500 + n).with("phone", String.format("139550000%02d", n)).with("password", "123456")
                        .with("headimg", "").with("sex", sex).with("age", 25).with("isrz", 1).with("iscomplete", 1)
                        .with("lat", 30.0).with("lng", 120.0));
            }
            return u.with("nickname", nickname).with("balance", balance);
        }
    }

    /** An approved skill of the user in category 11 (王者荣耀, 元/局); returns its id. */
    static String skill(Rec u, String money) throws Exception {
        Store db = db();
        synchronized (db) {
            // Status 1 marks the skill approved; the id comes back as a string.
            return db.add("skills", new Rec().with("uid", u.get("id")).with("cateid", 11).with("money", money)
                    .with("descrip", "带你上分").with("status", 1).with("sort", 0)).s("id");
        }
    }

    static String order(Rec buyer, Rec provider, String skillid, int status) throws Exception {
        Store db = db();
        synchronized (db) {
            // Every order is for a 30.00 service on a fixed date, with the status the caller
            // gives.
            return db.add("orders", new Rec().with("uid", buyer.get("id")).with("userid", provider.get("id")).with("skillid", skillid)
                    .with("cateid", 11).with("catename", "王者荣耀").with("appointime", "2026-12-20 12:00").with("num", 1)
                    .with("shi_money", "30.00").with("status", status).with("addtime", "2026-12-10 10:00")).s("id");
        }
    }

    /** A published post of the user, with one picture. */
    static void post(Rec u, String content) throws Exception {
        Store db = db();
        synchronized (db) {
            db.add("posts", new Rec().with("uid", u.get("id")).with("content", content).with("published", 1)
                    .with("photo", new java.util.ArrayList<>(java.util.Collections.singletonList("/uploads/post" + u.s("id") + ".png")))
                    .with("addtime", "2026-12-01 10:00"));
        }
    }

    static String field(String table, Object id, String field) throws Exception {
        Store db = db();
        synchronized (db) {
            // byId returns null for an unknown id, so a wrong id fails here with a
            // NullPointerException.
            return db.byId(table, id).s(field);
        }
    }

    static String phone(Rec u) {
        return u.s("phone");
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitText(final Activity a, final String text) {
        // The wait ends once any text on the screen equals the given text.
        waitFor(text + " on " + a.getClass().getSimpleName(), () -> texts(a).contains(text));
    }

    /** A tap; ButterKnife's click guard is static and is let go by a posted runnable that a closed screen may never run. */
    static void click(Activity a, int id) {
        try {
            java.lang.reflect.Field guard = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            guard.setAccessible(true);
            // The field is static, so it is set with no instance.
            guard.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test, so a tap is never dropped without notice.
            throw new AssertionError(e);
        }
        a.findViewById(id).performClick();
    }

    /** Taps until the screen has what the tap needs (replies still arriving) and starts the next one. */
    static Intent tapUntilStarted(final Activity a, final int button) {
        final Intent[] next = new Intent[1];
        waitFor("a screen started by a tap", () -> {
            // Each poll taps again, because the button does nothing until the screen's replies are
            // in.
            click(a, button);
            next[0] = Shadows.shadowOf(a).getNextStartedActivity();
            return next[0] != null;
        });
        return next[0];
    }

    static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The provider's profile as home's first tab shows it, loaded. */
    static UserDetailActivity profile(Rec provider) {
        // Tab type "1" is home's first tab.
        return profile(provider, "1");
    }

    /** The provider's profile as a home tab shows it (style = tab type; none from the feed, fans or a rating), loaded. */
    static UserDetailActivity profile(Rec provider, String style) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class)
                .putExtra("id", provider.s("id")).putExtra("cateid", "11").putExtra("style", style);
        final UserDetailActivity a = Robolectric.buildActivity(UserDetailActivity.class, intent).setup().get();
        // The nickname shows only once the profile's reply has been handled.
        waitText(a, provider.s("nickname"));
        return a;
    }
}
