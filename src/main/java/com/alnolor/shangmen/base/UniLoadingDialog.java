/*
 * Builds a modal loading dialog. The constructor applies the style and layout, starts the image
 * animation and shows the message; setText swaps the message later.
 */
package com.alnolor.shangmen.base;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.alnolor.shangmen.R;

/**
 * 加载框
 */
public class UniLoadingDialog extends Dialog {
    private final TextView tipTextView;

    public UniLoadingDialog(Context context, String msg) {
        super(context, R.style.loading_dialog);
        // Must come before the findViewById calls, which find nothing until the content view is
        // set.
        setContentView(R.layout.loading_dialog);
        // Touches outside the dialog no longer dismiss it.
        setCanceledOnTouchOutside(false);
        tipTextView = (TextView) findViewById(R.id.tipTextView);
        findViewById(R.id.dialog_img).startAnimation(AnimationUtils.loadAnimation(context, R.anim.load_animation));
        setText(msg);
    }

    public void setText(String msg) {
        tipTextView.setText(msg);
    }
}
