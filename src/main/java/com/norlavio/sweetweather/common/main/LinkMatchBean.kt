package com.norlavio.sweetweather.common.main

import com.norlavio.sweetweather.common.jump_ui.JumpBean
import com.google.gson.annotations.SerializedName
import com.brimeto.base.bean.BaseBean

/**
 * 匹配规则的实体类
 */
data class LinkMatchBean(
        @SerializedName("str")
        var content: String?,
        var type: Int?,
        @SerializedName("jump_link")
        var jump: JumpBean?
) : BaseBean
