/*
 * Keeps a millisecond offset between the server and device clocks so getTimestamp can return
 * server-aligned time. requestServerTime fetches the server time with a blocking call, rounds the
 * difference to whole seconds and stores it. An offset of -1 means none is known yet, and
 * getTimestamp then returns plain local time. resetTimeDiffForLocalAndService restores -1 so that
 * the next request fetches again.
 */
package com.norlavio.sweetweather.common.network

import com.google.gson.Gson

import me.goldze.mvvmhabit.utils.KLog

import kotlin.math.abs

object ServerTimeHelper{
    /**
     * Volatile so that a value written under the lock is visible to readers in getTimestamp, which
     * do not lock.
     */
    @Volatile
    private var timeDiff : Long = -1
    private val lock = Object()

    @JvmStatic
    fun getTimestamp(): Long {
        if(isNeedRecalculateTimeDiff()){
            return System.currentTimeMillis()
        }else{
            return System.currentTimeMillis() + timeDiff
        }
    }

    @JvmStatic
    private fun isNeedRecalculateTimeDiff():Boolean{
        return timeDiff == -1L
    }

    @JvmStatic
    fun requestServerTime(){
        if(!isNeedRecalculateTimeDiff()){
            return
        }

        synchronized(lock){
            // Checked again under the lock so that threads that waited while another thread
            // fetched return instead of repeating the request.
            if(!isNeedRecalculateTimeDiff()){
                return
            }

            val localTs = System.currentTimeMillis()
            try {
                val call =
                    HttpManager.getInstance().timeClient.create(ServerTimeApi::class.java)
                        .getServerTime()
                val response = call.execute()
                if (response.isSuccessful) {
                    response.body()?.let {
                        val bodyStr = String(it.bytes())
                        val serverData =
                            Gson().fromJson(bodyStr, ServerTimeDataJson::class.java)

                        // Outside 200..299, or on any exception, timeDiff stays -1 and a later
                        // call retries.
                        if (serverData.code in 200..299) {
                            var diffForLocalAndService = 0L
                            try {
                                // A missing microtime falls back to localTs, and an unparsable one
                                // leaves the diff at 0, so both cases store an offset of 0 and
                                // stop further requests.
                                val serviceTime =
                                    serverData.data?.microtime?.toLong() ?: localTs
                                diffForLocalAndService = serviceTime - localTs
                            } catch (e: Exception) {
                            }
                            var finalDiff = abs(diffForLocalAndService)

                            // 将时间差按整秒取整
                            val scaleOfSecond = 1000
                            // Values that are not whole seconds become multiples of 1000: -2300
                            // gives -(2+1)*1000 = -3000, while 2300 gives (2-1)*1000 = 1000. Exact
                            // multiples and 0 are kept.
                            if (diffForLocalAndService < 0) {
                                if (finalDiff % scaleOfSecond > 0) {
                                    finalDiff =
                                        -(abs(diffForLocalAndService) / scaleOfSecond + 1L) * scaleOfSecond
                                } else {
                                    finalDiff = diffForLocalAndService
                                }
                            } else if (diffForLocalAndService > 0) {
                                if (finalDiff % scaleOfSecond > 0) {
                                    finalDiff =
                                        (abs(diffForLocalAndService) / scaleOfSecond - 1L) * scaleOfSecond
                                } else {
                                    finalDiff = diffForLocalAndService
                                }
                            }

                            timeDiff = finalDiff

                            KLog.d("request", "----------timeDiffForLocalAndService=$timeDiff")
                        }
                    }
                }
            }catch (e : Exception){
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun resetTimeDiffForLocalAndService(){
        timeDiff = -1
    }

}
