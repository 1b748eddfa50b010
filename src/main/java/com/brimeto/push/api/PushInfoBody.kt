package com.brimeto.push.api

import com.brimeto.base.bean.BaseBean

/**
 * user_alias      用户唯一标识
 * reg_id          推送的 token
 * channel_type    推送通道
 */
data class PushInfoBody(
    var user_alias:String,
    var reg_id:String,
    var channel_type:String
):BaseBean
