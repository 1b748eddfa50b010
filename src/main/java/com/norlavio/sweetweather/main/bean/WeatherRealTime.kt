package com.norlavio.sweetweather.main.bean

/**
 * Weather now: temperature in °C as text, skycon a SkyConEnum type.
 */
class WeatherRealTime {
    var temperature: String? = null
    var skycon: Int = 0
}
