package com.brimeto.push.api

import com.brimeto.base.bean.BaseBean

/**
 * user_alias      用户唯一标识
 */
data class UnRegisterPushBody(
    var user_alias: String?
) : BaseBean
