/*
 * Defines the main module's ARouter provider: callers get an implementation from getInstance,
 * which navigates to servicePath, then use it to check run state or open splash and main screens.
 */
package com.norlavio.sweetweather.common.main

import android.content.Context
import android.net.Uri

import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 模块对外调用的接口
 */
interface IMainService : IProvider {

    companion object {
        private const val rootPath = "/main"
        const val servicePath = "${rootPath}/service"
        const val mainPath = "${rootPath}/main"

        @JvmStatic
        fun getInstance(): IMainService {
            // The cast throws if navigation returns null or another type, so an IMainService must
            // be registered at "/main/service".
            return ARouter.getInstance().build(servicePath).navigation() as IMainService
        }
    }

    fun hasRun(): Boolean

    fun navToSplash(context: Context, uri: Uri? = null)

    fun navToMain(context: Context, mainTabInt: Int, uri: Uri? = null)
}
