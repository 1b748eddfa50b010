/*
 * Static accessor that returns the goods service through IGoodsService.getInstance.
 */
package com.norlavio.sweetweather.common.goods

import kotlin.jvm.JvmStatic

object GoodsServiceProvider {

    @JvmStatic
    fun getService(): IGoodsService {
        return IGoodsService.getInstance()
    }

}
