// Stand-in for blankj utilcode's StringUtils (the served 1.30.7 is AndroidX-only).
package com.blankj.utilcode.util;

public final class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
