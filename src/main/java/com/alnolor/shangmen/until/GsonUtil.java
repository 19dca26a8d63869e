/*
 * Converts between JSON strings and objects through one shared Gson instance, which Gson allows to
 * be reused across threads.
 */
package com.alnolor.shangmen.until;

import com.google.gson.Gson;

/**
 * json 与对象互转
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T getObject(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String getJson(Object obj) {
        return gson.toJson(obj);
    }
}
