/*
 * Single entry point that forwards a navigation request and its optional callback to JumpEnum's
 * dispatcher.
 */
package com.norlavio.sweetweather.common.jump_ui

import android.content.Context

object JumpManager {
/**
 * 调度跳转
 */
@JvmStatic
fun dispatchJump(context: Context, jumpBean: JumpBean, resultCallback: JumpResultCallback? = null) {
    JumpEnum.jumpByJumpBean(context, jumpBean, resultCallback)
}
}
