/*
 * Base class for one navigation target: a dispatcher assigns the fields, then jump passes the
 * bean's parameters to the subclass's handlerJump, and the subclass reports back through
 * onSuccess, onFailure or onCancel.
 */
package com.norlavio.sweetweather.common.jump_ui

import android.content.Context

import kotlin.properties.Delegates

/**
 * 每一种可跳转的页面的基类
 *
 */
abstract class Jump {

    /**
     * Reading any of these notNull fields before it has been set throws IllegalStateException.
     */
    var context: Context by Delegates.notNull()

    var jumpBean: JumpBean by Delegates.notNull()

    var jumpEnum: JumpEnum by Delegates.notNull()

    var resultCallback: JumpResultCallback?=null

    fun jump() {
        handlerJump(context, jumpBean.parameter)
    }

    /**
     * 取消跳转
     */
    fun onCancel() {
        resultCallback?.cancel(jumpEnum)
    }

    /**
     * 跳转失败
     */
    fun onFailure(msg: String?) {
        resultCallback?.failure(jumpEnum, msg)
    }

    /**
     * 跳转成功
     */
    fun onSuccess(data: Any? = null) {
        resultCallback?.success(jumpEnum, data)
    }

    /**
     * 具体的跳转逻辑
     */
    abstract fun handlerJump(context: Context, param: Map<String, Any?>?);
}
