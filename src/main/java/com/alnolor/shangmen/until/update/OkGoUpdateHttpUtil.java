/*
 * Implements the update library's HttpManager on a shared OkHttpClient. GET puts the parameters in
 * the query string, POST sends them as a form, and download streams the body to path/fileName.
 * OkHttp calls back on its worker threads, so every result, progress step and error is posted to a
 * main-looper Handler before it reaches the caller. postError serves both callback kinds and picks
 * one by which argument is non-null.
 */
package com.alnolor.shangmen.until.update;

import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * update_app 的网络实现（OkHttp），回调都在主线程
 */
public class OkGoUpdateHttpUtil implements HttpManager {
    /**
     * One client shares its connection pool and threads across all requests.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void asyncGet(String url, Map<String, String> params, Callback callBack) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL before anything is
        // queued, so no callback runs in that case.
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.addQueryParameter(e.getKey(), e.getValue());
        }
        enqueue(new Request.Builder().url(builder.build()).build(), callBack);
    }

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callBack) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        enqueue(new Request.Builder().url(url).post(form.build()).build(), callBack);
    }

    private void enqueue(Request request, final Callback callBack) {
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(callBack, null, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read on the worker thread before the status is checked, then
                    // handed to the main thread as a string.
                    final String body = response.body().string();
                    if (!response.isSuccessful()) {
                        // A non-2xx status is reported as an error such as "HTTP 404"; the finally
                        // block still closes the response.
                        postError(callBack, null, "HTTP " + response.code());
                        return;
                    }
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResponse(body);
                        }
                    });
                } catch (IOException e) {
                    postError(callBack, null, e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    @Override
    public void download(String url, final String path, final String fileName, final FileCallback callback) {
        // onBefore runs synchronously on the calling thread, before the request is queued.
        callback.onBefore();
        client.newCall(new Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(null, callback, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        postError(null, callback, "HTTP " + response.code());
                        return;
                    }
                    ResponseBody body = response.body();
                    // This is -1 when the server sends no length, and progress then stays 0.
                    final long total = body.contentLength();
                    File dir = new File(path);
                    // The result of mkdirs is not checked. If the directory cannot be made,
                    // opening the file throws and the error goes to onError.
                    dir.mkdirs();
                    final File file = new File(dir, fileName);
                    InputStream in = body.byteStream();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[8192];
                        long sum = 0;
                        int len;
                        int lastPercent = -1;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            sum += len;
                            // Fraction of bytes written so far, from 0 to 1; e.g. 40960 of 81920
                            // bytes gives 0.5.
                            final float progress = total > 0 ? (float) sum / total : 0;
                            // Posts only when the whole percent changes, and the -1 start makes
                            // the first read post. A 10 MB file read in 8192-byte chunks takes
                            // 1280 reads but posts about 100 times.
                            if ((int) (progress * 100) != lastPercent) {
                                lastPercent = (int) (progress * 100);
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        callback.onProgress(progress, total);
                                    }
                                });
                            }
                        }
                    } finally {
                        // Closes the file even if a read or write fails; the input stream is
                        // released when the response closes.
                        out.close();
                    }
                    // Posted after every progress post, and the Handler runs posts in order, so
                    // the caller sees the last progress before the file.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(file);
                        }
                    });
                } catch (IOException e) {
                    postError(null, callback, e.getMessage());
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void postError(final Callback callBack, final FileCallback fileCallback, final String error) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onError(error);
                } else {
                    // If both arguments are given, callBack is used; otherwise fileCallback must
                    // be non-null.
                    fileCallback.onError(error);
                }
            }
        });
    }
}
