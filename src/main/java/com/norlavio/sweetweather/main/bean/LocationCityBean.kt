package com.norlavio.sweetweather.main.bean

/**
 * The city found for a coordinate, with its weather now (the permanent notification shows it).
 * city is the short name, fullName the full one, district the area within the city.
 */
class LocationCityBean {
    var adCode: Long = 0
    var city: String? = null
    var fullName: String? = null
    var district: String? = null
    var coordinate: String? = null
    var skycon: Int = 0
    var temperature: TemperatureBean? = null
}
