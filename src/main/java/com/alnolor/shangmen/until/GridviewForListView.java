/*
 * GridView that measures to its full content height inside a list row. When the view is enabled,
 * touches on spots without an item go to an optional listener, and its return value becomes the
 * result of onTouchEvent.
 */
package com.alnolor.shangmen.until;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 嵌在 ListView 条目中、按内容全部展开高度的 GridView；触摸空白处时由监听决定是否消费（false 则交给外层条目）
 */
public class GridviewForListView extends GridView {
    private OnTouchInvalidPositionListener mTouchInvalidPosListener;

    public interface OnTouchInvalidPositionListener {
        /** @param action MotionEvent 的 action */
        boolean onTouchInvalidPosition(int action);
    }

    public GridviewForListView(Context context) {
        super(context);
    }

    public GridviewForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        mTouchInvalidPosListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Every action of such a touch reaches the listener, not just the release, and super is
        // skipped. Returning false lets the outer list row handle the gesture.
        if (mTouchInvalidPosListener != null && isEnabled()
                && pointToPosition((int) ev.getX(), (int) ev.getY()) == INVALID_POSITION) {
            return mTouchInvalidPosListener.onTouchInvalidPosition(ev.getActionMasked());
        }
        return super.onTouchEvent(ev);
    }
}
