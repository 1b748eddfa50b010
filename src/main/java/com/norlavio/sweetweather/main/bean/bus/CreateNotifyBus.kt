package com.norlavio.sweetweather.main.bean.bus

import com.norlavio.sweetweather.main.bean.LocationCityBean

/**
 * Names the city of the permanent notification by adCode and coordinate ("lng,lat"). data carries
 * its weather when the poster already has it; isNotice is false when the city is only a fallback
 * for a removed notice city.
 */
class CreateNotifyBus(
    val adCode: Long,
    val coordinate: String,
    val data: LocationCityBean? = null,
    val isNotice: Boolean = true
)
