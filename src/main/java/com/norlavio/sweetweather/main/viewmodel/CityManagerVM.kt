package com.norlavio.sweetweather.main.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import com.norlavio.sweetweather.common.network.HttpManager
import com.norlavio.sweetweather.main.R
import com.norlavio.sweetweather.main.api.WeatherApi
import com.norlavio.sweetweather.main.bean.LocationCityBean
import com.norlavio.sweetweather.main.bean.SearchCityBean
import com.norlavio.sweetweather.main.bean.bus.ChangeCityViewBus
import com.norlavio.sweetweather.main.bean.bus.CreateNotifyBus
import com.norlavio.sweetweather.main.db.LocalCityEntity
import com.norlavio.sweetweather.main.db.LocalCityPositionRequest
import com.norlavio.sweetweather.main.db.WeatherDB
import com.norlavio.sweetweather.main.ui.city.AddCityActivity
import com.trello.rxlifecycle4.LifecycleProvider
import me.goldze.mvvmhabit.base.AppManager
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.network.HttpSubscribeImpl
import me.goldze.mvvmhabit.utils.ToastUtils

/**
 * City management: the saved cities in pager order, the located city and the way to add a city.
 */
class CityManagerVM(application: Application) : BaseViewModel(application) {
    /** The saved cities as rows, in `position` order. */
    val lvAllCity = MutableLiveData<List<SearchCityBean?>>()

    /** The located city (adCode 0) after "open location" found it. */
    val locationCity = MutableLiveData<LocalCityEntity>()

    fun requestAllCity() {
        lvAllCity.value = WeatherDB.instance().localCityDao().queryAll().map { entity ->
            SearchCityBean().apply {
                adCode = entity.adCode
                // The located city shows its full name, as on the home page.
                name = if (entity.adCode == 0L) entity.fullName ?: entity.name else entity.name
                district = entity.district
                coordinate = entity.coordinate
                skycon = entity.skycon
                min = entity.min
                max = entity.max
            }
        }
    }

    /**
     * Opens AddCityActivity while fewer than [MAX_CITY] cities are followed; otherwise shows the
     * limit toast. Returns whether the screen was opened.
     */
    fun launchAddCity(count: Int): Boolean {
        if (count >= MAX_CITY) {
            ToastUtils.showShort(R.string.main_over_city_limit)
            return false
        }
        val context: Context = AppManager.getAppManager().currentActivity ?: getApplication()
        val intent = Intent(context, AddCityActivity::class.java)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
        return true
    }

    /**
     * Asks the server which city lies at [coordinate] ("lng,lat") and saves it as the row [adCode]
     * (0, the located city) at the top of the list; the other cities move down one place. The home
     * pager shows it ([needChange] moves it there) and the notification follows it.
     */
    fun requestAutoLocation(coordinate: String, lifecycleProvider: LifecycleProvider<*>?, adCode: Long, needChange: Boolean) {
        HttpManager.getInstance().execute(lifecycleProvider, WeatherApi.newInstance().getLocationCity(coordinate))
            .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<LocationCityBean>>(this) {
                override fun onBusinessSuccess(response: BaseResponse<LocationCityBean>) {
                    val bean = response.result ?: return
                    val dao = WeatherDB.instance().localCityDao()
                    val others = dao.queryAll().filter { it.adCode != adCode }
                    val entity = LocalCityEntity(adCode, bean.city ?: "", bean.fullName, bean.district, coordinate,
                        bean.skycon, bean.temperature?.min ?: 0, bean.temperature?.max ?: 0, 0)
                    dao.insert(entity)
                    dao.sort(*others.mapIndexed { index, city -> LocalCityPositionRequest(city.adCode, index + 1) }.toTypedArray())
                    locationCity.value = entity
                    RxBus.getDefault().post(ChangeCityViewBus(adCode, coordinate, needChange))
                    RxBus.getDefault().post(CreateNotifyBus(adCode, coordinate, bean))
                }
            })
    }

    /** Leaving is allowed only while at least one city is followed. */
    fun canFinish(): Boolean = WeatherDB.instance().localCityDao().count() > 0

    companion object {
        const val MAX_CITY = 10
    }
}
