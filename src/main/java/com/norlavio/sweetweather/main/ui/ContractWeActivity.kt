/*
 * Shows the main_contract_we_activity layout bound to a plain BaseViewModel, with no logic of its
 * own.
 */
package com.norlavio.sweetweather.main.ui

import android.os.Bundle
import com.norlavio.sweetweather.main.BR
import com.norlavio.sweetweather.main.R
import com.norlavio.sweetweather.main.databinding.MainContractWeActivityBinding
import com.brimeto.base.base.BaseActivity
import me.goldze.mvvmhabit.base.BaseViewModel

class ContractWeActivity : BaseActivity<MainContractWeActivityBinding, BaseViewModel>() {
    /**
     * Returning false turns off the base class's view-status handling for this screen.
     */
    override fun isViewStatusEnabled(): Boolean {
        return false
    }


    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.main_contract_we_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

}
