/*
 * Retrofit endpoint returning the raw server time response body, unparsed.
 */
package com.norlavio.sweetweather.common.network

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET

interface ServerTimeApi{
    @GET("api/v1/init/time")
    fun getServerTime(): Call<ResponseBody>
}
