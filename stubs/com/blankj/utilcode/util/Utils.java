// Stand-in for blankj utilcode's Utils (the served 1.30.7 is AndroidX-only): the running application.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    public static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
