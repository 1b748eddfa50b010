/*
 * Hosts the wellness home list: it inflates the layout, pads the top bar by the status bar height,
 * and loads articles through WellnessHomeVM. Data is requested when the page first becomes
 * visible. It is requested again on later visibility only while the list is still empty, and also
 * from the retry button of the status layout.
 */
package com.norlavio.sweetweather.wellness.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.norlavio.sweetweather.wellness.BR
import com.norlavio.sweetweather.wellness.R
import com.norlavio.sweetweather.wellness.databinding.WellnessHomeFragmentBinding
import com.norlavio.sweetweather.wellness.viewmodel.WellnessHomeVM
import com.brimeto.base.base.BaseFragment
import com.brimeto.base.ui.widget.ViewStatusLayout
import me.goldze.mvvmhabit.utils.systembar.StatusBarUtil

class WellnessHomeFragment :
    BaseFragment<WellnessHomeFragmentBinding, WellnessHomeVM>() {

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.wellness_home_fragment
    }

    /**
     * Sets the retry label and retry action of the base status layout's no-network view; a retry
     * calls the same request used on first display.
     */
    override fun createViewStatusBuilder(): ViewStatusLayout.Builder? {
        return super.createViewStatusBuilder()
            .setNoNetworkBtnTip("刷新试试")
            .setRetryClickListener {
                viewModel.requestData()
            }
    }

    override fun initVariableId(): Int {
        return BR.viewModel
    }

    override fun initData() {
        super.initData()
        StatusBarUtil.setHeightAndPadding(
            context,
            dataBinding.wellnessHomeTopLayout
        )
    }

    override fun getPageId(): String {
        return "414"
    }

    override fun getPageName(): String {
        return "Healthypage_Show"
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        viewModel.requestData()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Only an empty list triggers a reload, so coming back to a page that already holds items
        // makes no new request.
        if (viewModel.obArticleItems.size == 0){
            viewModel.requestData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
