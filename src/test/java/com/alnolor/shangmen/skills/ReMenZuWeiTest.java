/*
 * Walks a signed-in user from the main screen's mine tab to the skills screen and exercises its
 * two tabs. On the hot-rental page, skills are ticked, a date and a period picked and the total
 * paid from the balance; the my-rentals page pages and refreshes its list. The private helpers
 * drive the UI as a user would: tab clicks the tab strip and finds the visible fragment, pickTime
 * walks the date dialog and then the period dialog, and tick selects list rows. Each test seeds
 * skills or rentals in the store under its lock, then checks row text, toasts and the balance kept
 * in the user record.
 */
package com.alnolor.shangmen.skills;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.alnolor.shangmen.MainActivity;
import com.alnolor.shangmen.R;
import com.alnolor.shangmen.activity.mine.JiNengFaBuActivity;
import com.alnolor.shangmen.fragment.ReMenZuWeiFragment;
import com.alnolor.shangmen.fragment.WoDeReMenZuWeiFragment;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import server.Rec;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Hot rentals: tick skills, pick a date and a period, pay from the balance; then my rentals, page by page. */
public class ReMenZuWeiTest extends SkillsBase {

    /** Mine → 我的技能, as the user reaches the skills screen. */
    private static ActivityController<JiNengFaBuActivity> mySkills(Rec me) {
        // Goes through the mine tab's skills row and builds the skills screen from the intent that
        // row started, so the screen gets exactly the extras the app passes.
        MainActivity main = mine(me);
        click(main.findViewById(R.id.rl_jineng));
        return Robolectric.buildActivity(JiNengFaBuActivity.class, nextStarted(main)).setup();
    }

    /** Taps the skills screen's tab with the title; returns the view of its page. */
    private static View tab(JiNengFaBuActivity a, String title, Class<? extends Fragment> page) {
        // The tab layout's first child is the strip that holds one TextView per tab. Every tab
        // whose title matches is clicked.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.tab_layout)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) click(tabs.getChildAt(i));
        }
        // Among the attached fragments, only one of the requested class with its user-visible hint
        // set counts as the page now shown.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f) && f.getUserVisibleHint()) return f.getView();
        }
        throw new AssertionError("no page " + title);
    }

    /**
     * Searches the view tree depth-first for the first DatePicker. It returns null when none is
     * found, including for a leaf view that is not one.
     */
    private static DatePicker find(View v) {
        if (v instanceof DatePicker) return (DatePicker) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            DatePicker d = find(((ViewGroup) v).getChildAt(i));
            if (d != null) return d;
        }
        return null;
    }

    /** Opens the date picker, takes tomorrow, then the period at the index (or cancels it with -1). */
    private static String pickTime(View root, int period) {
        // The time row opens the date dialog first; after its OK button, the period dialog
        // follows.
        click(root.findViewById(R.id.rl_pws));
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        AlertDialog date = dialog();
        // Sets tomorrow in the picker found inside the dialog's window. Calendar months are
        // zero-based, as DatePicker expects.
        find(date.getWindow().getDecorView()).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        // A negative period cancels the period dialog, which leaves a date but no period.
        // Otherwise the list item at that index is clicked.
        if (period < 0) {
            click(dialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        } else {
            shadowOf(dialog()).clickOnItem(period);
        }
        // This is the date the tests expect in the time label, formatted as year-month-day in the
        // default time zone, the same day set in the picker.
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** The page's list of my skills, once it holds that many. */
    private static ListView loaded(View page, int count) {
        ListView lv = page.findViewById(R.id.lv);
        // The page fills its adapter after loading, so the test waits until the row count matches
        // instead of reading it at once.
        waitFor("my skills", () -> lv.getAdapter().getCount() == count);
        return lv;
    }

    private static void tick(ListView lv, int row) {
        // The row view is built from the adapter, not taken from the screen. The row index serves
        // as both position and id.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
    }

    @Test
    public void rentingTwoSkillsPaysFromTheBalanceAndListsThem() throws Exception {
        // Three skills are added, but the hot-rental page lists only two of them.
        Rec me = newUser(1, "100.00");
        addSkill(me, 11, 1);
        addSkill(me, 31, 1);
        addSkill(me, 21, 2);
        Store db = db();
        synchronized (db) {
            // Ten old rentals plus the two made below give twelve, more than a first page of ten
            // holds. The list first shows 10 rows, then 12 after loading more.
            for (int i = 0; i < 10; i++) {
                db.add("rentals", new Rec().with("uid", me.get("id")).with("catename", "旧的").with("starttime", "2020-01-01 08:00").with("endtime", "2020-01-01 12:00"));
            }
        }
        signIn(me.s("phone"));
        ActivityController<JiNengFaBuActivity> skills = mySkills(me);
        View root = tab(skills.get(), "热门租位", ReMenZuWeiFragment.class);
        ListView lv = loaded(root, 2);
        assertEquals("[王者荣耀, 陪看电影]", rows(lv).toString());
        root.findViewById(R.id.btn_submit).performClick();
        // Submitting with nothing ticked is refused.
        waitToast("请选择技能");
        tick(lv, 0);
        tick(lv, 1);
        // back from another screen the page reloads: the ticks and their total start again
        skills.pause().stop().restart().start().resume();
        root = tab(skills.get(), "热门租位", ReMenZuWeiFragment.class);
        lv = loaded(root, 2);
        tick(lv, 0);
        tick(lv, 1);
        // The two ticked skills total 40, and paying takes the balance from 100.00 to 60.00.
        assertEquals("40尚门币", ((TextView) root.findViewById(R.id.tv_money)).getText().toString());
        root.findViewById(R.id.btn_submit).performClick();
        waitToast("请选择租用日期");
        // Period 0 is shown as 08:00-12:00 after tomorrow's date.
        String date = pickTime(root, 0);
        assertEquals(date + " 08:00-12:00", ((TextView) root.findViewById(R.id.tv_time)).getText().toString());
        root.findViewById(R.id.btn_submit).performClick();
        waitToast("租用成功，共40尚门币");
        // The balance is read straight from the seeded user record.
        assertEquals("60.00", me.s("balance"));

        View mine = tab(skills.get(), "我的租位", WoDeReMenZuWeiFragment.class);
        ListView rentals = mine.findViewById(R.id.swipe_target);
        waitFor("my rentals", () -> rentals.getAdapter() != null && rentals.getAdapter().getCount() == 10);
        // The two new rentals come first, the one ticked later at the top. The seeded rental from
        // the past is shown as ended.
        assertEquals("[陪看电影 / 开始时间:" + date + " 08:00, 王者荣耀 / 开始时间:" + date + " 08:00, 旧的 / 已结束]", rows(rentals).subList(0, 3).toString());
        ((SwipeToLoadLayout) mine.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        // Loading more fetches the remaining two of the twelve.
        waitFor("the next page", () -> rentals.getAdapter().getCount() == 12);
    }

    @Test
    public void myRentalsRefreshToAnEmptyList() throws Exception {
        Rec me = newUser(1, "0.00");
        Rec old = new Rec().with("uid", me.get("id")).with("catename", "旧的").with("starttime", "2020-01-01 08:00").with("endtime", "2020-01-01 12:00");
        Store db = db();
        synchronized (db) {
            db.add("rentals", old);
        }
        signIn(me.s("phone"));
        View mine = tab(mySkills(me).get(), "我的租位", WoDeReMenZuWeiFragment.class);
        ListView rentals = mine.findViewById(R.id.swipe_target);
        waitFor("my rental", () -> rentals.getAdapter() != null && rentals.getAdapter().getCount() == 1);
        synchronized (db) {
            // With the rental removed straight from the table, the server has nothing to return on
            // the next refresh.
            db.table("rentals").remove(old);
        }
        Thread.sleep(400); // a pull within 300 ms of the last one is ignored
        ((SwipeToLoadLayout) mine.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // The refresh replaces the list rather than adding to it, so the count drops from 1 to 0.
        waitFor("the emptied list", () -> rentals.getAdapter().getCount() == 0);
    }

    @Test
    public void aRentalNeedsAPeriodAndEnoughBalance() throws Exception {
        Rec me = newUser(1, "10.00");
        addSkill(me, 11, 1);
        signIn(me.s("phone"));
        View root = tab(mySkills(me).get(), "热门租位", ReMenZuWeiFragment.class);
        ListView lv = loaded(root, 1);
        tick(lv, 0);
        // Cancelling the period dialog keeps the date but sets no period, so the submit is refused
        // for that.
        pickTime(root, -1);
        root.findViewById(R.id.btn_submit).performClick();
        waitToast("请选择租用时段");
        // The rental at period index 2 is refused for balance, and the balance stays at 10.00.
        pickTime(root, 2);
        root.findViewById(R.id.btn_submit).performClick();
        waitToast("余额不足，请充值");
        assertEquals("10.00", me.s("balance"));
    }
}
