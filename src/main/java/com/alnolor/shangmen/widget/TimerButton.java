/*
 * A button that counts down once a number of seconds is posted to its main-thread handler, showing
 * "N秒" and staying unclickable meanwhile. When the count reaches zero, or the button leaves its
 * window mid-count, it gets back its earlier text and clickability and reports 0 or -1 to an
 * optional second handler. idleText is both the saved label and the sign that a countdown is
 * running.
 */
package com.alnolor.shangmen.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * 验证码倒计时按钮：getMainH().sendEmptyMessage(秒数) 开始倒计时，期间不可点、文字显示剩余秒数；
 * 结束时恢复可点并向 setAjaxHandler 设置的 Handler 发 0，倒计时被中断（按钮离开窗口）时发 -1。
 */
@SuppressLint("AppCompatCustomView")
public class TimerButton extends Button {
    private Handler ajaxHandler;
    /**
     * Non-null only while a countdown runs; finish resets it to null.
     */
    private CharSequence idleText;

    private final Handler mainH = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Clears any pending tick, so posting a new number restarts the countdown instead of
            // running a second one alongside.
            removeCallbacksAndMessages(null);
            // Only the first message of a countdown saves the label; later ticks would otherwise
            // save "59秒" and the like.
            if (idleText == null) {
                idleText = getText();
            }
            // Sending 60 shows "60秒", then 59 arrives a second later, and so on; the 0 message
            // about 60 seconds later ends it.
            if (msg.what > 0) {
                setClickable(false);
                setText(msg.what + "秒");
                sendEmptyMessageDelayed(msg.what - 1, 1000);
            } else {
                finish(0);
            }
        }
    };

    public TimerButton(Context context) {
        super(context);
    }

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimerButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Handler getMainH() {
        return mainH;
    }

    /** 倒计时结束回调 */
    public void setAjaxHandler(Handler handler) {
        ajaxHandler = handler;
    }

    private void finish(int what) {
        mainH.removeCallbacksAndMessages(null);
        setClickable(true);
        setText(idleText);
        idleText = null;
        if (ajaxHandler != null) {
            ajaxHandler.sendEmptyMessage(what);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Reports -1 only if a countdown was still running.
        if (idleText != null) {
            finish(-1);
        }
        super.onDetachedFromWindow();
    }
}
