/*
 * Loads the wellness article list and builds the rows for a data-bound RecyclerView, with an ad
 * row after every fourth result entry and an empty footer row at the end. The item binding turns
 * each row's type code into a layout. When the adapter binds an ad row, it either shows the ad
 * already stored on that row or starts a request for one. The ad callbacks edit obArticleItems,
 * the same observable list the adapter shows, and remove the row when its ad is closed or fails.
 */
package com.norlavio.sweetweather.wellness.viewmodel

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import com.norlavio.mob.shell.business.express.ExpressRequestParams
import com.norlavio.mob.shell.business.express.INativeExpressAdData
import com.norlavio.mob.shell.business.express.INativeExpressListener
import com.norlavio.mob.shell.business.express.NativeExpressAd
import com.norlavio.sweetweather.wellness.BR
import com.norlavio.sweetweather.wellness.R
import com.norlavio.sweetweather.wellness.bean.AdInfoBean
import com.norlavio.sweetweather.wellness.databinding.WellnessAdLayoutBinding
import com.norlavio.sweetweather.wellness.model.WellnessModel
import com.brimeto.base.bean.ArticleListBean
import me.goldze.mvvmhabit.base.AppManager
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.http.BaseArrayResponse
import me.goldze.mvvmhabit.network.HttpSubscribeImpl
import me.goldze.mvvmhabit.utils.AppUtils
import me.goldze.mvvmhabit.utils.DensityUtils
import me.goldze.mvvmhabit.utils.KLog
import me.goldze.mvvmhabit.utils.Utils
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding

class WellnessHomeVM(application: Application) : BaseViewModel(application) {
    val obArticleItems = ObservableArrayList<ArticleListItemVM>()

    /**
     * Type 1 picks the footer layout, type 2 the ad layout, and any other value, including the
     * default 0, the article layout; every layout gets the row as BR.viewModel.
     */
    val articleListItemBinding = ItemBinding.of<ArticleListItemVM> { itemBinding, position, item ->
        if (item.getItemType() == 1) {
            itemBinding.set(BR.viewModel, R.layout.wellness_empty_footer_layout)
        } else if (item.getItemType() == 2) {
            itemBinding.set(BR.viewModel, R.layout.wellness_ad_layout)
        } else {
            itemBinding.set(BR.viewModel, R.layout.wellness_article_list_item_layout)
        }
    }

    val articleAdapter = object : BindingRecyclerViewAdapter<ArticleListItemVM>() {
        override fun onBindBinding(
            binding: ViewDataBinding, variableId: Int, layoutRes: Int, position: Int, item: ArticleListItemVM?
        ) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            item?.run {
                // The binding cast below holds because type 2 always gets wellness_ad_layout from
                // articleListItemBinding.
                if (getItemType() as Int == 2) {
                    binding as WellnessAdLayoutBinding
                    if (ad == null) {
                        // A recycled container may still hold another row's ad.
                        binding.flAdContainer.removeAllViews()
                        requestAd(binding.cvAd, binding.flAdContainer, item)
                    } else {
                        // An Android view can have only one parent, so the stored ad view is first
                        // taken out of whatever container last showed it; adding it while still
                        // attached would throw.
                        if (ad!!.adView?.parent !is ViewGroup) {
                        } else {
                            (ad!!.adView?.parent as ViewGroup).removeAllViews()

                        }
                        binding.flAdContainer.removeAllViews()
                        binding.flAdContainer.addView(ad!!.adView)
                    }
                }
            }
        }
    }

    private fun requestAd(adCard: View, adContainer: FrameLayout, item: ArticleListItemVM?) {
        KLog.e("jeme====>", "requestAd")


        // The width offered to the ad is the px2Dp result for the screen width minus 20: if px2Dp
        // turns 1080 into 360, the ad is asked for 340.
        val screenWidth = DensityUtils.getWindowSize()[0]
        val adSpace = AppUtils.px2Dp(Utils.getContext(), screenWidth) - 20
        val expressRequestParams = ExpressRequestParams.Builder()
            .setAdSenseId(item?.adInfoData?.adSenseId)
            .setAdToutiaoCodeId(item?.adInfoData?.tdAdId)
            .setExpressViewAcceptedWidth(adSpace)
            .build()
        // The ad loads against whichever activity is current when the row binds.
        val nativeExpressAd = NativeExpressAd(AppManager.getAppManager().currentActivity)
        nativeExpressAd.loadNativeExpressAd(expressRequestParams, object : INativeExpressListener<INativeExpressAdData> {
            // Removing the row from the observable list makes the bound RecyclerView drop it.
            override fun onExpressAdClose() {
                item?.run {
                    obArticleItems.remove(item)
                }
            }

            override fun onExpressAdClick() {
            }

            // A failed ad removes its row too; posted, since the failure can arrive while the list
            // is binding this row.
            override fun onExpressAdFailed(errMsg: String?) {
                adContainer.post { item?.let { obArticleItems.remove(it) } }
            }

            override fun onExpressAdLoaded(expressAdData: INativeExpressAdData) {
                // This cast needs the card's parent to use margin layout params; the 5 dp top and
                // bottom margins are set only once an ad fills the card.
                val params = adCard.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = DensityUtils.dp2px(5f)
                params.bottomMargin = params.topMargin
                adCard.setLayoutParams(params)

                adContainer.removeAllViews()
                adContainer.addView(expressAdData.adView)
                // Cached only after a successful load.
                item?.ad = expressAdData
            }

            override fun onExpressAdShow() {
            }
        })
    }

    fun requestData() {
        WellnessModel.getArticleList(lifecycleProvider).safeSubscribe(
        object : HttpSubscribeImpl<BaseArrayResponse<ArticleListBean>>(this) {
            // The check looks at rows already in the list, not at the response body, so once rows
            // exist an empty result is not reported as empty.
            override fun isEmpty(body: BaseArrayResponse<ArticleListBean>?): Boolean {
                return obArticleItems.isEmpty()
            }

            override fun onBusinessSuccess(response: BaseArrayResponse<ArticleListBean>) {
                val result = response.result
                if (result != null) {
                    // The index counts every result entry, null ones included, so a null entry is
                    // skipped as a row but still counts toward ad placement.
                    result.forEachIndexed { index, article ->
                        article?.let {
                            obArticleItems.add(ArticleListItemVM(this@WellnessHomeVM, article))
                        }
                        //每4个数据 一个广告
                        if (index != 0 && ((index + 1) % 4 == 0)) {
                            val adVm = ArticleListItemVM(this@WellnessHomeVM, null, 2)
                            // requestAd passes these as the ad sense id and the Toutiao code id.
                            adVm.adInfoData = AdInfoBean("10003", "945786377")
                            obArticleItems.add(adVm)
                        }
                    }
                    // Rows are only ever appended, so each successful call adds another batch and
                    // another footer after any rows already present.
                    obArticleItems.add(ArticleListItemVM(this@WellnessHomeVM, null, 1))
                }
            }
        })
    }
}
