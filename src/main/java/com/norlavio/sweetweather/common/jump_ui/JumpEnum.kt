/*
 * Maps each numeric jump type to the Jump subclass that handles it, and builds, fills and starts
 * that handler for a given bean.
 */
package com.norlavio.sweetweather.common.jump_ui

import android.content.Context

import kotlin.reflect.KClass

/**
 * 跳转的类型描述
 *  分为 跳转类型（jump_type）与跳转执行类（clazz）
 *  每新增一种跳转类型，需要在此处添加一条枚举
 */
enum class JumpEnum(val jumpType: Int, val clazz: KClass<out Jump>) {
    /**
     * 跳转到主页面
     */
    MainPage(0, JumpMainPage::class),
    DailyPage(1, JumpDailyPage::class);
    
    companion object {
        
        @JvmStatic
        fun jumpByJumpBean(context: Context, jumpBean: JumpBean, resultCallback: JumpResultCallback?) {
            val jumpEnum = JumpEnum.values().find {
                it.jumpType == jumpBean.jumpType
            }
            // getConstructor throws if a handler class has no public no-argument constructor.
            val jump = jumpEnum?.clazz?.java?.getConstructor()?.newInstance()
            // An unmatched type, for example jumpType 5 or null, reports failure with a null enum
            // and stops.
            if (jumpEnum == null || jump == null) {
                resultCallback?.failure(null, "未知的跳转类型[${jumpBean.jumpType}]")
                return
            }
            jump.context = context
            jump.jumpBean = jumpBean
            jump.jumpEnum = jumpEnum
            jump.resultCallback = resultCallback
            jump.jump()
        }
    }
}
