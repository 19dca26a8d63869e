/*
 * Shared setup for the social tests, built on AppTest's helpers (db, signIn, open, nextStarted,
 * waitFor, tap, texts, shown). Users and follows are written into the shared Store under its lock;
 * user() must run before enter() for the same id, because both build the phone as "139000000" +
 * id. enter() signs in, opens SplashActivity and builds MainActivity from the intent the splash
 * starts. The view helpers walk a view tree depth-first to find the first view of a class or with
 * an exact text, and rows() turns each adapter row into one string.
 */
package com.alnolor.shangmen.social;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.shangmen.AppTest;
import com.alnolor.shangmen.MainActivity;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.find.UserDetailActivity;
import com.alnolor.shangmen.activity.login.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import server.Rec;
import server.Store;

/** Helpers of the social tests: own users in the stand-in's store, signing in up to the main screen, list rows. */
abstract class SocialCase extends AppTest {

    /** A user of these tests (password 123456), made once per JVM. */
    static Rec user(int id, String nickname, String balance) throws Exception {
        Store db = db();
        synchronized (db) {
            // The lookup by id comes first, so a second call with the same id returns the existing
            // record and ignores its nickname and balance; user(93, "x", "5") after user(93,
            // "接单者", "0.00") keeps "0.00".
            Rec u = db.byId("users", id);
            if (u == null) {
                // The phone is "139000000" + id, so id 93 gives the 11-digit "13900000093", while
                // a three-digit id would give 12 digits.
                u = db.add("users", new Rec().with("id", id).with("phone", "139000000" + id).with("password", "123456")
                        .with("nickname", nickname).with("headimg", "").with("sex", "1").with("signname", "签名" + id)
                        .with("age", 20).with("isrz", 4).with("iscomplete", 1).with("balance", balance));
            }
            return u;
        }
    }

    static void follow(int from, int to) throws Exception {
        Store db = db();
        synchronized (db) {
            // Nothing checks for an existing pair, so calling follow twice for the same pair adds
            // two rows.
            db.table("follows").add(new Rec().with("uid", from).with("fid", to));
        }
    }

    /** Signs in through the login screen, then the splash connects the chat and opens the main screen. */
    static ActivityController<MainActivity> enter(int id) throws Exception {
        // Sign-in has to come before the splash, which connects the chat and opens the main
        // screen; setup() then runs MainActivity through create, start and resume.
        signIn("139000000" + id);
        Activity splash = open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        return Robolectric.buildActivity(MainActivity.class, nextStarted(splash)).setup();
    }

    /** Opens the user's profile and taps its chat button; returns the chat screen it starts. */
    static ActivityController<?> chatFromProfile(int id, String nickname) throws Exception {
        // The id goes in as a String extra, not an int.
        Activity profile = open(new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class).putExtra("id", "" + id));
        // Waiting for the nickname means the tap happens only after the profile's data is on
        // screen.
        waitFor("the profile", () -> texts(profile).contains(nickname));
        tap(profile.findViewById(R.id.tv_liao));
        return Robolectric.buildActivity(io.rong.imkit.ConversationActivity.class, nextStarted(profile)).setup();
    }

    /** The texts of each row the list's adapter draws. */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh view for every row, so rows are
            // read whether or not the list has been laid out or has scrolled to them; each row's
            // shown texts are joined with single spaces.
            out.add(String.join(" ", shown(list.getAdapter().getView(i, null, list))));
        }
        return out;
    }

    /**
     * Checks the root first, then the children in order, depth-first, and returns the first match,
     * or null if none matches.
     */
    static <T extends View> T find(View root, Class<T> cls) {
        if (cls.isInstance(root)) {
            return cls.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), cls);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static TextView withText(View root, String text) {
        // Matches the whole text exactly and case-sensitively; the text argument must not be null,
        // because equals is called on it.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) root).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static ListView list(Activity activity) {
        // Returns the first ListView in the window, depth-first, or null when the screen has none.
        return find(activity.getWindow().getDecorView(), ListView.class);
    }
}
