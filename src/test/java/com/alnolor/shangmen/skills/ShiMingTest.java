/*
 * Walks a user through real-name verification and then checks its outcome. The form gets the name,
 * id number and phone, an SMS code read back from Accounts, and two photos picked through
 * pickImage. The user's isrz value and the screen the Mine tab opens next are then checked. A
 * second test covers refusals, and a third checks that choosing the camera only asks for the
 * CAMERA permission.
 */
package com.alnolor.shangmen.skills;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;

import com.alnolor.shangmen.MainActivity;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.mine.ShiMingActivity;
import com.alnolor.shangmen.activity.mine.ShiMingStatusActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.Accounts;
import server.Rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name verification: name, id number, phone, SMS code and two id photos (the camera asks for its permission first); then its state. */
public class ShiMingTest extends SkillsBase {

    /**
     * Fills only the three text fields; the SMS code and photos are left to each test. It returns
     * the same activity so the call can wrap open(...).
     */
    private static ShiMingActivity fill(ShiMingActivity a, Rec me, String idNumber) {
        ((EditText) a.findViewById(R.id.edit_name)).setText("赵一");
        ((EditText) a.findViewById(R.id.edit_card)).setText(idNumber);
        ((EditText) a.findViewById(R.id.edit_phone)).setText(me.s("phone"));
        return a;
    }

    @Test
    public void verificationIsSentAndThenShownUnderReview() throws Exception {
        // The user starts at isrz 4, and the test expects submission to move it to 2.
        Rec me = newUser(4, "0.00");
        signIn(me.s("phone"));
        MainActivity main = mine(me);
        click(main.findViewById(R.id.rl_collect));
        ShiMingActivity a = fill(open(nextStarted(main)), me, "11010120000101123X");
        a.findViewById(R.id.btn_getsms).performClick();
        // The code is issued asynchronously, so the test polls Accounts until one exists for this
        // phone; the same code is then typed into the field.
        waitFor("the SMS code", () -> Accounts.lastCode(me.s("phone")) != null);
        ((EditText) a.findViewById(R.id.edit_yanzhengma)).setText(Accounts.lastCode(me.s("phone")));
        // All text fields are valid here, so the only possible refusal is the missing id photos.
        a.findViewById(R.id.btn_submit).performClick();
        waitToast("请上传身份证正反面信息!");
        pickImage(a, R.id.iv_yanzheng_zheng, "front.png");
        pickImage(a, R.id.iv_yanzheng_fan, "back.png");
        a.findViewById(R.id.btn_submit).performClick();
        waitToast("实名认证成功，请耐心等待后台审核！");
        assertTrue(a.isFinishing());
        assertEquals(2, me.i("isrz"));

        // A fresh main screen reloads the profile, so the same row now sees isrz 2 and starts the
        // status screen instead of the form.
        MainActivity again = mine(me);
        click(again.findViewById(R.id.rl_collect));
        Intent toState = nextStarted(again);
        // Class, id extra and status extra are joined into one string so a failure shows all
        // three; id defaults to -1 and status to 0 if absent.
        assertEquals(ShiMingStatusActivity.class.getName() + " 0 2", toState.getComponent().getClassName() + " "
                + toState.getIntExtra("id", -1) + " " + toState.getIntExtra("status", 0));
        ShiMingStatusActivity s = open(toState);
        waitFor("the record", () -> texts(s).contains("赵一"));
        // The 18-character id "11010120000101123X" is shown masked: the first 4 and last 4
        // characters are kept and 10 asterisks replace the rest.
        assertTrue(texts(s).containsAll(java.util.Arrays.asList("实名认证", "1101**********123X", me.s("phone"), "审核中")));
    }

    @Test
    public void aMissingPhoneOrAWrongCodeIsRefused() throws Exception {
        Rec me = newUser(4, "0.00");
        signIn(me.s("phone"));
        // Built directly rather than through the Mine tab, so no profile load is needed.
        ShiMingActivity a = fill(Robolectric.buildActivity(ShiMingActivity.class).setup().get(), me, "110101200001011234");
        ((EditText) a.findViewById(R.id.edit_phone)).setText("");
        a.findViewById(R.id.btn_getsms).performClick();
        waitToast("请输入有效的手机号码");
        ((EditText) a.findViewById(R.id.edit_phone)).setText(me.s("phone"));
        ((EditText) a.findViewById(R.id.edit_yanzhengma)).setText("12345");
        // Both photos are supplied before submitting, so the refusal can only come from the code
        // "12345".
        pickImage(a, R.id.iv_yanzheng_zheng, "front2.png");
        pickImage(a, R.id.iv_yanzheng_fan, "back2.png");
        a.findViewById(R.id.btn_submit).performClick();
        waitToast("验证码错误");
        assertFalse(a.isFinishing());
        // isrz is unchanged at 4 and the screen stays open after the wrong code.
        assertEquals(4, me.i("isrz"));
    }

    /** The actions of what the screen has started for a result since the last call (a permission request is one). */
    private static List<String> startedForResult(ShiMingActivity a) {
        // Each getNextStartedActivityForResult call consumes one recorded start; the loop drains
        // them until null.
        List<String> out = new ArrayList<>();
        for (ShadowActivity.IntentForResult i; (i = shadowOf(a).getNextStartedActivityForResult()) != null; ) out.add(i.intent.getAction());
        return out;
    }

    @Test
    public void theCameraAsksForItsPermissionBeforeItOpens() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShiMingActivity a = Robolectric.buildActivity(ShiMingActivity.class).setup().get();
        click(a.findViewById(R.id.iv_yanzheng_zheng));
        // Item 0 of the picture dialog is the camera (pickImage uses item 1, the album).
        shadowOf(dialog()).clickOnItem(0);
        // The capture intent must not have started yet; only the CAMERA permission request is
        // expected.
        assertFalse(startedForResult(a).contains(MediaStore.ACTION_IMAGE_CAPTURE));
        assertEquals(Manifest.permission.CAMERA, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
    }
}
