/*
 * Settings screen that gives three rows single-click handlers. The privacy policy and user
 * agreement rows each open a web page in WebViewActivity, and the contact row starts
 * ContractWeActivity. It uses a plain BaseViewModel with no screen-specific state.
 */
package com.norlavio.sweetweather.main.ui

import android.os.Bundle
import com.norlavio.sweetweather.common.ui.WebViewActivity
import com.norlavio.sweetweather.main.BR
import com.norlavio.sweetweather.main.R
import com.norlavio.sweetweather.main.databinding.MainSettingLayoutBinding
import com.brimeto.base.base.BaseActivity
import com.brimeto.base.utils.ViewClick
import me.goldze.mvvmhabit.base.BaseViewModel

class SettingActivity : BaseActivity<MainSettingLayoutBinding, BaseViewModel>() {

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.main_setting_layout
    }

    override fun isViewStatusEnabled(): Boolean {
        return false
    }

    override fun initData() {
        super.initData()
        ViewClick.onClickSingle(
            binding.stvPrivacyPolicy
        ) {
            // Both documents open in the in-app WebViewActivity, not an external browser.
            WebViewActivity.launch("https://static.example/weather/privacypolicy.html")
        }
        ViewClick.onClickSingle(binding.stvUserAgreement
        ) {
            WebViewActivity.launch("https://static.example/weather/agreement.html")
        }
        ViewClick.onClickSingle(binding.stvContactUs
        ) {
            startActivity(ContractWeActivity::class.java)
        }
    }
}
