/*
 * Payload holding the server's microtime as a string.
 */
package com.norlavio.sweetweather.common.network

data class ServerTimeData(
    var microtime: String?
)
