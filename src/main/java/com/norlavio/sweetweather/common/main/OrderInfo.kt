package com.norlavio.sweetweather.common.main

import com.google.gson.annotations.SerializedName
import com.brimeto.base.bean.BaseBean

/**
 * 订单信息的实体类
 */
data class OrderInfo(
        @SerializedName("sky_type")
        var skyType: String? = null,
        @SerializedName("skp_url")
        var skpUrl: String? = null
) : BaseBean
