/*
 * StringRequest that decodes every response body as UTF-8, ignoring any charset in the
 * Content-Type header, while still building cache entries from the response headers.
 */
package com.alnolor.shangmen.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.Charset;

/**
 * 不论响应头声明何种编码，都按 UTF-8 解码响应体的 StringRequest
 */
public class UTF8StringRequest extends StringRequest {

    public UTF8StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // The String constructor does not throw on malformed input, so invalid UTF-8 sequences
        // become replacement characters instead of errors.
        String parsed = new String(response.data, Charset.forName("UTF-8"));
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }
}
