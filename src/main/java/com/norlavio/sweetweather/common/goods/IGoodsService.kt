/*
 * Contract for a goods service that supplies a home Fragment. The service is registered as an
 * ARouter provider and resolved at the path /goods/service.
 */
package com.norlavio.sweetweather.common.goods

import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.JvmStatic

interface IGoodsService : IProvider {

    fun getHomeFragment(): Fragment

    companion object {
        private const val GOODS_PATH = "/goods"
        const val SERVICE_PATH = "${GOODS_PATH}/service"

        @JvmStatic
        fun getInstance(): IGoodsService {
            // If navigation returns null or another type, the cast throws.
            return ARouter.getInstance()
                .build(SERVICE_PATH)
                .navigation() as IGoodsService
        }
    }
}
