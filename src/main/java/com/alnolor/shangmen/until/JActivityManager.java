/*
 * Singleton that records opened activities and can finish every one of them that is still alive.
 */
package com.alnolor.shangmen.until;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 打开的 activity 管理
 */
public class JActivityManager {
    private static final JActivityManager instance = new JActivityManager();
    /**
     * Weak references let destroyed activities be garbage collected even though they are never
     * removed; the list is emptied only by closeAllActivity.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static JActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public void closeAllActivity() {
        for (WeakReference<Activity> ref : activities) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
