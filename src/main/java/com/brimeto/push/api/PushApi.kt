/*
 * Retrofit endpoints for registering a push token and unbinding an alias, built from the shared
 * default client.
 */
package com.brimeto.push.api

import com.norlavio.sweetweather.common.network.HttpManager
import io.reactivex.Observable
import me.goldze.mvvmhabit.http.BaseResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface PushApi {

    /**
     * 注册推送信息
     */
    @POST("api/v1/system/push/app/register")
    fun registerPushInfo(@Body pushInfo: PushInfoBody): Call<ResponseBody>

    /**
     * Wraps the raw Response in an Observable, so callers get the HTTP status along with the body.
     */
    @POST("api/v1/system/push/app/logout")
    fun unBindAlias(@Body unRegisterPushBody: UnRegisterPushBody): Observable<Response<BaseResponse<Any>>>
    companion object {
        fun newInstance():PushApi{
            return HttpManager.getInstance().defaultClient.create(PushApi::class.java)
        }
    }
}
