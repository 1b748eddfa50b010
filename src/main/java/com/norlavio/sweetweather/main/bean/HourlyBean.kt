package com.norlavio.sweetweather.main.bean

/**
 * Today's sunrise and sunset ("HH:mm") and the next 24 hours, one item per hour.
 */
class HourlyBean {
    var sunrise: String? = null
    var sunset: String? = null
    var items: List<HourlyItemBean>? = null
}

/**
 * One hour: time "HH:mm", skycon a SkyConEnum type, temperature in °C.
 */
class HourlyItemBean {
    var time: String? = null
    var skycon: Int = 0
    var temperature: Int = 0
}
