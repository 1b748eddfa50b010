/*
 * Retrofit interface for the health article endpoints. One GET returns the article list as an
 * array response, and the other returns one article's content, chosen by id, as a string.
 */
package com.norlavio.sweetweather.main.api

import com.norlavio.sweetweather.common.network.HttpManager
import com.brimeto.base.bean.ArticleListBean
import io.reactivex.Observable
import me.goldze.mvvmhabit.http.BaseArrayResponse
import me.goldze.mvvmhabit.http.BaseResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface WellnessApi {
    @GET("climate/weather/health")
    fun getArticleList(): Observable<Response<BaseArrayResponse<ArticleListBean>>>

    @GET("climate/weather/healthcontent")
    fun getArticleContent(@Query("id") id:String):Observable<Response<BaseResponse<String>>>
    companion object {
        fun newInstance(): WellnessApi {
            // Built on HttpManager's default client; the !! throws if getInstance() returns null.
            return HttpManager.getInstance()!!.defaultClient
                .create(WellnessApi::class.java)
        }
    }
}
