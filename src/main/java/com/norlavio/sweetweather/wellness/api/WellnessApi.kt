/*
 * Retrofit interface for wellness articles, built on HttpManager's default client. getArticleList
 * fetches the list, and getArticleContent fetches one article's content as a string, with the id
 * sent as a query parameter. Both results are wrapped in retrofit2.Response, so callers can check
 * the HTTP status before reading the body.
 */
package com.norlavio.sweetweather.wellness.api

import com.norlavio.sweetweather.common.network.HttpManager
import com.brimeto.base.bean.ArticleListBean
import io.reactivex.Observable
import me.goldze.mvvmhabit.http.BaseArrayResponse
import me.goldze.mvvmhabit.http.BaseResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface WellnessApi {

	companion object {
		/**
		 * Every call asks Retrofit to create a new proxy for this interface.
		 */
		fun newInstance(): WellnessApi {
			return HttpManager.getInstance().defaultClient.create(WellnessApi::class.java)
		}
	}

	@GET("climate/weather/health")
	fun getArticleList(): Observable<Response<BaseArrayResponse<ArticleListBean>>>

	@GET("climate/weather/healthcontent")
	fun getArticleContent(@Query("id") id: String): Observable<Response<BaseResponse<String>>>
}
