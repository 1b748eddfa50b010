/*
 * Navigation target that opens the main screen on its daily tab and then reports success with no
 * data.
 */
package com.norlavio.sweetweather.common.jump_ui

import android.content.Context

import com.norlavio.sweetweather.common.main.IMainService
import com.norlavio.sweetweather.common.main.MainTabIndex

class JumpDailyPage : Jump() {
    override fun handlerJump(context: Context, param: Map<String, Any?>?) {
        IMainService.getInstance().navToMain(context, MainTabIndex.DAILY)
        onSuccess()
    }
}
