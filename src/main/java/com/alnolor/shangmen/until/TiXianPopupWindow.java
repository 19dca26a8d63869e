/*
 * Bottom popup built in code: a grey vertical panel holding three caller-labelled buttons wired to
 * the matching listeners, then a cancel button that dismisses it. The popup spans the full width,
 * wraps its height, takes focus and uses popwindow_anim_style.
 */
package com.alnolor.shangmen.until;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnolor.shangmen.R;

/**
 * 底部提现方式选择：三个由调用方命名的按钮（监听与文字按顺序对应）和一个取消按钮
 */
public class TiXianPopupWindow extends PopupWindow {
    private Activity mContext;
    /**
     * Holds the buttons. The constructor creates it before any addButton call, because addButton
     * adds into it.
     */
    private LinearLayout mPanel;

    public TiXianPopupWindow(Activity context, View.OnClickListener oneListener, View.OnClickListener twoListener,
                             View.OnClickListener threeListener, String oneText, String twoText, String threeText) {
        super(context);
        mContext = context;
        mPanel = new LinearLayout(context);
        mPanel.setOrientation(LinearLayout.VERTICAL);
        mPanel.setBackgroundColor(0xffeeeeee);
        // A margin of 0 puts the first button flush at the top. 1 leaves a gap where the grey
        // panel shows as a divider, and 8 separates cancel from the choices.
        addButton(oneText, oneListener, 0);
        addButton(twoText, twoListener, 1);
        addButton(threeText, threeListener, 1);
        addButton("取消", new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        }, 8);
        setContentView(mPanel);
        setAnimationStyle(R.style.popwindow_anim_style);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private void addButton(String text, View.OnClickListener listener, int topMarginDp) {
        float density = mContext.getResources().getDisplayMetrics().density;
        TextView button = new TextView(mContext);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(Color.BLACK);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(Color.WHITE);
        button.setOnClickListener(listener);
        // Every button is 50 dp tall and fills the width.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
        // The value 1 is used as a raw pixel, so the divider stays one pixel at any density. Other
        // values are scaled as dp, e.g. 8 at density 2 gives 16 px.
        lp.topMargin = topMarginDp == 1 ? 1 : (int) (topMarginDp * density);
        mPanel.addView(button, lp);
    }
}
