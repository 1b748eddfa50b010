package com.norlavio.sweetweather.common.main

import com.google.gson.annotations.SerializedName
import com.brimeto.base.bean.BaseBean

/**
 * 商品与订单跳转信息的实体类
 */
data class SupportSkipInfo(
        @SerializedName("goods_info")
        var goodsInfo: GoodsInfo? = null,
        @SerializedName("order_info")
        var orderInfo: OrderInfo? = null
) : BaseBean
