/*
 * Static accessor that returns whatever IMainService.getInstance supplies, callable from Java.
 */
package com.norlavio.sweetweather.common.main

/**
 * Description: 以@JvmStatic的方式统一获取mainService
 */
object MainServiceProvider {
    @JvmStatic
    fun getMainService() : IMainService {
        return IMainService.getInstance()
    }
}
