package com.norlavio.sweetweather.main.api

import com.norlavio.sweetweather.common.main.AppInitBean
import com.norlavio.sweetweather.common.network.HttpManager
import com.norlavio.sweetweather.main.bean.LocationCityBean
import com.norlavio.sweetweather.main.bean.SearchCityBean
import com.norlavio.sweetweather.main.bean.WeatherDetailResponse
import io.reactivex.Observable
import me.goldze.mvvmhabit.http.BaseArrayResponse
import me.goldze.mvvmhabit.http.BaseResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Weather, city and app-init calls on the default client; run them through
 * HttpManager.execute like the wellness calls.
 */
interface WeatherApi {

    companion object {
        fun newInstance(): WeatherApi {
            return HttpManager.getInstance().defaultClient.create(WeatherApi::class.java)
        }
    }

    /**
     * A city's weather: now, the next 24 hours and 15 days. adCode 0 (the located city) or an
     * unknown code is looked up by the coordinate "lng,lat".
     */
    @GET("climate/weather/detail")
    fun getCityWeather(
        @Query("adCode") adCode: Long,
        @Query("coordinate") coordinate: String?
    ): Observable<Response<BaseResponse<WeatherDetailResponse>>>

    /**
     * The city nearest to the coordinate "lng,lat", with its weather now.
     */
    @GET("climate/weather/location")
    fun getLocationCity(@Query("coordinate") coordinate: String): Observable<Response<BaseResponse<LocationCityBean>>>

    @GET("climate/weather/search")
    fun searchCity(@Query("keyword") keyword: String): Observable<Response<BaseArrayResponse<SearchCityBean>>>

    @GET("climate/weather/hotcity")
    fun getHotCity(): Observable<Response<BaseArrayResponse<SearchCityBean>>>

    /**
     * The app configuration, with the update the server has for this versionCode.
     */
    @GET("api/v1/init/config")
    fun getAppInit(@Query("versionCode") versionCode: Int): Observable<Response<BaseResponse<AppInitBean>>>
}
