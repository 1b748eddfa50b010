/*
 * Handler that navigates nowhere and only reports success without data.
 */
package com.norlavio.sweetweather.common.jump_ui

import android.content.Context

/**
 * 没有任何跳转功能
 */
class JumpNotJump : Jump() {
    override fun handlerJump(context: Context, param: Map<String, Any?>?) {
        onSuccess()
    }
}
