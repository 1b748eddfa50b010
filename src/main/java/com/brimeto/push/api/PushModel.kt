/*
 * Thin helpers over PushApi: registration runs synchronously on the calling thread, while
 * unbinding returns an Observable routed through HttpManager.execute.
 */
package com.brimeto.push.api

import com.norlavio.sweetweather.common.network.HttpManager
import io.reactivex.Observable
import me.goldze.mvvmhabit.http.BaseResponse
import okhttp3.ResponseBody
import retrofit2.Response

object PushModel {

    fun registerPushInfo(pushInfo: PushInfoBody): Response<ResponseBody> {
        // execute() blocks until the response arrives, so this must not run on the main thread.
        return HttpManager.getInstance().defaultClient.create(PushApi::class.java).registerPushInfo(pushInfo).execute()
    }

    fun unBindAlias(alias:String?):Observable<Response<BaseResponse<Any>>>{
        return HttpManager.getInstance().execute(null,PushApi.newInstance().unBindAlias(UnRegisterPushBody(alias)))
    }
}
