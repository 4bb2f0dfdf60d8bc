/*
 * Downloads any URL unbuffered through @Streaming; callers read the ResponseBody stream and must
 * close it.
 */
package com.zhy.qianyan.net.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadFileApi {

    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String fileUrl);

}
