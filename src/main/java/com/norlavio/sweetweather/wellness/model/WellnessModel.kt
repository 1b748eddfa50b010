/*
 * Wraps the two wellness requests: each companion function builds a call from a new WellnessApi
 * instance and hands it, with the caller's lifecycle provider, to the shared HttpManager, which
 * returns an Observable of the raw Retrofit response.
 */
package com.norlavio.sweetweather.wellness.model

import com.norlavio.sweetweather.common.network.HttpManager
import com.norlavio.sweetweather.wellness.api.WellnessApi
import com.brimeto.base.bean.ArticleListBean
import com.trello.rxlifecycle4.LifecycleProvider
import io.reactivex.Observable
import me.goldze.mvvmhabit.http.BaseArrayResponse
import me.goldze.mvvmhabit.http.BaseResponse
import retrofit2.Response

class WellnessModel {

    companion object{
        /**
         * The article body arrives as one string in the response result, and ArticleContentVM
         * turns it into a single body row.
         */
        fun getArticleContent(
            lifecycleProvider: LifecycleProvider<Any>?,
            id: String
        ): Observable<Response<BaseResponse<String>>> {
            return HttpManager.getInstance()
                .execute(lifecycleProvider, WellnessApi.newInstance().getArticleContent(id))
        }

        fun getArticleList(
            lifecycleProvider: LifecycleProvider<Any>?
        ): Observable<Response<BaseArrayResponse<ArticleListBean>>> {
            return HttpManager.getInstance()
                .execute(lifecycleProvider, WellnessApi.newInstance().getArticleList())
        }
    }
}
