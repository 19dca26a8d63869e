package com.alnolor.shangmen.account;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alnolor.shangmen.AppTest;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.login.SignUpActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import server.Accounts;
import server.Rec;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the account tests: fresh phone numbers, typing, toasts, pictures and the sign-up path. */
abstract class AccountTest extends AppTest {
    /**
     * Seeded from the clock modulo 50,000,000, so numbers are unlikely to repeat between JVM runs
     * against the same server data.
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.nanoTime() % 50000000));

    /** Granted as a user would, so the profile screen asks for nothing and only the screens' own intents are started. */
    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
    }

    static String newPhone() {
        // Always "137" plus 8 digits: a counter value of 1234568 gives "13701234568".
        return "137" + String.format("%08d", SEQ.incrementAndGet());
    }

    static Rec user(String phone) throws Exception {
        // Null when no user has this phone, which the phone-change test relies on.
        return db().find("users", "phone", phone);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Waits for the toast, then forgets it so the same text can be awaited again. */
    static void toast(String text) {
        try {
            waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // Replaces the timeout message with the last toast actually seen.
            throw new AssertionError("no toast " + text + ", the last one: " + ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
    }

    static String code(String phone) {
        // The code may be recorded after the click returns, so this waits for it.
        waitFor("an SMS code for " + phone, () -> Accounts.lastCode(phone) != null);
        return Accounts.lastCode(phone);
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses the latest dialog's positive button; its listener runs from the main looper. */
    static void agree() {
        AlertDialog d = dialog();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's listener runs from the main looper, so this waits until the dialog is
        // dismissed.
        waitFor("the dialog to close", () -> !d.isShowing());
    }

    /** A picture in the device's picture folder, where the album screen looks. */
    static File picture(String name) throws Exception {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result is ignored; a folder that already exists is fine.
        dir.mkdirs();
        File f = new File(dir, name);
        Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        return f;
    }

    /** Clicks the host's picture view, takes the album in the dialog, picks the files and hands the result back. */
    static Activity pick(Activity host, int viewId, File... files) throws Exception {
        click(host, viewId);
        // Item 1 of the chooser is the album. The other items are not used here.
        shadowOf(dialog()).clickOnItem(1);
        Intent request = nextStarted(host);
        Activity album = open(request);
        GridView grid = album.findViewById(R.id.gv_pic);
        Adapter adapter = grid.getAdapter();
        for (File f : files) {
            // Grid items are absolute paths. A file not shown in the grid is skipped without
            // error.
            for (int i = 0; i < adapter.getCount(); i++) {
                if (f.getAbsolutePath().equals(adapter.getItem(i))) {
                    grid.performItemClick(null, i, i);
                }
            }
        }
        click(album, R.id.tv_title_right);
        assertEquals(Activity.RESULT_OK, shadowOf(album).getResultCode());
        // The album was built apart from the host, so its result is handed back by hand.
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        return album;
    }

    /** Registers the phone (password 123456) through the sign-up screen; returns the profile screen it opens. */
    static Activity signUp(String phone) throws Exception {
        Activity a = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        type(a, R.id.edit_mobile, phone);
        click(a, R.id.btn_getsms);
        toast("已发送");
        type(a, R.id.et_sms, Accounts.lastCode(phone));
        type(a, R.id.edit_psw, "123456");
        click(a, R.id.btn_sign_up);
        // Sign-up starts the profile screen, which is opened and returned.
        return open(nextStarted(a));
    }
}
