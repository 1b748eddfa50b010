/*
 * Builds and drives the article page list. setArticleContent adds the header row, then requestData
 * appends, on success, an ad row, the body row, a second ad row and the footer row, in that order.
 * The item binding maps row types 0 to 3 onto the header, body, footer and ad layouts. The custom
 * adapter starts an ad request when an ad row is bound into an empty container. A loaded ad is
 * stored on its row, so closing the ad or clearing the view model can destroy it.
 */
package com.norlavio.sweetweather.wellness.viewmodel

import android.app.Application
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
import com.norlavio.sweetweather.wellness.databinding.WellnessContentAdLayoutBinding
import com.norlavio.sweetweather.wellness.model.WellnessModel
import com.calsario.StatisticsUtils
import me.goldze.mvvmhabit.base.AppManager
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.network.HttpSubscribeImpl
import me.goldze.mvvmhabit.utils.KLog
import me.goldze.mvvmhabit.utils.Utils
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter
import me.tatarka.bindingcollectionadapter2.ItemBinding

class ArticleContentVM(application: Application) : BaseViewModel(application) {

    var title: String? = null

    val obArticleContentList = ObservableArrayList<ArticleContentItemVM>()

    /**
     * Every layout binds the row itself under BR.viewModel; only the layout resource differs by
     * item type.
     */
    val articleContentItemBinding: ItemBinding<ArticleContentItemVM> =
        ItemBinding.of { itemBinding, position, item ->
            if (item.itemType == 0){
                itemBinding.set(
                    BR.viewModel,
                    R.layout.wellness_article_content_header_layout
                )
            }
            else if (item.itemType == 1){
                itemBinding.set(
                    BR.viewModel,
                    R.layout.wellness_article_content_item_layout
                )
            }
            else if (item.itemType == 2){
                itemBinding.set(
                    BR.viewModel,
                    R.layout.wellness_article_content_footer_layout
                )
            }
            else if (item.itemType == 3){
                itemBinding.set(BR.viewModel,R.layout.wellness_content_ad_layout)
            }
        }


    val articleContentAdapter: BindingRecyclerViewAdapter<ArticleContentItemVM> =
        object : BindingRecyclerViewAdapter<ArticleContentItemVM>() {
            // Runs the normal binding first, then, for ad rows with placement ids, requests an ad
            // only when the container has no child, so rebinding a row whose container already
            // holds an ad view makes no new request.
            override fun onBindBinding(
                binding: ViewDataBinding,
                variableId: Int,
                layoutRes: Int,
                position: Int,
                item: ArticleContentItemVM?
            ) {
                super.onBindBinding(binding, variableId, layoutRes, position, item)
                if (item?.itemType == 3){
                    (binding as WellnessContentAdLayoutBinding).let {
                        if (it.flAdContainer.childCount == 0){
                            if (item?.adInfoData != null){
                                requestAd(it.flAdContainer,item)
                            }
                        }
                    }
                }
            }
        }

    private fun requestAd(adContainer: FrameLayout, item: ArticleContentItemVM) {
        KLog.e("debug====>", "requestAd")
        // Rows without placement ids never reach the ad request.
        if (item.adInfoData == null) return
        var params = ExpressRequestParams.Builder()
            .setAdSenseId(item.adInfoData!!.adSenseId)
            .setAdToutiaoCodeId(item.adInfoData!!.tdAdId)
            .build()
        // The ad loader is built on the app's current activity, not on the container's context.
        val nativeExpressAd = NativeExpressAd(AppManager.getAppManager().currentActivity)
        nativeExpressAd.loadNativeExpressAd(params, object :
            INativeExpressListener<INativeExpressAdData> {
            override fun onExpressAdLoaded(expressAdData: INativeExpressAdData) {
                // The container is emptied before adding, so it holds only this ad view, and the
                // ad data is kept on the row for the later destroy calls.
                adContainer.removeAllViews()
                adContainer.addView(expressAdData.adView)
                item.ad = expressAdData
            }

            // A failed ad removes its row; posted, since the failure can arrive during binding.
            override fun onExpressAdFailed(errMsg: String?) {
                adContainer.post { obArticleContentList.remove(item) }
            }

            override fun onExpressAdShow() {
            }

            override fun onExpressAdClick() {
            }

            override fun onExpressAdClose() {
                // Removing the row drops it from the bound list, and then the stored ad is
                // released.
                obArticleContentList.remove(item)
                item.ad?.destroy()
            }

        })
    }

    /**
     * Rows are appended after whatever is already in the list, so the header from
     * setArticleContent has to be added first; a null result gives a body row with empty text.
     */
    fun requestData(id: String){
        WellnessModel.getArticleContent(lifecycleProvider, id)
            .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<String>>(this){

                override fun onBusinessSuccess(response: BaseResponse<String>) {
                    //如果需要展示广告位，在将每一项item的itemType改为3，然后在对应的公共广告位上填写id即可
                    obArticleContentList.add(ArticleContentItemVM(this@ArticleContentVM,"",3).apply {
                        // This first placement sits between the header and the body; the second,
                        // added after the body, sits just above the footer.
                        adInfoData = AdInfoBean("10004","YOUR_TOUTIAO_CODE_ID_1")
                    })
                    obArticleContentList.add(ArticleContentItemVM(this@ArticleContentVM,response.result?:"",1))
                    obArticleContentList.add(ArticleContentItemVM(this@ArticleContentVM,"",3).apply {
                        adInfoData = AdInfoBean("10005","YOUR_TOUTIAO_CODE_ID_2")
                    })
                    obArticleContentList.add(ArticleContentItemVM(this@ArticleContentVM,"",2))
                }

            })
    }

    /**
     * Called by the activity before requestData and stores the title alongside the header row it
     * adds.
     */
    fun setArticleContent(title: String){
        this.title = title
        obArticleContentList.add(ArticleContentItemVM(this,title,0))
    }

    /**
     * Logs the click before closing the page; the activity's finish posts event 416.
     */
    val onBackLastCommand = BindingCommand<Any?>(BindingAction {
        StatisticsUtils.onClickEvent(
            Utils.getContext(),
            "Articlepage_Backlastpage_Click"
        )
        finish()
    })

    /**
     * Ads still shown when the page goes are released with it.
     */
    override fun onCleared() {
        super.onCleared()
        // Only rows whose ad finished loading hold an ad; header, body, footer and unloaded ad
        // rows skip the destroy call.
        obArticleContentList.forEach { it.ad?.destroy() }
    }



}
