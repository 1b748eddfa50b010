/*
 * Response envelope parsed by Gson: status code, message and time data.
 */
package com.norlavio.sweetweather.common.network

data class ServerTimeDataJson(
    var code : Int = 400,
    var msg: String?,
    var data : ServerTimeData?
)
