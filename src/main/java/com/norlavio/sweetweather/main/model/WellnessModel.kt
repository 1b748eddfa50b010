/*
 * Static entry points that hand each WellnessApi call to HttpManager.execute together with the
 * caller's lifecycle provider and return the raw Retrofit response Observable. Each call builds a
 * fresh WellnessApi through newInstance.
 */
package com.norlavio.sweetweather.main.model

import com.norlavio.sweetweather.common.network.HttpManager
import com.norlavio.sweetweather.main.api.WellnessApi
import com.brimeto.base.bean.ArticleListBean
import com.trello.rxlifecycle4.LifecycleProvider
import io.reactivex.Observable
import me.goldze.mvvmhabit.http.BaseArrayResponse
import me.goldze.mvvmhabit.http.BaseResponse
import retrofit2.Response

class WellnessModel {
    companion object {
        fun getArticleList(lifecycleProvider: LifecycleProvider<Any>?): Observable<Response<BaseArrayResponse<ArticleListBean>>> = HttpManager.getInstance()!!.execute(lifecycleProvider, WellnessApi.newInstance().getArticleList())
        fun getArticleContent(lifecycleProvider: LifecycleProvider<Any>?, id: String): Observable<Response<BaseResponse<String>>> =
            HttpManager.getInstance()!!.execute(lifecycleProvider, WellnessApi.newInstance().getArticleContent(id))
    }
}
