package com.alnolor.shangmen.money;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.shangmen.AppTest;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import server.Rec;
import server.Store;

import static org.junit.Assert.assertEquals;

/** Helpers of the wallet tests: own users (ids 801-809, phone 13980000<id>) in the stand-in's store, rows, clicks. */
abstract class MoneyCase extends AppTest {

    /** A fresh user of these tests with the given fields (key, value, ...), signed in through the login screen. */
    static Rec signedIn(int id, Object... fields) throws Exception {
        Store db = db();
        Rec u;
        // The store is shared with the server thread, so reads and writes take its lock.
        synchronized (db) {
            // A user left by an earlier run with the same id is replaced, so every test starts
            // from the defaults below.
            db.table("users").removeIf(x -> x.i("id") == id);
            u = db.add("users", new Rec().with("id", id).with("phone", "13980000" + id).with("password", "123456")
                    .with("nickname", "钱包" + id).with("headimg", "").with("sex", "1").with("iscomplete", 1).with("isrz", 4)
                    .with("balance", "100.00").with("invitationcode", "SM" + id));
            // Overrides are key/value pairs applied over the defaults; a trailing key without a
            // value is ignored.
            for (int i = 0; i + 1 < fields.length; i += 2) u.put(String.valueOf(fields[i]), fields[i + 1]);
        }
        // The session is created through the login screen with this user's phone.
        signIn(u.s("phone"));
        return u;
    }

    /** A record of this user in a table of the stand-in (its state, as other screens would leave it). */
    static void add(String table, Object... fields) throws Exception {
        Store db = db();
        synchronized (db) {
            Rec r = new Rec();
            // Fields pair up as key, value; an odd last key is dropped.
            for (int i = 0; i + 1 < fields.length; i += 2) r.put(String.valueOf(fields[i]), fields[i + 1]);
            db.add(table, r);
        }
    }

    /** Drops the records of a table whose field has this value (state an earlier run of a test left). */
    static void clear(String table, String field, Object value) throws Exception {
        synchronized (db()) {
            // Both sides are compared as strings, so a value of 831 matches a field stored as
            // either 831 or "831".
            db().table(table).removeIf(x -> x.s(field).equals(String.valueOf(value)));
        }
    }

    /**
     * The read takes the store's lock so it sees what the server thread wrote.
     */
    static String field(Rec u, String k) throws Exception {
        synchronized (db()) {
            return u.s(k);
        }
    }

    static <T extends Activity> T start(Class<T> cls, Object... extras) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i + 1 < extras.length; i += 2) {
            // Integer extras stay ints and every other value is cast to String, so any other type
            // throws ClassCastException.
            if (extras[i + 1] instanceof Integer) intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
            else intent.putExtra((String) extras[i], (String) extras[i + 1]);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static android.widget.PopupWindow latestPopup() {
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitText(Activity a, int id, String expected) {
        waitFor(expected, () -> expected.equals(text(a, id)));
    }

    /** The texts of each row the list's adapter draws. */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        Adapter a = list.getAdapter();
        // A null convertView makes the adapter build a new row each time; each row's texts are
        // joined with single spaces.
        for (int i = 0; i < a.getCount(); i++) out.add(String.join(" ", texts(a.getView(i, null, list))));
        return out;
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Empty labels are skipped, and the texts are collected depth-first in layout order.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    static void assertStarted(Activity from, Class<?> cls) {
        // Only the class name is compared, and the checked intent is taken off the started queue.
        assertEquals(cls.getName(), nextStarted(from).getComponent().getClassName());
    }
}
