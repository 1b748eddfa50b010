package com.norlavio.sweetweather.main.db

/**
 * Partial local_city row for LocalCityDao.sort: the new position of a city.
 */
class LocalCityPositionRequest(var adCode: Long, var position: Int)
