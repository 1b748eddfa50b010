/*
 * ARouter-registered main-module service that forwards navigation to MainActivity and
 * SplashActivity and reports whether the splash screen has run.
 */
package com.norlavio.sweetweather.main

import android.content.Context
import android.net.Uri
import com.alibaba.android.arouter.facade.annotation.Route
import com.norlavio.sweetweather.common.main.IMainService
import com.norlavio.sweetweather.main.ui.MainActivity
import com.norlavio.sweetweather.main.ui.SplashActivity

@Route(path = "/main/service")
class MainService : IMainService {
    /**
     * The context is not used here; the tab index and uri are passed straight to MainActivity.
     */
    override fun navToMain(context: Context, mainTabInt: Int, uri: Uri?) {
        MainActivity.startActivity(mainTabInt, uri)
    }

    override fun navToSplash(context: Context, uri: Uri?) {
        SplashActivity.launch(context, uri)
    }

    override fun hasRun(): Boolean {
        return SplashActivity.hasRun
    }

    override fun init(context: Context?) {
    }
}
