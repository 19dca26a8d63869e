/*
 * Wraps a string as a text/plain OkHttp request body, for use as a text part in a Retrofit
 * @PartMap.
 */
package com.alnolor.shangmen.until;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Retrofit @PartMap 的文本参数
 */
public class RxPartMapUtils {

    public static RequestBody toRequestBodyOfText(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }
}
