package com.norlavio.sweetweather.main.bean

import com.norlavio.sweetweather.main.db.LocalCityEntity

/**
 * A city from search or the hot list, and a row of the city manager. coordinate is "lng,lat".
 */
class SearchCityBean {
    var adCode: Long = 0
    var name: String? = null
    var district: String? = null
    var coordinate: String? = null
    var skycon: Int = 0
    var min: Int = 0
    var max: Int = 0

    /**
     * The local_city row for this city at the given position.
     */
    fun convert(position: Int): LocalCityEntity {
        return LocalCityEntity(adCode, name ?: "", null, district, coordinate ?: "", skycon, min, max, position)
    }
}
