package com.norlavio.sweetweather.common.main

import com.google.gson.annotations.SerializedName
import com.brimeto.base.bean.BaseBean

/**
 * 弹窗的实体类
 */
data class DialogBean(
        var title: String? = null,
        var content: String? = null,
        @SerializedName("button_text")
        var buttonText: String? = null
) : BaseBean
