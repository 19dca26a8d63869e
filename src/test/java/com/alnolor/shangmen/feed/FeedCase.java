package com.alnolor.shangmen.feed;

import android.os.Message;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.shangmen.AppTest;
import com.alnolor.shangmen.MainActivity;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.mine.DongTaiActivity;
import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.Rec;
import server.Store;

/** Helpers of the feed tests: own users and posts in the stand-in's store, list rows as drawn, clicks. */
abstract class FeedCase extends AppTest {

    /** A user of these tests (phone 139000000<id>, password 123456) in 杭州市, at lat/lng 30.2+id/1000, 120.15. */
    static Rec user(int id, String nickname) throws Exception {
        Store db = db();
        synchronized (db) {
            Rec u = db.byId("users", id);
            // A user is added only when absent, so a repeated id keeps its first nickname. Lat is
            // 30.2 + id/1000, so user 61 sits at 30.261.
            if (u == null) {
                u = db.add("users", new Rec().with("id", id).with("phone", "139000000" + id).with("password", "123456")
                        .with("nickname", nickname).with("headimg", "").with("sex", "2").with("age", 22).with("level", 9)
                        .with("iscomplete", 1).with("lat", 30.2 + id / 1000.0).with("lng", 120.15));
            }
            return u;
        }
    }

    /** A published (1) or unpublished (2) post of the user, at the user's place; returns its id. */
    static String post(int uid, String content, int published, String... photos) throws Exception {
        // The user must exist already (call user(uid) first). Otherwise u is null and u.d throws.
        Store db = db();
        synchronized (db) {
            Rec u = db.byId("users", uid);
            // The photos go into a growable list, and none gives an empty list. The post takes the
            // author's lat/lng, so its distance from the author is 0.
            return db.add("posts", new Rec().with("uid", uid).with("content", content).with("photo", new ArrayList<>(Arrays.asList(photos)))
                    .with("address", "杭州市").with("lat", u.d("lat")).with("lng", u.d("lng")).with("published", published)
                    .with("addtime", "2026-12-05 12:00")).s("id");
        }
    }

    static int count(String table, String field, Object value) throws Exception {
        Store db = db();
        synchronized (db) {
            int n = 0;
            // Values are compared as strings, so a String id such as "12" counts a field stored as
            // the number 12.
            for (Rec r : db.table(table)) if (r.s(field).equals(String.valueOf(value))) n++;
            return n;
        }
    }

    /** Signs in and opens My posts from the Mine tab (the home tab first stores the device's location). */
    static DongTaiActivity myPosts(int uid) throws Exception {
        String name;
        // The nickname is read under the lock because the profile wait below compares against it.
        synchronized (db()) {
            name = db().byId("users", uid).s("nickname");
        }
        signIn("139000000" + uid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.item_05));
        // My posts is tapped only once the profile shows this user's nickname.
        waitFor("the profile", () -> name.equals(((TextView) main.findViewById(R.id.tv_nickname)).getText().toString()));
        tap(main.findViewById(R.id.rl_dongtai));
        return open(nextStarted(main));
    }

    /** The drawable resource an ImageView shows. */
    static int icon(View image) {
        return org.robolectric.Shadows.shadowOf(((android.widget.ImageView) image).getDrawable()).getCreatedFromResId();
    }

    static Adapter data(ListView list) {
        Adapter a = list.getAdapter();
        // This unwraps headers and footers, so index 0 is the first data row and not a header.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static View row(ListView list, int i) {
        // No view is passed for reuse, so each call draws a fresh row from the adapter's current
        // data. Views drawn earlier are not updated.
        return data(list).getView(i, null, list);
    }

    /** The texts of each row the list's adapter draws. */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < data(list).getCount(); i++) out.add(String.join(" ", shown(row(list, i))));
        return out;
    }

    static int rowWith(ListView list, String text) {
        List<String> rows = rows(list);
        // This matches by substring and returns the first matching row, or -1 if none matches.
        for (int i = 0; i < rows.size(); i++) if (rows.get(i).contains(text)) return i;
        return -1;
    }

    static void waitRow(ListView list, String text) {
        waitFor("a row with " + text, () -> rowWith(list, text) >= 0);
    }

    /** A handler that keeps the reply it gets: running held[0] hands it on to handler (a reply that comes late). */
    static UniBaseJsonHttpResponseHandler later(UniBaseJsonHttpResponseHandler handler, Runnable[] held) {
        return new UniBaseJsonHttpResponseHandler() {
            @Override
            public void onSuccess(int code, String body) {
                // The reply is only stored, and held[0] stays null until it arrives. Failures,
                // paging and JSON handling are ignored.
                held[0] = () -> handler.onSuccess(code, body);
            }

            @Override
            protected void cookFailMessage(Message msg) {
            }

            @Override
            protected void cookedToEnd(int page) {
            }

            @Override
            protected int cookDataJson(String body) {
                return 0;
            }
        };
    }

}
