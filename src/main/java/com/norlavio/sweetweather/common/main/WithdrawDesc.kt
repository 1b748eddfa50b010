package com.norlavio.sweetweather.common.main

import com.google.gson.annotations.SerializedName
import com.brimeto.base.bean.BaseBean

/**
 * 提现详情
 *
 */
data class WithdrawDesc (
    /**
     * 规则描述
     */
    @SerializedName("rule_desc")
    var ruleDesc: DialogBean? = null,
    /**
     * 提现协议
     */
    @SerializedName("withdraw_protocol")
    var withdrawProtocol: DialogBean? = null,
    /**
     * 说明
     */
    @SerializedName("else_desc")
    var elseDesc: String? = null
) : BaseBean
