/*
 * Navigation target for jump type 0 that opens the main screen on its home tab, then reports
 * success without data.
 */
package com.norlavio.sweetweather.common.jump_ui

import android.content.Context

import com.norlavio.sweetweather.common.main.IMainService
import com.norlavio.sweetweather.common.main.MainTabIndex

/**
 * 跳转到主页面
 *
 */
class JumpMainPage : Jump() {

    override fun handlerJump(context: Context, param: Map<String, Any?>?) {
        IMainService.getInstance().navToMain(context, MainTabIndex.HOME)
        onSuccess()
    }
}
