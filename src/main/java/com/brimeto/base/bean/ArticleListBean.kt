/*
 * Plain serializable holder for one article list entry's display fields.
 */
package com.brimeto.base.bean

import me.goldze.mvvmhabit.utils.NonProguard

@NonProguard
data class ArticleListBean(
    var id: String = "",
    var title: String = "",
    var subContent: String = "",
    var img: String = ""
)
