package com.norlavio.sweetweather.main.bean.bus

import com.norlavio.sweetweather.main.bean.DailyBean

/**
 * The home tab's current city: its forecast days, name and code.
 */
class CurrentDataBus(val allData: List<DailyBean>?, val cityName: String, val cityCode: Long)
