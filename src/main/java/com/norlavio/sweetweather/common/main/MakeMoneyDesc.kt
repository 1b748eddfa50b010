package com.norlavio.sweetweather.common.main

import com.google.gson.annotations.SerializedName
import com.brimeto.base.bean.BaseBean

/**
 * 收益说明的实体类
 */
data class MakeMoneyDesc(
        @SerializedName("real_income")
        var realIncome: DialogBean? = null,
        @SerializedName("can_withdraw_money")
        var canWithdrawMoney: DialogBean? = null,
        @SerializedName("expect_income")
        var expectIncome: DialogBean? = null
) : BaseBean
