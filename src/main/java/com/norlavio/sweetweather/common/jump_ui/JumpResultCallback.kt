/*
 * Receives a jump's outcome; failure gets a null enum when the jump type matched no entry.
 */
package com.norlavio.sweetweather.common.jump_ui

/**
 * 每种页面的跳转返回结果回调
 *
 */
interface JumpResultCallback {

    fun success(jumpEnum: JumpEnum, data: Any? = null)

    fun failure(jumpEnum: JumpEnum?, msg: String?)

    fun cancel(jumpEnum: JumpEnum)
}
