/*
 * One article-list row for the wellness page. It holds the article bean for binding and a type
 * code that the parent list turns into a layout. Its click command works only for rows that carry
 * an article. The two ad fields are filled in by the parent list.
 */
package com.norlavio.sweetweather.wellness.viewmodel

import androidx.databinding.ObservableField
import com.norlavio.mob.shell.business.express.INativeExpressAdData
import com.norlavio.sweetweather.wellness.bean.AdInfoBean
import com.norlavio.sweetweather.wellness.ui.WellnessArticleContentActivity
import com.brimeto.base.bean.ArticleListBean
import com.calsario.StatisticsUtils
import com.calsario.jiashu.UBTAgent
import me.goldze.mvvmhabit.base.MultiItemViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.utils.Utils

class ArticleListItemVM(
    parent: WellnessHomeVM,
    data: ArticleListBean?,
    type: Int = 0
) : MultiItemViewModel<WellnessHomeVM>(parent) {
    val obData = ObservableField<ArticleListBean>()
    // 0 = article, 1 = empty footer, 2 = ad
    private val itemType = type
    /**
     * When data is null, as for footer and ad rows, a click does nothing. Otherwise it sends two
     * analytics events, the second carrying the title, and then opens the article by its id and
     * title.
     */
    val onItemCommand = BindingCommand<Any>(BindingAction {
        data?.run {
            StatisticsUtils.onClickEvent(Utils.getContext(), "Healthypage_atc_Click", null)
            val map = hashMapOf<String, Any>()
            map["title"] = title
            UBTAgent.onEventPost("415", "414", map)
            WellnessArticleContentActivity.launch(id, title)
        }
    })

    init {
        obData.set(data)
    }

    override fun getItemType(): Any {
        return itemType
    }

    /**
     * The parent sets this only after an ad loads, so that a rebound ad row shows the same ad
     * instead of asking for a new one.
     */
    var ad: INativeExpressAdData? = null
    var adInfoData: AdInfoBean? = null
}
