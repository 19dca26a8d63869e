/*
 * Runs a Runnable on the main thread: directly if the caller is already there, otherwise by
 * posting it to a main-looper Handler that is created once.
 */
package com.alnolor.shangmen.until;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** 在主线程执行：已在主线程则直接执行，否则投递到主线程 */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }
}
