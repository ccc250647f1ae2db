/*
 * Declares Retrofit calls that all return the raw response body as an Observable<String>. Each
 * call passes its address through @Url. Variants cover a JSON body, form-encoded POST from a field
 * map, GET with or without a query map, and DELETE with query parameters. Turning the string into
 * data is left to the subscriber.
 */
package com.dorvidor.sinzar.http;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 只接收json格式的参数
     *
     * @param url
     * @param body
     * @return Observable<String>
     */
    @POST
    @Headers({"Content-Type: application/json", "Accept: application/json"})//需要添加头
    Observable<String> json(@Url String url, @Body RequestBody body);

    /**
     * post请求，表单 key,value 对
     *
     * @param path    路径
     * @param options post请求参数map集合 格式为{@code "key":value}
     * @return retrofit string
     */
    @FormUrlEncoded //没使用@field时,写上这个表示自动将option的key,value组成对，这里已经包含 @fieldmap
    @POST
    Observable<String> post(
            @Url String path,
            @FieldMap Map<String, Object> options
    );


    @GET
    Observable<String> getAdilRequest(
            @Url String path
    );

    /**
     * With encoded = false, Retrofit percent-encodes the map's keys and values itself.
     */
    @GET
    Observable<String> getAdilRequest(
            @Url String path,
            @QueryMap(encoded = false) Map<String, String> maps
    );

    /**
     * Form-encoded like post, but the map values are limited to strings.
     */
    @FormUrlEncoded
    @POST
    Observable<String> postAdilRequest(
            @Url String url,
            @FieldMap Map<String, String> maps
    );


    /**
     * Parameters go into the query string, since DELETE here carries no body.
     */
    @DELETE
    Observable<String> deleteAdilRequest(
            @Url String url,
            @QueryMap(encoded = false) Map<String, String> maps
    );

    @GET
    Observable<String> get(
            @Url String url
    );


}
