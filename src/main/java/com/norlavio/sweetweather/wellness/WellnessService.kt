/*
 * Provides the wellness module through the IWellnessService interface, registered with ARouter
 * under "/wellness/service" so callers resolve it by that path. Each method delegates: the article
 * list comes from WellnessModel.getArticleList with a null argument, every call for the main
 * fragment builds a new WellnessHomeFragment, and opening an article goes to
 * WellnessArticleContentActivity.launch.
 */
package com.norlavio.sweetweather.wellness

import android.content.Context
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.norlavio.sweetweather.common.wellness.IWellnessService
import com.norlavio.sweetweather.wellness.model.WellnessModel
import com.norlavio.sweetweather.wellness.ui.WellnessArticleContentActivity
import com.norlavio.sweetweather.wellness.ui.WellnessHomeFragment
import com.brimeto.base.bean.ArticleListBean
import io.reactivex.Observable
import me.goldze.mvvmhabit.http.BaseArrayResponse
import retrofit2.Response

@Route(path = "/wellness/service")
class WellnessService: IWellnessService {
	/**
	 * Does nothing, so no setup is needed before the other methods are called.
	 */
	override fun init(context: Context?) {
	}

	override fun getWellnessList(): Observable<Response<BaseArrayResponse<ArticleListBean>>> {
		return WellnessModel.getArticleList(null)
	}

	override fun getWellnessMainFragment(): Fragment {
		return WellnessHomeFragment()
	}

	override fun launchWellnessContent(id: String, title: String) {
		WellnessArticleContentActivity.launch(id, title)
	}
}
