/*
 * Gives Java callers a static accessor to the ARouter-resolved wellness service.
 */
package com.norlavio.sweetweather.common.wellness

object WellnessServiceAccess {
    @JvmStatic
    fun getService(): IWellnessService {
        return IWellnessService.instance
    }
}
