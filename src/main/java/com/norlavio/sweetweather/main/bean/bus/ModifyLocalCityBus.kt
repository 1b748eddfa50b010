package com.norlavio.sweetweather.main.bean.bus

import com.norlavio.sweetweather.main.bean.SearchCityBean

/**
 * A city was added to (isAdd) or removed from the saved cities.
 */
class ModifyLocalCityBus(val cityBean: SearchCityBean, val isAdd: Boolean = true)
