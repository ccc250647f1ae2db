package com.dorvidor.sinzar.http;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

public interface UploadService {

    /**
     * Multipart upload of one file part; a null description is left out of the body.
     */
    @Multipart
    @POST
    Call<ResponseBody> upload(
            @Url String url,
            @Part("description") RequestBody description,
            @Part MultipartBody.Part file
    );
}
