/*
 * Loads and shows the weather for one city page. setCity stores cityCode, coordinate and cityName,
 * then shows any cached answer at once. requestWeather, which refreshCommand also runs, asks the
 * server. For cityCode 0 it goes through locate, then requestLocationCity, which saves the located
 * city and names the notification, and only then requestCityWeather; other cities go straight to
 * requestCityWeather. Each server answer is cached, written to the city row and shown through
 * showWeather. Until setCity runs, cityCode is 0, so the page acts as the located city.
 */
package com.norlavio.sweetweather.main.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.brimeto.base.utils.helper.AmapLocationHelper
import com.norlavio.sweetweather.common.network.HttpManager
import com.norlavio.sweetweather.main._enum.SkyConEnum
import com.norlavio.sweetweather.main.api.WeatherApi
import com.norlavio.sweetweather.main.bean.LocationCityBean
import com.norlavio.sweetweather.main.bean.WeatherDetailResponse
import com.norlavio.sweetweather.main.bean.bus.CreateNotifyBus
import com.norlavio.sweetweather.main.db.LocalCityEntity
import com.norlavio.sweetweather.main.db.WeatherDB
import com.norlavio.sweetweather.main.ui.AirQualityActivity
import com.norlavio.sweetweather.main.utils.WeatherLocalDataHelper
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.http.ResponseThrowable
import me.goldze.mvvmhabit.network.HttpSubscribeImpl
import me.goldze.mvvmhabit.utils.ToastUtils
import me.goldze.mvvmhabit.utils.Utils

/**
 * One city page: the cached weather first, then the server's. The located city (adCode 0) is
 * located first and saved as the row adCode 0.
 */
class CityWeatherVM(application: Application) : BaseViewModel(application) {

    /**
     * The weather now shown; null until the first cached or server answer. Whether it is null
     * decides how failures appear, in onRequestFailed and isEmpty.
     */
    val obWeatherDetail = ObservableField<WeatherDetailResponse>()

    /**
     * Text for the current sky code; a missing realtime part maps code 0.
     */
    val obSkyConDesc = ObservableField<String>()

    /** Each weather shown, cached or new. */
    val lvWeather = MutableLiveData<WeatherDetailResponse>()

    /** The located city's name, once found. */
    val lvCityName = MutableLiveData<String>()

    /** A request ended (with or without an answer): the pull to refresh closes. */
    val lvRefreshFinish = MutableLiveData<Boolean>()

    /**
     * 0 marks the located city, and requestWeather then locates before asking for weather.
     */
    var cityCode = 0L
        private set
    /**
     * "longitude,latitude" as built in onLocationChanged, e.g. 116.4 and 39.9 give "116.4,39.9";
     * empty while no position is known.
     */
    var coordinate = ""
        private set
    var cityName = ""
        private set

    /**
     * Exposed to Java as a plain field rather than through a getter.
     */
    @JvmField
    val refreshCommand = BindingCommand<Any>(BindingAction { requestWeather() })

    val obAirQualityClickCommand = BindingCommand<Any>(BindingAction {
        // Opens nothing until shown weather has a daily list.
        obWeatherDetail.get()?.daily?.let { AirQualityActivity.launch(cityName, it) }
    })

    /**
     * Sets the city of this page and shows its cached weather, if any.
     */
    fun setCity(cityCode: Long, coordinate: String, cityName: String) {
        this.cityCode = cityCode
        this.coordinate = coordinate
        this.cityName = cityName
        // With no cache the shown weather stays as it was, null on a new page.
        WeatherLocalDataHelper.getCityWeather(cityCode)?.let { showWeather(it) }
    }

    fun requestWeather() {
        if (cityCode == 0L) {
            locate()
        } else {
            requestCityWeather()
        }
    }

    /**
     * Without a new position the located city keeps its last coordinate.
     */
    private fun locate() {
        val helper = AmapLocationHelper.instance
        helper.init(Utils.getContext(), true)
        helper.registerLoc(object : AmapLocationHelper.ILocationListener {
            override fun onError(longitude: Double?, latitude: Double?) {
                // With no earlier coordinate there is nothing to ask with, so only the refresh
                // closes.
                if (coordinate.isEmpty()) {
                    lvRefreshFinish.value = true
                } else {
                    requestCityWeather()
                }
            }

            override fun onLocationChanged(longitude: Double?, latitude: Double?) {
                // Stored first, because requestLocationCity and requestCityWeather read the field.
                coordinate = "$longitude,$latitude"
                requestLocationCity()
            }
        })
        helper.startLocation()
    }

    private fun requestLocationCity() {
        HttpManager.getInstance().execute(lifecycleProvider, WeatherApi.newInstance().getLocationCity(coordinate))
            .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<LocationCityBean>>(this) {
                override fun onBusinessSuccess(response: BaseResponse<LocationCityBean>) {
                    // A missing result skips the save and the bus post; the weather request still
                    // follows from onComplete.
                    val bean = response.result ?: return
                    saveLocatedCity(bean)
                    // The located city names the notification.
                    RxBus.getDefault().post(CreateNotifyBus(0L, coordinate, bean))
                }

                override fun onFailed(e: ResponseThrowable) {
                    onRequestFailed(e) { super.onFailed(e) }
                }

                override fun onComplete() {
                    super.onComplete()
                    // An Rx stream ends with either onComplete or onError, so the weather is asked
                    // for once per lookup, even if the lookup failed.
                    requestCityWeather()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    requestCityWeather()
                }
            })
    }

    private fun saveLocatedCity(bean: LocationCityBean) {
        val dao = WeatherDB.instance().localCityDao()
        // The saved position is carried into the new row; a first save uses 0.
        val position = dao.queryOnce(0L)?.position ?: 0
        dao.insert(
            LocalCityEntity(0L, bean.city ?: "", bean.fullName, bean.district, coordinate, bean.skycon,
                bean.temperature?.min ?: 0, bean.temperature?.max ?: 0, position)
        )
        // The full name wins, then the short name, e.g. a null full name and a city "X" give "X".
        cityName = bean.fullName ?: bean.city ?: ""
        lvCityName.value = cityName
    }

    private fun requestCityWeather() {
        // For the located city this sends 0 with the newest coordinate.
        HttpManager.getInstance().execute(lifecycleProvider, WeatherApi.newInstance().getCityWeather(cityCode, coordinate))
            .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<WeatherDetailResponse>>(this) {
                override fun onBusinessSuccess(response: BaseResponse<WeatherDetailResponse>) {
                    val weather = response.result ?: return
                    // This is the cache that setCity shows next time.
                    WeatherLocalDataHelper.saveCityWeather(cityCode, weather)
                    // The first daily entry counts as today; its min and max, with the realtime
                    // sky code, update the city row, and each missing value becomes 0.
                    val today = weather.daily?.firstOrNull()
                    WeatherDB.instance().localCityDao().updateWeather(cityCode, weather.realtime?.skycon ?: 0,
                        today?.temperature?.min ?: 0, today?.temperature?.max ?: 0)
                    showWeather(weather)
                }

                override fun isEmpty(body: BaseResponse<WeatherDetailResponse>?): Boolean {
                    // Reports empty whenever nothing is shown yet, whatever the body holds.
                    return obWeatherDetail.get() == null
                }

                override fun onFailed(e: ResponseThrowable) {
                    onRequestFailed(e) { super.onFailed(e) }
                }

                override fun onComplete() {
                    super.onComplete()
                    // The refresh closes on both endings: here and in onError.
                    lvRefreshFinish.value = true
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    lvRefreshFinish.value = true
                }
            })
    }

    /**
     * A failure leaves the weather shown as it is; only a page without weather shows the failure
     * state.
     */
    private fun onRequestFailed(e: ResponseThrowable, showState: () -> Unit) {
        if (obWeatherDetail.get() == null) {
            showState()
        } else {
            ToastUtils.showShort(e.message)
        }
    }

    private fun showWeather(weather: WeatherDetailResponse) {
        // The observable fields are set before the LiveData, so lvWeather observers see the bound
        // fields already updated.
        obWeatherDetail.set(weather)
        obSkyConDesc.set(SkyConEnum.mapOf(weather.realtime?.skycon ?: 0).desc)
        lvWeather.value = weather
    }
}
