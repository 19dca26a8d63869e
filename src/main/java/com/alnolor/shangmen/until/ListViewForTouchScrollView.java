/*
 * ListView that keeps its own scrolling inside a scrolling parent by asking the parent not to
 * intercept touches from press to release or cancel.
 */
package com.alnolor.shangmen.until;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 嵌在 ScrollView 中仍可自身滑动的 ListView：触摸期间不让父布局拦截
 */
public class ListViewForTouchScrollView extends ListView {

    public ListViewForTouchScrollView(Context context) {
        super(context);
    }

    public ListViewForTouchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Set on DOWN before super dispatches, so the parent cannot take the gesture. It is
            // cleared on UP or CANCEL so that later gestures can scroll the parent again.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }
}
