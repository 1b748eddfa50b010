package com.norlavio.sweetweather.main.bean

/**
 * One city's weather: now, the hours of today and the forecast days (today first).
 */
class WeatherDetailResponse {
    var realtime: WeatherRealTime? = null
    var hourly: HourlyBean? = null
    var daily: List<DailyBean>? = null
}
