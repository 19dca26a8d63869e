/*
 * Keeps one shared ProgressDialog tied to the activity that showed it. Showing it for another
 * activity replaces it, and cancelling by activity closes it only for the activity that owns it.
 */
package com.alnolor.shangmen.until.update;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 全局唯一的圆形进度对话框
 */
public class CProgressDialogUtils {
    private static ProgressDialog sCircleProgressDialog;

    public static void showProgressDialog(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // A dialog built on another activity is thrown away rather than shown over the wrong
        // window.
        if (sCircleProgressDialog != null && sCircleProgressDialog.getOwnerActivity() != activity) {
            cancelProgressDialog();
        }
        if (sCircleProgressDialog == null) {
            sCircleProgressDialog = new ProgressDialog(activity);
            sCircleProgressDialog.setMessage("加载中");
            sCircleProgressDialog.setOwnerActivity(activity);
            sCircleProgressDialog.setCancelable(false);
        }
        sCircleProgressDialog.show();
    }

    /** 只关闭属于该 Activity 的对话框 */
    public static void cancelProgressDialog(Activity activity) {
        if (sCircleProgressDialog != null && sCircleProgressDialog.getOwnerActivity() == activity) {
            cancelProgressDialog();
        }
    }

    public static void cancelProgressDialog() {
        if (sCircleProgressDialog != null && sCircleProgressDialog.isShowing()) {
            sCircleProgressDialog.dismiss();
        }
        // Cleared even when the dialog is not showing, so the next show builds a fresh one.
        sCircleProgressDialog = null;
    }
}
