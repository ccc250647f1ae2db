/*
 * Declares Retrofit calls that take the full URL per call and return the response body as a
 * Deferred String: a form-encoded POST, a raw-body POST and a GET.
 */
package com.dorvidor.login.net

import kotlinx.coroutines.Deferred
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

interface ApiServiceKt {

    /**
     * JvmSuppressWildcards keeps the map value type as Any rather than a wildcard, which Retrofit
     * needs to accept the FieldMap parameter.
     */
    @FormUrlEncoded
    @Headers("content-type: application/x-www-form-urlencoded; charset=UTF-8")
    @POST
    fun postAsync(@Url url: String, @FieldMap fields: Map<String, @JvmSuppressWildcards Any>): Deferred<String>

    @POST
    fun postAsync(@Url url: String, @Body requestBody: RequestBody): Deferred<String>

    @GET
    fun getAsync(@Url url: String): Deferred<String>
}
