package com.norlavio.sweetweather.main.bean.bus

/**
 * Asks the home pager to show a city (adCode 0 = the located city, inserted first when missing).
 * needChange false leaves the current page as it is.
 */
class ChangeCityViewBus(val adCode: Long, val coordinate: String?, val needChange: Boolean = true)
