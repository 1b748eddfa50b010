/*
 * Keeps app start-up state in one MMKV store: a launch counter, a policy-agreement flag and an
 * AppInitBean saved as Gson JSON. The AppInitBean also has an in-memory copy.
 */
package com.norlavio.sweetweather.main

import com.norlavio.sweetweather.common.main.AppInitBean
import com.google.gson.Gson
import me.goldze.mvvmhabit.utils.MMKVUtils

object AppInitConfig {
    private const val CONFIG_KEY = "AppInitConfig"
    private const val LAUNCH_COUNT_KEY = "LaunchCount"
    private const val AGREE_KEY = "Agree"

    private var cachedConfig: AppInitBean? = null
    private val mmkvUtilsLazy: Lazy<MMKVUtils> = lazy {
        MMKVUtils.getInstance(CONFIG_KEY)
    }

    fun agreePolicy() {
        getMmkvUtils().encode(AGREE_KEY, true)
    }

    /**
     * Returns the in-memory copy if it is set. Otherwise it parses the stored JSON on every call
     * without caching it, and returns null when nothing is stored.
     */
    fun getAppInitConfig(): AppInitBean? {
        return cachedConfig ?: run {
            val json = getMmkvUtils().decodeString(CONFIG_KEY)
            json?.run {
                Gson().fromJson(json, AppInitBean::class.java)
            }
        }
    }

    fun getLaunchCount(): Int {
        return getMmkvUtils().decodeInt(LAUNCH_COUNT_KEY, 0)
    }

    fun isAgreePolicy(): Boolean {
        return getMmkvUtils().decodeBoolean(AGREE_KEY, false)
    }

    /**
     * Reads the count and writes it back plus one, so on a first launch 0 + 1 = 1 is stored.
     */
    fun launch() {
        getMmkvUtils().encode(LAUNCH_COUNT_KEY, getLaunchCount() + 1)
    }

    /**
     * Updates the cache first and then the stored JSON that getAppInitConfig falls back to.
     */
    fun updateAppInitConfig(appInitBean: AppInitBean?) {
        cachedConfig = appInitBean
        getMmkvUtils().encode(CONFIG_KEY, Gson().toJson(appInitBean))
    }

    private fun getMmkvUtils(): MMKVUtils {
        return mmkvUtilsLazy.value
    }
}
