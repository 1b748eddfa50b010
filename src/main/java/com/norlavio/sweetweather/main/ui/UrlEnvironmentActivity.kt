/*
 * Lets the user switch the app's server environment between test, pre and product, then restarts
 * the app so the change applies. initData first selects the radio button for the environment
 * returned by PropertyUtils.environmentMap(), then attaches the change listener. That order keeps
 * the initial selection from saving anything or restarting the app. Each later selection writes
 * the new type to ConfigManager only when it differs from appEnv, shows a toast and schedules a
 * restart 3000 ms later on mainHandler.
 */
package com.norlavio.sweetweather.main.ui

import android.content.Intent
import android.os.Bundle
import com.norlavio.sweetweather.common.ui.WebViewActivity
import com.norlavio.sweetweather.main.BR
import com.norlavio.sweetweather.main.R
import com.norlavio.sweetweather.main.databinding.MainActivityUrlLayoutBinding
import com.norlavio.sweetweather.main.viewmodel.UrlEnvironmentViewModel
import com.brimeto.base.base.BaseActivity
import com.brimeto.base.property.PropertyUtils
import com.brimeto.base.utils.ConfigManager
import me.goldze.mvvmhabit.base.AppManager
import me.goldze.mvvmhabit.crash.CustomActivityOnCrash
import me.goldze.mvvmhabit.utils.ToastUtils

class UrlEnvironmentActivity : BaseActivity<MainActivityUrlLayoutBinding, UrlEnvironmentViewModel>() {
    companion object {
        /**
         * Does nothing when AppManager has no current activity; otherwise the intent is started
         * from that activity.
         */
        fun startActivity() {
            val appManager = AppManager.getAppManager()
            val currentActivity = appManager.currentActivity ?: return
            currentActivity.startActivity(Intent(currentActivity, UrlEnvironmentActivity::class.java))
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.main_activity_url_layout

    override fun initVariableId(): Int = BR.viewModel

    override fun initData() {
        super.initData()
        // Opens a fixed page in WebViewActivity.
        binding.catApkButton.setOnClickListener {
            WebViewActivity.launch("https://www.pgyer.com/c6dx")
        }

        // Null, and any type other than the three matched below, falls back to the test button.
        val type = PropertyUtils.environmentMap()
        if (type != null) {
            when (type) {
                ConfigManager.EnvironmentType.TEST -> binding.radioGroup.check(R.id.rb_test)
                ConfigManager.EnvironmentType.PRODUCT -> binding.radioGroup.check(R.id.rb_product)
                ConfigManager.EnvironmentType.PRE -> binding.radioGroup.check(R.id.rb_pre)
                else -> {
                    binding.radioGroup.check(R.id.rb_test)
                }
            }
        } else {
            binding.radioGroup.check(R.id.rb_test)
        }

        // RadioGroup.check fires this listener, so it is registered only after the initial
        // selection above.
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rb_test) {
                if (ConfigManager.getDefault().appEnv != ConfigManager.EnvironmentType.TEST) {
                    ConfigManager.getDefault().saveAppEnv(ConfigManager.EnvironmentType.TEST)
                }
            } else if (checkedId == R.id.rb_pre) {
                if (ConfigManager.getDefault().appEnv != ConfigManager.EnvironmentType.PRE) {
                    ConfigManager.getDefault().saveAppEnv(ConfigManager.EnvironmentType.PRE)
                }
            } else if (checkedId == R.id.rb_product) {
                if (ConfigManager.getDefault().appEnv != ConfigManager.EnvironmentType.PRODUCT) {
                    ConfigManager.getDefault().saveAppEnv(ConfigManager.EnvironmentType.PRODUCT)
                }
            }
            // The toast and restart run on every change, even when the chosen type already
            // equalled appEnv and nothing was saved.
            ToastUtils.showShort("3s后关闭App，重启生效")
            // The 3000 ms delay lets the toast be seen before CustomActivityOnCrash restarts the
            // app with its current config.
            mainHandler.postDelayed({
                CustomActivityOnCrash.restartApplication(this@UrlEnvironmentActivity, CustomActivityOnCrash.getConfig())
            }, 3000)
        }
    }

}
