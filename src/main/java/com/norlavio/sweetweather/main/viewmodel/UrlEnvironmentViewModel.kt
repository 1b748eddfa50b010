package com.norlavio.sweetweather.main.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import com.brimeto.base.property.PropertyUtils
import com.brimeto.base.utils.ConfigManager
import me.goldze.mvvmhabit.base.BaseViewModel

/**
 * The environment switch screen: shows the environment the app runs in and its base URL.
 */
class UrlEnvironmentViewModel(application: Application) : BaseViewModel(application) {
    val envTypeStr = ObservableField<String>(
        "当前环境：" + ConfigManager.getDefault().appEnv.configType + "\n" + PropertyUtils.getBaseUrl()
    )
}
