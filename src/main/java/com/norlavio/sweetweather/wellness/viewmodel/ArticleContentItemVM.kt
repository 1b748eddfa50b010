/*
 * One row of the article list: its type picks the layout in ArticleContentVM and obContent holds
 * the text shown. Ad rows also carry their placement ids and, once loaded, the ad object.
 */
package com.norlavio.sweetweather.wellness.viewmodel

import androidx.databinding.ObservableField
import com.norlavio.mob.shell.business.express.INativeExpressAdData
import com.norlavio.sweetweather.wellness.bean.AdInfoBean
import me.goldze.mvvmhabit.base.MultiItemViewModel

class ArticleContentItemVM(
    parent: ArticleContentVM, content: String, val type: Int
) : MultiItemViewModel<ArticleContentVM>(parent) {

    val obContent = ObservableField<String>()
    var adInfoData: AdInfoBean? = null
    var ad: INativeExpressAdData? = null

    init {
        obContent.set(content)
    }

    override fun getItemType(): Int {
        return type
    }
}
