/*
 * Shows a popup with two buttons whose labels and click listeners the caller supplies, plus a
 * cancel button. The constructor stores these, then init inflates pop_item, wires the buttons, and
 * sets full width, content height, focus and a transparent background. A touch released above the
 * ll_pop layout dismisses the popup. The two labelled buttons run only the caller's listeners, so
 * init leaves dismissing to those listeners.
 */
package com.alnolor.shangmen.until;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.alnolor.shangmen.R;

public class PhotoPopupWindow extends PopupWindow {
    private View.OnClickListener mSelectListener;
    private View.OnClickListener mCameraListener;
    private String oneText;
    private String twoText;
    private Context mContext;
    private View mView;

    /**
     * Argument order differs from the layout: oneText and cameraListener go to icon_btn_camera,
     * twoText and selectListener go to icon_btn_select.
     */
    public PhotoPopupWindow(Activity context, View.OnClickListener selectListener, View.OnClickListener cameraListener, String oneText, String twoText) {
        super(context);

        mContext = context;
        mSelectListener = selectListener;
        mCameraListener = cameraListener;
        this.oneText = oneText;
        this.twoText = twoText;
        // init reads the fields set above, so it has to run after they are assigned.
        init();
    }

    private void init() {

        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout size is ignored and the width and height
        // set below apply.
        mView = inflater.inflate(R.layout.pop_item, null);
        Button camera = (Button) mView.findViewById(R.id.icon_btn_camera);
        Button select = (Button) mView.findViewById(R.id.icon_btn_select);
        Button cancel = (Button) mView.findViewById(R.id.icon_btn_cancel);
        camera.setText(oneText);
        select.setText(twoText);
        camera.setOnClickListener(mCameraListener);
        select.setOnClickListener(mSelectListener);
        // 取消按钮
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancel only dismisses and calls no caller listener.
                dismiss();
            }
        });
        // 设置SelectPicPopupWindow的View
        this.setContentView(mView);
        // The enter and exit animation comes from popwindow_anim_style.
        this.setAnimationStyle(R.style.popwindow_anim_style);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // mView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // The top of ll_pop, measured inside mView, marks where the visible panel starts;
                // the area above it is the transparent part of the full-width window.
                int height = mView.findViewById(R.id.ll_pop).getTop();
                // The touch y is also relative to mView, so the two values can be compared
                // directly.
                int y = (int) event.getY();
                // Only the release is checked, so a touch that starts outside and ends inside the
                // panel does not dismiss.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Example: with ll_pop's top at 600 px, a release at y=400 dismisses, and one
                    // at y=700 leaves the popup open.
                    if (y < height) {
                        dismiss();
                    }
                }
                // Every touch that reaches mView is reported as consumed, whether or not it
                // dismissed the popup.
                return true;
            }
        });

    }

}
