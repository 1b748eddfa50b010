/*
 * Declares a wellness-content service that ARouter resolves as a provider. Callers can open an
 * article by id and title, fetch the article list as an Observable of a Retrofit Response, or get
 * the main wellness Fragment.
 */
package com.norlavio.sweetweather.common.wellness

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.brimeto.base.bean.ArticleListBean
import io.reactivex.Observable
import me.goldze.mvvmhabit.http.BaseArrayResponse
import retrofit2.Response

interface IWellnessService : IProvider {
    fun launchWellnessContent(id: String, title: String)
    fun getWellnessList(): Observable<Response<BaseArrayResponse<ArticleListBean>>>
    fun getWellnessMainFragment(): Fragment

    companion object {
        private const val WELLNESS_PATH = "/wellness"
        const val SERVICE_PATH: String = "$WELLNESS_PATH/service"
        const val MAIN_PATH: String = "$WELLNESS_PATH/main"

        /**
         * Each read asks ARouter for the provider at SERVICE_PATH and casts the result, so a null
         * or non-matching result throws at the cast.
         */
        @JvmStatic
        val instance: IWellnessService
            get() = ARouter.getInstance().build(SERVICE_PATH).navigation() as IWellnessService
    }
}
