package com.norlavio.sweetweather.main.viewmodel

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.norlavio.sweetweather.common.main.AppInitBean
import com.norlavio.sweetweather.common.network.HttpManager
import com.norlavio.sweetweather.main.AppInitConfig
import com.norlavio.sweetweather.main.api.WeatherApi
import com.norlavio.sweetweather.main.bean.LocationCityBean
import com.norlavio.sweetweather.main.bean.bus.CreateNotifyBus
import com.norlavio.sweetweather.main.utils.UpdateHelper
import com.trello.rxlifecycle4.LifecycleProvider
import me.goldze.mvvmhabit.base.AppManager
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.network.HttpSubscribeImpl

/**
 * The main screen: the weather of the notification city (lvCityInfo, shown by MainActivity as the
 * permanent notification) and the app-init request made once the screen's lifecycle is handed over.
 */
class MainVM(application: Application) : BaseViewModel(application) {
    val lvCityInfo = MutableLiveData<LocationCityBean>()

    init {
        // The home tab and the city manager name the notification city; its weather is asked for
        // unless the poster already has it.
        addRxBus(RxBus.getDefault().toObservable(CreateNotifyBus::class.java).subscribe { bus ->
            if (bus.data != null) {
                lvCityInfo.postValue(bus.data)
            } else {
                requestCityWeather(bus.coordinate)
            }
        })
    }

    /** MainActivity hands its lifecycle over in onCreate: the app-init answer ends with that screen. */
    override fun injectLifecycleProvider(lifecycleProvider: LifecycleProvider<*>?) {
        super.injectLifecycleProvider(lifecycleProvider)
        requestAppInit()
    }

    private fun requestCityWeather(coordinate: String) {
        HttpManager.getInstance().execute(lifecycleProvider, WeatherApi.newInstance().getLocationCity(coordinate))
            .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<LocationCityBean>>(this) {
                override fun onBusinessSuccess(response: BaseResponse<LocationCityBean>) {
                    response.result?.let { lvCityInfo.value = it }
                }
            })
    }

    /**
     * Stores the app-init config and offers the update it names, on the screen in front.
     */
    private fun requestAppInit() {
        val context = getApplication<Application>()
        @Suppress("DEPRECATION")
        val versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        HttpManager.getInstance().execute(lifecycleProvider, WeatherApi.newInstance().getAppInit(versionCode))
            .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<AppInitBean>>(this) {
                override fun onBusinessSuccess(response: BaseResponse<AppInitBean>) {
                    val bean = response.result ?: return
                    AppInitConfig.updateAppInitConfig(bean)
                    val info = UpdateHelper.toUpgradeInfo(bean.version) ?: return
                    val activity = AppManager.getAppManager().currentActivity as? AppCompatActivity ?: return
                    UpdateHelper.processUpdate(activity, info)
                }
            })
    }
}
