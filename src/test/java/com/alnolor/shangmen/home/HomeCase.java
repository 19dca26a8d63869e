package com.alnolor.shangmen.home;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import com.alnolor.shangmen.AppTest;
import com.alnolor.shangmen.MainActivity;
import com.alnolor.shangmen.fragment.HomeFragment;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import server.Rec;
import server.Store;

/** Helpers of the home tests: own users, categories and skills in the stand-in's store; rows as drawn. */
abstract class HomeCase extends AppTest {
    /**
     * Kept so that tests can reach the main screen after home().
     */
    MainActivity main;

    /** A user of these tests: phone 13940000<id>, password 123456. */
    static Rec user(int id, String nickname, String sex) throws Exception {
        Store db = db();
        synchronized (db) {
            Rec u = db.byId("users", id);
            if (u == null) {
                // A user is added only when absent. Every home user sits at lat/lng 30.0, 120.0.
                u = db.add("users", new Rec().with("id", id).with("phone", "13940000" + id).with("password", "123456")
                        .with("nickname", nickname).with("headimg", "").with("sex", sex).with("age", 24).with("iscomplete", 1)
                        .with("lat", 30.0).with("lng", 120.0));
            }
            return u;
        }
    }

    /** Signs everyone out, so that only a test's own users are online. */
    static void nobodyOnline() throws Exception {
        Store db = db();
        synchronized (db) {
            // Clearing the tokens signs out every user in the shared store, other tests' users
            // too.
            db.tokens.clear();
        }
    }

    static void category(int id, int type, String name) throws Exception {
        Store db = db();
        synchronized (db) {
            // A category is added only when absent, so a repeated id keeps its first values.
            if (db.byId("categories", id) == null) {
                db.add("categories", new Rec().with("id", id).with("type", type).with("name", name).with("img", "").with("unit", "元/次"));
            }
        }
    }

    /** An approved skill of uid in cateid. */
    static void skill(int id, int uid, int cateid, String money, int sort, double star, String addtime) throws Exception {
        Store db = db();
        synchronized (db) {
            if (db.byId("skills", id) == null) {
                // Status 1 marks the skill approved. A repeated id keeps the first skill.
                db.add("skills", new Rec().with("id", id).with("uid", uid).with("cateid", cateid).with("money", money)
                        .with("status", 1).with("sort", sort).with("star", star).with("addtime", addtime));
            }
        }
    }

    /**
     * Returns the store's record for the user under the lock, or null if there is none.
     */
    static Rec server(int id) throws Exception {
        Store db = db();
        synchronized (db) {
            return db.byId("users", id);
        }
    }

    /** Signs the user in and opens the main screen on its home tab; waits for the tabs. */
    HomeFragment home(int uid) {
        signIn("13940000" + uid);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    static void tapItem(AdapterView<?> list, int position) {
        // The drawn item is passed as the view, and the position doubles as the id.
        list.performItemClick(item(list, position), position, position);
        waitFor("the click", () -> true);
    }

    static Adapter data(AdapterView<?> list) {
        Adapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    static View item(AdapterView<?> list, int i) {
        // A parent is passed only when the AdapterView is a ViewGroup.
        return data(list).getView(i, null, list instanceof ViewGroup ? list : null);
    }

    /** The texts of each row or cell the adapter draws. */
    static List<String> rows(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < data(list).getCount(); i++) out.add(String.join(" ", shown(item(list, i))));
        return out;
    }

}
