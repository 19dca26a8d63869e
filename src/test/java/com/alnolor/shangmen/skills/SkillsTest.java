/*
 * Drives the My Skills screen, which holds three tab fragments: categories to apply for, my
 * approved skills and skills under review. Each tab's list is found by fragment class and read as
 * joined texts through rows(). Users and skills are seeded in the store first, and after each
 * action the skill records are read back through skill(). The authStatus extra that the Mine tab
 * passes decides whether choosing a category opens the apply form or the verification screens.
 */
package com.alnolor.shangmen.skills;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alnolor.shangmen.MainActivity;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.mine.JiNengFaBuActivity;
import com.alnolor.shangmen.activity.mine.JiNengFaBuDetail;
import com.alnolor.shangmen.activity.mine.JiNengXiuGaiActivity;
import com.alnolor.shangmen.activity.mine.ShiMingActivity;
import com.alnolor.shangmen.activity.mine.ShiMingStatusActivity;
import com.alnolor.shangmen.fragment.JiNengFaBuFragment;
import com.alnolor.shangmen.fragment.JiNengGuanLiFragment;
import com.alnolor.shangmen.fragment.JiNengShenHeFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

import server.Rec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My skills: the three tabs, applying, editing and deleting, and the gate of real-name verification. */
public class SkillsTest extends SkillsBase {

    /**
     * Builds the screen directly with the given authStatus extra, bypassing the Mine tab.
     */
    private static JiNengFaBuActivity mySkills(int authStatus) {
        return Robolectric.buildActivity(JiNengFaBuActivity.class, new Intent().putExtra("authStatus", authStatus)).setup().get();
    }

    /**
     * Fragments whose view is not yet created are skipped. If no matching tab has a view, this
     * throws an AssertionError naming the tab.
     */
    private static ListView list(JiNengFaBuActivity a, Class<? extends Fragment> tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.lv_title);
        }
        throw new AssertionError("no tab " + tab.getSimpleName());
    }

    /**
     * Substring match, so one child of a grouped row, or the delete label shown in edit mode, can
     * be found inside a joined row.
     */
    private static boolean has(List<String> rows, String text) {
        for (String r : rows) if (r.contains(text)) return true;
        return false;
    }

    @Test
    public void mySkillsShowsTheTabsAndDeletesInEditMode() throws Exception {
        // Per the assertions below, status 1 skills (cateid 11, 31) land in the manage tab and the
        // status 2 skill (cateid 21) lands in the review tab.
        Rec me = newUser(1, "0.00");
        addSkill(me, 11, 1);
        addSkill(me, 31, 1);
        addSkill(me, 21, 2);
        signIn(me.s("phone"));
        MainActivity main = mine(me);
        click(main.findViewById(R.id.rl_jineng));
        Intent toSkills = nextStarted(main);
        assertEquals(1, toSkills.getIntExtra("authStatus", 0));
        JiNengFaBuActivity a = open(toSkills);
        // Each tab loads on its own, so the wait covers all three before any exact comparison.
        waitFor("the three tabs", () -> has(rows(list(a, JiNengGuanLiFragment.class)), "陪看电影")
                && has(rows(list(a, JiNengShenHeFragment.class)), "KTV点歌") && has(rows(list(a, JiNengFaBuFragment.class)), "英雄联盟"));
        // Categories already held are left out of the apply tab. For example, the 游戏陪练 group shows
        // only 英雄联盟 because 王者荣耀 (cateid 11) is owned; the 聊天交友 row keeps two children.
        assertEquals("[游戏陪练 / 英雄联盟  10-100, 聊天交友 / 陪聊  10-100 / 逛街  20-200, 模特 / 平面模特  50-500]",
                rows(list(a, JiNengFaBuFragment.class)).toString());
        assertEquals("[游戏陪练 / 王者荣耀  10-100, 看电影 / 陪看电影  30-300]", rows(list(a, JiNengGuanLiFragment.class)).toString());
        assertEquals("[请歌手 / KTV点歌  20-200]", rows(list(a, JiNengShenHeFragment.class)).toString());
        GridView mine = (GridView) list(a, JiNengFaBuFragment.class).getRootView().findViewById(R.id.gv_title1);
        // The grid above the lists names all three of my skills, whatever their status.
        assertEquals("[王者荣耀, 陪看电影, KTV点歌]", rows(mine).toString());

        // The title button switches the manage tab into edit mode, where each row gains the 删除
        // label.
        a.findViewById(R.id.tv_title_right).performClick();
        waitFor("edit mode", () -> has(rows(list(a, JiNengGuanLiFragment.class)), "陪看电影  30-300  删除"));
        // In edit mode a tap on a skill deletes it; the store record for cateid 31 must be gone.
        clickSkill(list(a, JiNengGuanLiFragment.class), "陪看电影");
        waitToast("删除成功");
        waitFor("the list without it", () -> !has(rows(list(a, JiNengGuanLiFragment.class)), "陪看电影"));
        assertNull(skill(me, 31));
        clickSkill(list(a, JiNengGuanLiFragment.class), "王者荣耀");
        waitFor("no skill left", () -> rows(list(a, JiNengGuanLiFragment.class)).isEmpty());
        assertNull(skill(me, 11));
        // After the last skill is deleted the list is empty, and the button still reads 完成, so
        // edit mode stays on.
        assertEquals("完成", ((android.widget.TextView) a.findViewById(R.id.tv_title_right)).getText().toString());
    }

    @Test
    public void applyingSendsPhotosVoiceVideoAndPriceThenItIsUnderReview() throws Exception {
        Rec me = newUser(1, "0.00");
        signIn(me.s("phone"));
        ActivityController<JiNengFaBuActivity> screen = Robolectric.buildActivity(JiNengFaBuActivity.class,
                new Intent().putExtra("authStatus", 1)).setup();
        JiNengFaBuActivity a = screen.get();
        waitFor("categories", () -> has(rows(list(a, JiNengFaBuFragment.class)), "英雄联盟"));
        clickSkill(list(a, JiNengFaBuFragment.class), "英雄联盟");
        Intent next = nextStarted(a);
        assertEquals(JiNengFaBuDetail.class.getName(), next.getComponent().getClassName());
        // The category's id travels as a String extra; the new record is later found under cateid
        // 12.
        assertEquals("12", next.getStringExtra("id"));
        JiNengFaBuDetail d = open(next);
        assertTrue(texts(d).contains("英雄联盟"));
        assertTrue(texts(d).contains("价格范围：10.00-100.00，平台抽成20%"));

        // Each submit reports the first missing item in this fixed order. After each toast the
        // loop supplies what was reported, so the next submit reveals the next check.
        String[] checks = {"请上传三张生活照", "请选择语音介绍", "请选择视频介绍", "请填写技能介绍", "价格需在10.00-100.00之间"};
        for (int step = 0; step < checks.length; step++) {
            d.findViewById(R.id.btn_submit).performClick();
            waitToast(checks[step]);
            if (step == 0) {
                pickImage(d, R.id.iv_img1, "a1.png");
                pickImage(d, R.id.iv_img2, "a2.png");
                pickImage(d, R.id.iv_img3, "a3.png");
            } else if (step == 1) {
                pickFile(d, R.id.tv_yuyin, "voice.mp3");
            } else if (step == 2) {
                pickFile(d, R.id.tv_shipin, "video.mp4");
            } else if (step == 3) {
                ((EditText) d.findViewById(R.id.edit_descrip)).setText("带你上王者");
                ((EditText) d.findViewById(R.id.edit_money)).setText("101");
            }
        }
        ((EditText) d.findViewById(R.id.edit_money)).setText("50");
        d.findViewById(R.id.btn_submit).performClick();
        waitToast("提交成功，请等待审核");
        assertTrue(d.isFinishing());
        Rec k = skill(me, 12);
        // With a 20% cut, 50.00 gives actualmoney 50 × 0.8 = 40.00. The new skill has status 2 and
        // all three photos are stored.
        assertEquals("2 50.00 40.00 带你上王者 3", k.i("status") + " " + k.s("money") + " " + k.s("actualmoney") + " " + k.s("descrip") + " "
                + ((List<?>) k.get("lifeimg")).size());

        // Restarting the screen makes the tabs reload, so the new skill moves into the review tab
        // and out of the apply tab.
        screen.pause().stop().restart().start().resume();
        waitFor("under review", () -> has(rows(list(a, JiNengShenHeFragment.class)), "英雄联盟  10-100"));
        waitFor("no longer to apply for", () -> !has(rows(list(a, JiNengFaBuFragment.class)), "英雄联盟"));
    }

    @Test
    public void editingLoadsTheSkillAndSavesTheChanges() throws Exception {
        Rec me = newUser(1, "0.00");
        addSkill(me, 11, 1);
        signIn(me.s("phone"));
        JiNengFaBuActivity a = mySkills(1);
        waitFor("my skills", () -> has(rows(list(a, JiNengGuanLiFragment.class)), "王者荣耀"));
        clickSkill(list(a, JiNengGuanLiFragment.class), "王者荣耀");
        Intent next = nextStarted(a);
        assertEquals(JiNengXiuGaiActivity.class.getName(), next.getComponent().getClassName());
        JiNengXiuGaiActivity x = open(next);
        EditText descrip = x.findViewById(R.id.edit_descrip), money = x.findViewById(R.id.edit_money);
        // The edit screen fills its fields from the server asynchronously, so the test waits for
        // the seeded description and price.
        waitFor("the skill", () -> "旧的介绍".equals(descrip.getText().toString()) && "30".equals(money.getText().toString()));
        assertTrue(texts(x).contains("修改技能"));
        descrip.setText("新的介绍");
        money.setText("60");
        // Only the second of the three seeded photos is replaced.
        pickImage(x, R.id.iv_img2, "new.png");
        x.findViewById(R.id.btn_submit).performClick();
        waitToast("修改成功");
        assertTrue(x.isFinishing());
        Rec k = skill(me, 11);
        // 60 × 0.8 = 48.00, and editing leaves status at 1.
        assertEquals("60.00 48.00 新的介绍 1", k.s("money") + " " + k.s("actualmoney") + " " + k.s("descrip") + " " + k.i("status"));
        StringBuilder photos = new StringBuilder();
        for (Object p : (List<?>) k.get("lifeimg")) {
            // Each stored path loses its "/uploads/" prefix to find the saved file.
            long size = new File("target/standin-uploads", p.toString().substring("/uploads/".length())).length();
            // A size equal to new.png (7 bytes, as file() writes it) counts as new, any other
            // nonzero size as old, and zero or missing as none.
            photos.append(size == file("new.png").length() ? "new " : size > 0 ? "old " : "none ");
        }
        assertEquals("the second photo is replaced in its place", "old new old ", photos.toString());
    }

    @Test
    public void withoutVerificationACategoryLeadsToTheVerificationScreens() throws Exception {
        Rec me = newUser(4, "0.00");
        signIn(me.s("phone"));
        // authStatus 2 leads to the status screen and the list stays open; 3 and 4 lead to the
        // verification form and the list finishes.
        String[][] cases = {{"2", "实名认证审核中", ShiMingStatusActivity.class.getName()},
                {"3", "实名认证未通过", ShiMingActivity.class.getName()}, {"4", "请先进行实名认证", ShiMingActivity.class.getName()}};
        for (String[] c : cases) {
            // Each case builds a new screen because the earlier one may have finished.
            JiNengFaBuActivity a = mySkills(Integer.parseInt(c[0]));
            waitFor("categories", () -> has(rows(list(a, JiNengFaBuFragment.class)), "陪聊"));
            clickSkill(list(a, JiNengFaBuFragment.class), "陪聊");
            waitToast(c[1]);
            Intent next = nextStarted(a);
            assertEquals(c[2], next.getComponent().getClassName());
            assertEquals(!c[0].equals("2"), a.isFinishing());
            if (c[0].equals("2")) assertEquals(2, next.getIntExtra("status", 0));
        }
    }

    @Test
    public void theServerRefusesAnApplicationBeforeVerification() throws Exception {
        Rec me = newUser(3, "0.00");
        signIn(me.s("phone"));
        // The category extras are given directly: id 41, range 10–100 and cut 0.2, all without the
        // tab.
        JiNengFaBuDetail d = Robolectric.buildActivity(JiNengFaBuDetail.class, new Intent().putExtra("title", "陪聊").putExtra("id", "41")
                .putExtra("minprice", "10").putExtra("maxprice", "100").putExtra("tc", "0.2")).setup().get();
        pickImage(d, R.id.iv_img1, "b1.png");
        pickImage(d, R.id.iv_img2, "b2.png");
        pickImage(d, R.id.iv_img3, "b3.png");
        pickFile(d, R.id.tv_yuyin, "b.mp3");
        pickFile(d, R.id.tv_shipin, "b.mp4");
        ((EditText) d.findViewById(R.id.edit_descrip)).setText("聊天");
        ((EditText) d.findViewById(R.id.edit_money)).setText("10");
        d.findViewById(R.id.btn_submit).performClick();
        waitToast("请先通过实名认证");
        assertFalse(d.isFinishing());
        assertNull(skill(me, 41));
    }
}
