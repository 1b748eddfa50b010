package com.norlavio.sweetweather.main.widget.weatherview

import com.norlavio.sweetweather.main._enum.AirQualityEnum
import com.norlavio.sweetweather.main._enum.SkyConEnum

/**
 * Mutable holder for one day's forecast: day and night temperatures, optional wind, week and date
 * labels, air quality, and day and night sky conditions, each with a default.
 */
class WeatherModel {
	var tempDay = 0
	var tempNight = 0
	var wind: WindModel? = null
	var week: String? = ""
	var date: String? = ""
	var airQuality = AirQualityEnum.Unknown
	var daySkyCon = SkyConEnum.DaySunny
	var nightSkyCon = SkyConEnum.NightSunny
}
