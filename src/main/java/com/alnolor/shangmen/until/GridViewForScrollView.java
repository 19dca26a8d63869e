/*
 * GridView that reports its full content height so it can sit inside a ScrollView. It also calls
 * an optional listener when a touch is released over a spot that holds no item.
 */
package com.alnolor.shangmen.until;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

/**
 * 嵌在 ScrollView 中、按内容全部展开高度的 GridView；点击空白处（无条目）时回调监听
 */
public class GridViewForScrollView extends GridView {
    private OnTouchInvalidPositionListener mTouchInvalidPosListener;

    public interface OnTouchInvalidPositionListener {
        void onTouchInvalidPosition();
    }

    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchInvalidPositionListener(OnTouchInvalidPositionListener listener) {
        mTouchInvalidPosListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a huge size makes GridView measure every row instead of clipping to
        // the parent. The shift keeps the size within the bits a MeasureSpec can hold.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only ACTION_UP over empty space fires the callback, and the event still goes to super,
        // so item clicks and scrolling behave as before.
        if (mTouchInvalidPosListener != null && ev.getActionMasked() == MotionEvent.ACTION_UP
                && pointToPosition((int) ev.getX(), (int) ev.getY()) == INVALID_POSITION) {
            mTouchInvalidPosListener.onTouchInvalidPosition();
        }
        return super.onTouchEvent(ev);
    }
}
