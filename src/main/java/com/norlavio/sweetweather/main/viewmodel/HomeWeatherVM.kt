package com.norlavio.sweetweather.main.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.brimeto.base.bean.ArticleListBean
import com.norlavio.sweetweather.common.wellness.IWellnessService
import com.norlavio.sweetweather.main.db.LocalCityEntity
import com.norlavio.sweetweather.main.db.WeatherDB
import com.norlavio.sweetweather.main.ui.city.CityManagerActivity
import me.goldze.mvvmhabit.base.AppManager
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.http.BaseArrayResponse
import me.goldze.mvvmhabit.network.HttpSubscribeImpl
import me.goldze.mvvmhabit.utils.Utils

/**
 * The home tab: the saved cities for the pager, the wellness article list, and the header's city
 * title, which opens the city management.
 */
class HomeWeatherVM(application: Application) : BaseViewModel(application) {

    val lvArticleList = MutableLiveData<List<ArticleListBean>>()

    val cityManagerCommand = BindingCommand<Any>(BindingAction {
        val context: Context = AppManager.getAppManager().currentActivity ?: Utils.getContext()
        val intent = Intent(context, CityManagerActivity::class.java)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    })

    /**
     * The saved cities in pager order.
     */
    fun loadLocalCityList(): List<LocalCityEntity>? = WeatherDB.instance().localCityDao().queryAll()

    /**
     * Through the wellness module's service. On failure lvArticleList stays null, so the fragment
     * asks again when shown.
     */
    fun requestArticleList() {
        IWellnessService.instance.getWellnessList()
            .safeSubscribe(object : HttpSubscribeImpl<BaseArrayResponse<ArticleListBean>>(this) {
                override fun onBusinessSuccess(response: BaseArrayResponse<ArticleListBean>) {
                    lvArticleList.value = response.result ?: emptyList()
                }
            })
    }
}
