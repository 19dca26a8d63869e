/*
 * A dialog whose window is given a fixed width and height and centred on screen.
 */
package com.alnolor.shangmen.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 指定宽高（像素或 LayoutParams 常量）、居中显示的对话框
 */
public class MyDialog extends Dialog {

    public MyDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = width;
        params.height = height;
        params.gravity = Gravity.CENTER;
        // The attributes are written back only after the content view is set, so they apply to the
        // window that holds that layout.
        window.setAttributes(params);
    }
}
