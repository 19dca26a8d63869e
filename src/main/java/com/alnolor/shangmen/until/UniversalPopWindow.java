/*
 * Wraps a PopupWindow that is set up through the nested builder. The builder's setters write
 * straight into a private instance, and create() builds the PopupWindow from those fields. Showing
 * can dim the owning activity's window. The wrapper is also the popup's dismiss listener, so every
 * dismissal restores full alpha before calling the caller's listener.
 */
package com.alnolor.shangmen.until;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 通用弹窗，由 PopupWindowBuilder 构建；可在显示期间使背景变暗
 */
public class UniversalPopWindow implements PopupWindow.OnDismissListener {
    private Context mContext;
    private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private View mContentView;
    /**
     * -1 means no animation was chosen, leaving the PopupWindow default.
     */
    private int mAnimationStyle = -1;
    private boolean mIsBackgroundDark;
    /**
     * Activity window alpha while the popup is shown with dimming on; 1f is the normal value
     * restored on dismiss.
     */
    private float mBackgroundDarkValue = 0.7f;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private PopupWindow mPopupWindow;

    private UniversalPopWindow(Context context) {
        mContext = context;
    }

    /**
     * Must run before showAtLocation or dissmiss, which use mPopupWindow; the builder's create()
     * is its only caller. Size, view and animation are read only here, but the dimming fields are
     * read again at each show.
     */
    private UniversalPopWindow build() {
        mPopupWindow = new PopupWindow(mContentView, mWidth, mHeight);
        if (mAnimationStyle != -1) {
            mPopupWindow.setAnimationStyle(mAnimationStyle);
        }
        mPopupWindow.setFocusable(true);
        // Focusable and touchable outside, with a transparent background, so tapping outside or
        // pressing back closes it.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPopupWindow.setOnDismissListener(this);
        return this;
    }

    public UniversalPopWindow showAtLocation(View parent, int gravity, int x, int y) {
        // Sets the alpha even when dimming is off, resetting the window to 1f.
        setBackgroundAlpha(mIsBackgroundDark ? mBackgroundDarkValue : 1f);
        mPopupWindow.showAtLocation(parent, gravity, x, y);
        return this;
    }

    public void dissmiss() {
        mPopupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        // Runs on every dismissal, whether by dissmiss(), the back key or an outside tap, so the
        // dimming never outlasts the popup.
        setBackgroundAlpha(1f);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    private void setBackgroundAlpha(float alpha) {
        // Only an Activity context has a window to dim; any other context skips dimming without
        // error.
        if (mContext instanceof Activity) {
            Window window = ((Activity) mContext).getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = alpha;
            window.setAttributes(params);
        }
    }

    public static class PopupWindowBuilder {
        private UniversalPopWindow mWindow;

        public PopupWindowBuilder(Context context) {
            mWindow = new UniversalPopWindow(context);
        }

        public PopupWindowBuilder size(int width, int height) {
            mWindow.mWidth = width;
            mWindow.mHeight = height;
            return this;
        }

        public PopupWindowBuilder setView(View view) {
            mWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder setAnimationStyle(int animationStyle) {
            mWindow.mAnimationStyle = animationStyle;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mWindow.mIsBackgroundDark = isDark;
            return this;
        }

        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            mWindow.mBackgroundDarkValue = darkValue;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            mWindow.mOnDismissListener = listener;
            return this;
        }

        public UniversalPopWindow create() {
            return mWindow.build();
        }
    }
}
