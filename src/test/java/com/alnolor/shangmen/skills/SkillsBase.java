package com.alnolor.shangmen.skills;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alnolor.shangmen.AppTest;
import com.alnolor.shangmen.MainActivity;
import com.alnolor.shangmen.R;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import server.Rec;
import server.Store;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the skills/settings tests: own users and skills in the stand-in's store, pickers, list texts. */
abstract class SkillsBase extends AppTest {
    /**
     * SEQ is unique within a run, and BASE differs between runs. Together they give numbers such
     * as 13900420007 (BASE 42, seq 7).
     */
    private static final AtomicInteger SEQ = new AtomicInteger();
    /**
     * Past 9999 users in one run, %04d widens and the number grows beyond 11 digits.
     */
    private static final int BASE = new java.util.Random().nextInt(10000);

    /** ButterKnife ignores a click until the main looper has run since the last one; a looper reset between tests can leave it ignoring. */
    @Before
    public void acceptClicks() throws Exception {
        // The flag is a static field, so it is set once on the class, not per listener.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** A user of these tests only (password 123456), with the given verification state; returns it. */
    static Rec newUser(int isrz, String balance) throws IOException {
        Store db = db();
        // The store is locked while a user is added, as in every store access in these tests.
        synchronized (db) {
            String phone = String.format("139%04d%04d", BASE, SEQ.incrementAndGet());
            return db.add("users", new Rec().with("phone", phone).with("password", "123456").with("nickname", "技能" + phone)
                    .with("sex", "2").with("isrz", isrz).with("balance", balance));
        }
    }

    static Rec addSkill(Rec user, int cateid, int status) throws IOException {
        Store db = db();
        synchronized (db) {
            // Exactly three photos, as the skill form requires; ensureImage makes sure each path
            // has a file behind it.
            List<String> photos = new ArrayList<>(Arrays.asList("/uploads/skill1.png", "/uploads/skill2.png", "/uploads/skill3.png"));
            for (String p : photos) Store.ensureImage(p);
            return db.add("skills", new Rec().with("uid", user.get("id")).with("cateid", cateid).with("money", "30")
                    .with("descrip", "旧的介绍").with("status", status).with("lifeimg", photos));
        }
    }

    static Rec skill(Rec user, int cateid) throws IOException {
        Store db = db();
        synchronized (db) {
            // Returns the first skill matching user and category, or null when there is none.
            for (Rec k : db.table("skills")) if (k.s("uid").equals(user.s("id")) && k.i("cateid") == cateid) return k;
            return null;
        }
    }

    /** The main screen on its Mine tab, once my profile has loaded there. */
    static MainActivity mine(Rec me) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.item_05));
        // The nickname shown on the tab is the sign that the profile has loaded.
        waitFor("my profile", () -> me.s("nickname").equals(((TextView) main.findViewById(R.id.tv_nickname)).getText().toString()));
        return main;
    }

    /** A tap, then the main looper runs (dialog buttons and ButterKnife clicks finish there). */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static File file(String name) throws IOException {
        // The file is rewritten on every call, so the same name always has the same length.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        return f;
    }

    /** Taps the view, chooses the album in the picture dialog and returns one picture from the picker. */
    static void pickImage(Activity a, int viewId, String name) throws IOException {
        click(a.findViewById(viewId));
        // Item 1 of the picture dialog is the album.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        // The album's result carries the picked paths as a string list under "data".
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList(file(name).getPath()))));
    }

    /** Taps the view and returns a file from the system chooser it opens. */
    static void pickFile(Activity a, int viewId, String name) throws IOException {
        click(a.findViewById(viewId));
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        // The chooser's result carries the file as a file Uri.
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file(name))));
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The rows of a list as a user reads them: each row's texts joined by " / ". */
    static List<String> rows(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        // A list without an adapter yields no rows.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            List<String> texts = new ArrayList<>();
            // With a null convert view, each row is built fresh from the adapter.
            collect(adapter.getView(i, null, list), texts);
            out.add(String.join(" / ", texts));
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Empty texts are skipped, so blank views add no separator.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** Clicks the skill (child) of a grouped skills row whose text starts with the given name. */
    static void clickSkill(AdapterView<?> list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ViewGroup children = list.getAdapter().getView(i, null, list).findViewById(R.id.ll_child);
            for (int j = 0; j < children.getChildCount(); j++) {
                // Matched by prefix, because the text also holds the price range and, in edit
                // mode, 删除.
                if (((TextView) children.getChildAt(j)).getText().toString().startsWith(name)) {
                    children.getChildAt(j).performClick();
                    return;
                }
            }
        }
        // The failure lists every row that was seen.
        throw new AssertionError("no skill " + name + " in " + rows(list));
    }
}
