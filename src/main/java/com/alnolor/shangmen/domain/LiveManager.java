/*
 * Lazily created singleton that wraps a Retrofit client for HoolaNetService. It exposes blocking
 * upload methods for posts, identity data, reports, skills, profile data and videos, plus a raw
 * GET helper used for geocoding. The constructor builds one OkHttpClient that adds a token header
 * to each request it sends, and a Retrofit instance with a scalars converter, so each service call
 * yields its response body as a String. Each upload method builds a multipart part map, executes
 * the call synchronously on the calling thread, logs the error body on a non-2xx status, and
 * returns the body text or an empty string. Because these calls block, they have to run off the
 * Android main thread.
 */
package com.alnolor.shangmen.domain;

import android.util.Log;

import com.alnolor.shangmen.until.MyApp;
import com.alnolor.shangmen.until.RxPartMapUtils;
import com.alnolor.shangmen.until.StringUtil;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class LiveManager {
    private static final String TAG = "LiveManager";
    /**
     * Declared volatile so the double-checked locking in get() cannot hand another thread a partly
     * constructed instance.
     */
    private static volatile LiveManager mLiveManager;
    private Retrofit retrofit;
    private HoolaNetService mService;
    /**
     * Shared by Retrofit and by get(), so the token header is also sent on raw GET requests such
     * as the geocoding call.
     */
    OkHttpClient client;
    private LiveManager() {
        createRetrofit();
    }

    /**
     * The unsynchronized null test avoids taking the lock once the instance exists. The second
     * test inside the lock stops two threads that both saw null from building two instances.
     */
    public static LiveManager get() {
        if (mLiveManager == null) {
            synchronized (LiveManager.class) {
                if (mLiveManager == null) {
                    mLiveManager = new LiveManager();
                }
            }
        }
        return mLiveManager;
    }

    /**
     * Builds the shared client, then Retrofit on top of it, then the service proxy; each step uses
     * the previous one, so this order must be kept.
     */
    private void createRetrofit() {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // A new request is built because OkHttp requests are immutable. header()
                        // replaces any existing token header instead of adding a second one, and
                        // the string concatenation turns a null token into the text "null" instead
                        // of throwing.
                        Request authorised = request.newBuilder()
                                .header("token", "" + MyApp.preferenceProvider.getToken()+ "")
                                .build();
                        return chain.proceed(authorised);
                    }
                })
                .build();
        // The base URL can be overridden with the shangmen.liveManagerUrl system property.
        // Endpoint paths in HoolaNetService are relative and resolve against it, and Retrofit
        // rejects a base URL that does not end with a slash.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("shangmen.liveManagerUrl", "https://www.app.example/index.php/"))
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();

        mService = retrofit.create(HoolaNetService.class);
    }

    /**
     * 上传图片与动态内容
     */
    public String fabudongtai(List<File> list, String content, String address, String lat, String lng) {

        // Retrofit writes each part map key as form-data; name="KEY", so a key such as photo[]";
        // filename="a.png produces name="photo[]"; filename="a.png" and the file name travels
        // inside the key.
        Map<String, RequestBody> map = new HashMap<>();
        // Keys are built from file names, so two files with the same name share one HashMap key
        // and only the last one is sent. The order of the parts follows the HashMap, not the list.
        for (int i = 0; i < list.size(); i++) {
            map.put("photo[]\"; filename=\"" + list.get(i).getName(), RequestBody.create(MediaType.parse("image/png"), list.get(i)));
        }
        map.put("content", RxPartMapUtils.toRequestBodyOfText(content));
        map.put("address", RxPartMapUtils.toRequestBodyOfText(address));
        map.put("lat", RxPartMapUtils.toRequestBodyOfText(lat));
        map.put("lng", RxPartMapUtils.toRequestBodyOfText(lng));


        Call<String> call = mService.updateImg(map);
        try {
            // execute() blocks until the server answers. An IOException, such as a network
            // failure, is printed and ends in an empty string.
            retrofit2.Response<String> response = call.execute();
            // A failed status is only logged. body() is null for error responses, so the method
            // then falls through to the empty-string result.
            if (!response.isSuccessful()) {
                Log.e(TAG, "fabudongtai: error = " + response.errorBody().string());
            }
            String body = response.body();
            if (body != null) {
                return body;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 更新实名认证
     */
    public String setShiMinglist(String uid, String xingming, String shenfenzhenghao, String dianhuahaoma, String yanzhengma, File zhengmianIma, File fanmianIma) {

        // Both ID images are required: a null file throws on getName() before any request is
        // built.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("idfront\"; filename=\"" + zhengmianIma.getName(), RequestBody.create(MediaType.parse("image/png"), zhengmianIma));
        map.put("idreverse\"; filename=\"" + fanmianIma.getName(), RequestBody.create(MediaType.parse("image/png"), fanmianIma));
        // When this check fails, the server receives no id part at all, rather than an empty one.
        if (!StringUtil.isNullOrEmpty(uid)) {
            map.put("id", RxPartMapUtils.toRequestBodyOfText(uid));
        }
        map.put("realname", RxPartMapUtils.toRequestBodyOfText(xingming));
        map.put("idnumber", RxPartMapUtils.toRequestBodyOfText(shenfenzhenghao));
        map.put("phone", RxPartMapUtils.toRequestBodyOfText(dianhuahaoma));
        map.put("code", RxPartMapUtils.toRequestBodyOfText(yanzhengma));


        Call<String> call = mService.setshiming(map);
        try {
            retrofit2.Response<String> response = call.execute();
            if (!response.isSuccessful()) {
                Log.e(TAG, "setShiMinglist: error = " + response.errorBody().string());
            }
            String body = response.body();
            if (body != null) {
                return body;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 举报详情
     */
    public String setjubao(List<String> list, String content) {

        // Paths become File objects without checking that they exist. A missing file only fails
        // when OkHttp writes the body during execute(), and that IOException is caught below.
        Map<String, RequestBody> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            File ss = new File(list.get(i));
            map.put("file[]\"; filename=\"" + ss.getName(), RequestBody.create(MediaType.parse("image/png"), ss));
        }

        map.put("context", RxPartMapUtils.toRequestBodyOfText(content));


        Call<String> call = mService.report(map);
        try {
            retrofit2.Response<String> response = call.execute();
            if (!response.isSuccessful()) {
                Log.e(TAG, "setjubao: error = " + response.errorBody().string());
            }
            String body = response.body();
            if (body != null) {
                return body;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 技能申请接口
     */
    public String setjinengshenqing(File lifeimg1, File lifeimg2, File lifeimg3, File audio, File video, String descrip, String actualmoney, String money, String cateid) {
        // All five files are mandatory here, unlike in xiugaijineng, which accepts nulls. Each
        // file is sent under a fixed part name with a media type chosen by its kind.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("lifeimg1\"; filename=\"" + lifeimg1.getName(), RequestBody.create(MediaType.parse("image/png"), lifeimg1));
        map.put("lifeimg2\"; filename=\"" + lifeimg2.getName(), RequestBody.create(MediaType.parse("image/png"), lifeimg2));
        map.put("lifeimg3\"; filename=\"" + lifeimg3.getName(), RequestBody.create(MediaType.parse("image/png"), lifeimg3));
        map.put("audio\"; filename=\"" + audio.getName(), RequestBody.create(MediaType.parse("audio/mp3"), audio));
        map.put("video\"; filename=\"" + video.getName(), RequestBody.create(MediaType.parse("video/mpeg4"), video));

        map.put("descrip", RxPartMapUtils.toRequestBodyOfText(descrip));
        map.put("actualmoney", RxPartMapUtils.toRequestBodyOfText(actualmoney));
        map.put("money", RxPartMapUtils.toRequestBodyOfText(money));
        map.put("cateid", RxPartMapUtils.toRequestBodyOfText(cateid));
        Call<String> call = mService.setjineng(map);
        try {
            retrofit2.Response<String> response = call.execute();
            if (!response.isSuccessful()) {
                Log.e(TAG, "setjinengshenqing: error = " + response.errorBody().string());
            }
            String body = response.body();
            if (body != null) {
                return body;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 填写资料
     */
    public String sethead(String nicheng, File headPic, String sex, String birthday, String age, String yaoqingma) {

        // The head image is required, while the invitation code is optional and its part is left
        // out when the code is empty.
        Map<String, RequestBody> map = new HashMap<>();
        map.put("headimg\"; filename=\"" + headPic.getName(), RequestBody.create(MediaType.parse("image/png"), headPic));
        map.put("nickname", RxPartMapUtils.toRequestBodyOfText(nicheng));
        map.put("sex", RxPartMapUtils.toRequestBodyOfText(sex));
        map.put("borntime", RxPartMapUtils.toRequestBodyOfText(birthday));
        map.put("age", RxPartMapUtils.toRequestBodyOfText(age));
        if (!StringUtil.isNullOrEmpty(yaoqingma)) {
            map.put("invite", RxPartMapUtils.toRequestBodyOfText(yaoqingma));
        }


        Call<String> call = mService.setperfectinfo(map);
        try {
            retrofit2.Response<String> response = call.execute();
            if (!response.isSuccessful()) {
                Log.e(TAG, "sethead: error = " + response.errorBody().string());
            }
            String body = response.body();
            if (body != null) {
                return body;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 完善资料
     */
    public String chagehead(boolean type, String nicheng, File headPic, String sex, String signname, String uid) {
        // Every field is optional here, and only the supplied ones are added to the map.
        Map<String, RequestBody> map = new HashMap<>();
        if (headPic != null)
            map.put("headimg\"; filename=\"" + headPic.getName(), RequestBody.create(MediaType.parse("image/png"), headPic));
        if (!StringUtil.isNullOrEmpty(nicheng))
            map.put("nickname", RxPartMapUtils.toRequestBodyOfText(nicheng));
        if (!StringUtil.isNullOrEmpty(sex))
            map.put("sex", RxPartMapUtils.toRequestBodyOfText(sex));
        if (!StringUtil.isNullOrEmpty(signname))
            map.put("signname", RxPartMapUtils.toRequestBodyOfText(signname));
        if (!StringUtil.isNullOrEmpty(uid)) {
            map.put("id", RxPartMapUtils.toRequestBodyOfText(uid));
        }
        Call<String> call;
        // When type is true, the built map is discarded and setcompletenull posts to the same
        // complete path with no parts, so the other arguments have no effect.
        if (type) {
            call = mService.setcompletenull();
        } else {
            call = mService.setcomplete(map);
        }
        try {
            retrofit2.Response<String> response = call.execute();
            if (!response.isSuccessful()) {
                Log.e(TAG, "chagehead: error = " + response.errorBody().string());
            }
            String body = response.body();
            if (body != null) {
                return body;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 修改技能
     */
    public String xiugaijineng(String jinengid, String shifouyouyixiang, List<String> lifeimgs, File yuyin, File shipin, String descrip, String actualmoney, String money, String cateid) {
        Map<String, RequestBody> map = new HashMap<>();
        // id and type are always sent, even when they are null or empty.
        map.put("id", RxPartMapUtils.toRequestBodyOfText(jinengid));
        map.put("type", RxPartMapUtils.toRequestBodyOfText(shifouyouyixiang));
        if (lifeimgs != null) {
            // Image parts are numbered from 1 by list position: three paths give lifeimg1,
            // lifeimg2 and lifeimg3. Nothing limits the count, so a fourth path would become
            // lifeimg4.
            for (int i = 0; i < lifeimgs.size(); i++) {
                File ss = new File(lifeimgs.get(i));
                map.put("lifeimg" + (i + 1) + "\"; filename=\"" + ss.getName(), RequestBody.create(MediaType.parse("image/png"), ss));
            }
        }
        if (yuyin != null) {
            map.put("audio\"; filename=\"" + yuyin.getName(), RequestBody.create(MediaType.parse("audio/mp3"), yuyin));
        }
        if (shipin != null) {
            map.put("video\"; filename=\"" + shipin.getName(), RequestBody.create(MediaType.parse("video/mpeg4"), shipin));
        }
        if (!StringUtil.isNullOrEmpty(descrip)) {
            map.put("descrip", RxPartMapUtils.toRequestBodyOfText(descrip));
        }
        if (!StringUtil.isNullOrEmpty(actualmoney)) {
            map.put("actualmoney", RxPartMapUtils.toRequestBodyOfText(actualmoney));
        }
        if (!StringUtil.isNullOrEmpty(money)) {
            map.put("money", RxPartMapUtils.toRequestBodyOfText(money));
        }
        if (!StringUtil.isNullOrEmpty(cateid)) {
            map.put("cateid", RxPartMapUtils.toRequestBodyOfText(cateid));
        }
        Call<String> call = mService.setxinjineng(map);
        try {
            retrofit2.Response<String> response = call.execute();
            if (!response.isSuccessful()) {
                Log.e(TAG, "xiugaijineng: error = " + response.errorBody().string());
            }
            String body = response.body();
            if (body != null) {
                return body;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 视频上传
     */
    public String publishVideo(File file) {
        // With a null file the part stays null. Retrofit skips a null part, so the request goes
        // out with no video.
        MultipartBody.Part body = null;
        if (null != file) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("video/mpeg4"), file);
            // The upload name is prefixed with the current time in milliseconds, as in
            // <millis>_clip.mp4, so repeated uploads of the same file get different names.
            body = MultipartBody.Part.createFormData("video",
                    System.currentTimeMillis() + "_" + file.getName(),
                    requestFile);
        }
        Call<String> call = mService.publishVideo(body);
        try {
            retrofit2.Response<String> response = call.execute();
            // Unlike the other upload methods, an error status returns an empty string at once,
            // without reading body().
            if (!response.isSuccessful()) {
                Log.e(TAG, "publishVideo: error = " + response.errorBody().string());
                return "";
            }
            String body2 = response.body();
            if (body2 != null) {
                // Parsing acts as a validity check: a body that is not a JSON object with an
                // integer code throws JSONException, and the method then returns an empty string
                // instead of the body.
                int code = new JSONObject(body2).getInt("code");
                return body2;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Returns null when encoding or the request throws, while get() returns an empty string for a
     * non-2xx status, so callers need to treat both null and empty as no result.
     */
    public String getaddress(String address) {
        try {
            // URLEncoder applies form encoding, so a space in the address is sent as a plus sign.
            String url = "http://api.map.baidu.com/geocoder?address=" + URLEncoder.encode(address, "UTF-8") + "&output=json&key=YOUR_BAIDU_MAP_KEY";
            String body = get(url);
            if (body != null) {
                return body;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Uses the shared client directly instead of Retrofit, so the token interceptor still applies.
     * string() reads the whole body into memory and closes the response, and the error branch
     * closes it explicitly to release the connection.
     */
    public String get(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();
        Response response = client.newCall(request).execute();
        if (response.isSuccessful()) {
            return response.body().string();
        } else {
            response.close();
            return "";
        }
    }
}
