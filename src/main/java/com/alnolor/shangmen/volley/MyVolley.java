/*
 * Lazily creates one Volley RequestQueue for the process. The method is synchronized so that
 * racing first calls build only one queue. Using the application context keeps the queue from
 * holding on to an activity.
 */
package com.alnolor.shangmen.volley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * 全局唯一的 Volley 请求队列
 */
public class MyVolley {
    private static RequestQueue mRequestQueue;

    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return mRequestQueue;
    }
}
