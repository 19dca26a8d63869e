/*
 * Retrofit interface for the server endpoints, where each method returns an unexecuted Call whose
 * body is read as a String. Most methods are multipart POSTs that take a part map, in which each
 * key names a form part and may also carry a file name. setcompletenull posts to the same path as
 * setcomplete with no parts, getVideoComment is a GET with a query parameter, and publishVideo
 * sends one prebuilt part.
 */
package com.alnolor.shangmen.domain;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;

public interface HoolaNetService {
    @Multipart
    @POST("sendfri")
    Call<String> updateImg(@PartMap Map<String, RequestBody> map);


    @Multipart
    @POST("perfectinfo")
    Call<String> setperfectinfo(@PartMap Map<String, RequestBody> map);

    @Multipart
    @POST("complete")
    Call<String> setcomplete(@PartMap Map<String, RequestBody> map);

    @Multipart
    @POST("upskill")
    Call<String> setxinjineng(@PartMap Map<String, RequestBody> map);

    @Multipart
    @POST("identity")
    Call<String> setshiming(@PartMap Map<String, RequestBody> map);

    @Multipart
    @POST("report")
    Call<String> report(@PartMap Map<String, RequestBody> map);

    @Multipart
    @POST("reskill")
    Call<String> setjineng(@PartMap Map<String, RequestBody> map);

    @POST("complete")
    Call<String> setcompletenull();

    @GET("getVideoComment")
    Call<String> getVideoComment(@Query("videoId") String videoId);

    /**
     * 视频发布
     */
    @Multipart
    @POST("api/com/uploadVideo")
    Call<String> publishVideo(@Part MultipartBody.Part file);
}
