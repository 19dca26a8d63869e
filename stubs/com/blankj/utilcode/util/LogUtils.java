// Stand-in for blankj utilcode's LogUtils (the served 1.30.7 is AndroidX-only): debug lines to android.util.Log.
package com.blankj.utilcode.util;

import android.util.Log;

import java.util.Arrays;

public final class LogUtils {
    public static void d(Object... contents) {
        // The tag is always LogUtils here, unlike utilcode, which tags by the calling class.
        dTag("LogUtils", contents);
    }

    public static void dTag(String tag, Object... contents) {
        Log.d(tag, contents.length == 1 ? String.valueOf(contents[0]) : Arrays.toString(contents));
    }
}
