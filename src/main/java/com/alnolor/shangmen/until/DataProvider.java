package com.alnolor.shangmen.until;

import android.os.Handler;
import android.os.Looper;

import com.alnolor.shangmen.base.UniBaseJsonHttpResponseHandler;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 接口调用：表单 POST 到 Constants 的地址，带上保存的 token，在主线程回调
 */
public class DataProvider {
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    // keyValues: 参数名, 值, 参数名, 值 ...
    private void post(String url, final UniBaseJsonHttpResponseHandler handler, Object... keyValues) {
        String token = "" + MyApp.preferenceProvider.getToken();
        FormBody.Builder form = new FormBody.Builder().add("token", token);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            form.add(String.valueOf(keyValues[i]), String.valueOf(keyValues[i + 1]));
        }
        Request request = new Request.Builder().url(url).header("token", token).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.onFailure(0, "" + e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final boolean ok = response.isSuccessful();
                final String body = response.body().string();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            handler.onSuccess(code, body);
                        } else {
                            handler.onFailure(code, body);
                        }
                    }
                });
            }
        });
    }

    // 融云 token：地址取自设置 shangmen.rongTokenUrl，未设置时用 Constants 的地址
    public void GetRongYunToken(String uid, String nickname, String headIcon, UniBaseJsonHttpResponseHandler handler) {
        post(System.getProperty("shangmen.rongTokenUrl", Constants.MTD_RONGYUNTOKEN), handler,
                "userId", uid, "name", nickname, "portraitUri", headIcon);
    }

    // ---- 账号
    public void login(String phone, String password, UniBaseJsonHttpResponseHandler handler) {
        post(Constants.MTD_LOGIN, handler, "phone", phone, "password", password);
    }

    // ---- 首页

    // ---- 订单

    // ---- 发现

    // ---- 消息

    // ---- 我的

    // ---- 技能与设置
}
