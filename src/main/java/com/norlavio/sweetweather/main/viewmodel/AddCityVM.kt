/*
 * Loads hot cities and keyword search results from WeatherApi into two observable lists shown
 * through their item bindings. Both answers go through toItems, which asks LocalCityDao.has about
 * each city so that a row knows whether the city is already saved. searchDisposable is shared by
 * requestSearch and clearSearch, so a running search is cancelled either by the next search or by
 * clearing.
 */
package com.norlavio.sweetweather.main.viewmodel

import android.app.Application
import androidx.databinding.ObservableArrayList
import com.norlavio.sweetweather.common.network.HttpManager
import com.norlavio.sweetweather.main.BR
import com.norlavio.sweetweather.main.R
import com.norlavio.sweetweather.main.api.WeatherApi
import com.norlavio.sweetweather.main.bean.SearchCityBean
import com.norlavio.sweetweather.main.db.WeatherDB
import com.norlavio.sweetweather.main.viewmodel.item.CityNameItemVM
import io.reactivex.disposables.Disposable
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.http.BaseArrayResponse
import me.goldze.mvvmhabit.network.HttpSubscribeImpl
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * Add a city: the server's hot cities, and its search results for the typed keyword.
 */
class AddCityVM(application: Application) : BaseViewModel(application) {
    val observableSearchCityItems = ObservableArrayList<CityNameItemVM>()
    val searchCityItemBinding: ItemBinding<CityNameItemVM> =
        ItemBinding.of(BR.viewModel, R.layout.main_search_city_name_item_layout)
    val observableHotCityItems = ObservableArrayList<CityNameItemVM>()
    val hotCityItemBinding: ItemBinding<CityNameItemVM> =
        ItemBinding.of(BR.viewModel, R.layout.main_hot_city_name_item_layout)

    private var searchDisposable: Disposable? = null

    fun requestHotCity() {
        HttpManager.getInstance().execute(lifecycleProvider, WeatherApi.newInstance().getHotCity())
            .safeSubscribe(object : HttpSubscribeImpl<BaseArrayResponse<SearchCityBean>>(this) {
                override fun onBusinessSuccess(response: BaseArrayResponse<SearchCityBean>) {
                    // Clearing first and then adding means each answer replaces the list instead
                    // of appending to it; hot rows get no keyword.
                    observableHotCityItems.clear()
                    observableHotCityItems.addAll(toItems(response.result, null))
                }
            })
    }

    /**
     * Searches the keyword; a newer keyword cancels the request still running for an older one.
     */
    fun requestSearch(keyword: String) {
        searchDisposable?.dispose()
        // doOnSubscribe stores the new subscription, so the next call or clearSearch can dispose
        // it.
        HttpManager.getInstance().execute(lifecycleProvider, WeatherApi.newInstance().searchCity(keyword))
            .doOnSubscribe { searchDisposable = it }
            .safeSubscribe(object : HttpSubscribeImpl<BaseArrayResponse<SearchCityBean>>(this) {
                override fun onBusinessSuccess(response: BaseArrayResponse<SearchCityBean>) {
                    // The results replace the list, and each row receives the keyword it answered.
                    observableSearchCityItems.clear()
                    observableSearchCityItems.addAll(toItems(response.result, keyword))
                }
            })
    }

    /** Blank text: drops the search still running, so its answer cannot refill the cleared results. */
    fun clearSearch() {
        searchDisposable?.dispose()
        observableSearchCityItems.clear()
    }

    private fun toItems(cities: List<SearchCityBean?>?, keyword: String?): List<CityNameItemVM> {
        val dao = WeatherDB.instance().localCityDao()
        // A null list or null entries give no rows. has runs one COUNT query per city, and any
        // count above 0 marks that row as already added.
        return cities.orEmpty().filterNotNull().map { CityNameItemVM(this, it, dao.has(it.adCode) > 0, keyword) }
    }

    /** Leaving is allowed only while at least one city is followed. */
    fun canFinish(): Boolean = WeatherDB.instance().localCityDao().count() > 0
}
