package com.norlavio.sweetweather.main.utils

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.norlavio.sweetweather.main.bean.WeatherDetailResponse
import me.goldze.mvvmhabit.utils.MMKVUtils

/**
 * Local weather data: the notice city (the city of the permanent notification) and the last
 * weather loaded for each city, kept as JSON in the MMKV store "cityWeather" under the adCode.
 */
object WeatherLocalDataHelper {
    private const val KEY_NOTICE_CITY = "noticeCityCode"
    private const val STORE_CITY_WEATHER = "cityWeather"

    private val gson = Gson()

    /**
     * The notice city's adCode; -1 when none is chosen (0 is the located city).
     */
    val noticeCityCode: Long
        get() = MMKVUtils.getInstance().decodeString(KEY_NOTICE_CITY)?.toLongOrNull() ?: -1L

    fun setNoticeCity(cityCode: Long) {
        MMKVUtils.getInstance().encode(KEY_NOTICE_CITY, cityCode.toString())
    }

    /**
     * The cached weather of a city, or null when none is kept.
     */
    fun getCityWeather(adCode: Long): WeatherDetailResponse? {
        val json = MMKVUtils.getInstance(STORE_CITY_WEATHER).decodeString(adCode.toString()) ?: return null
        return try {
            gson.fromJson(json, WeatherDetailResponse::class.java)
        } catch (e: JsonParseException) {
            null
        }
    }

    fun saveCityWeather(adCode: Long, weather: WeatherDetailResponse) {
        MMKVUtils.getInstance(STORE_CITY_WEATHER).encode(adCode.toString(), gson.toJson(weather))
    }
}
