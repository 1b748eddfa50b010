package com.norlavio.sweetweather.wellness.bean

import me.goldze.mvvmhabit.utils.NonProguard

/**
 * @Description 现阶段需要显示广告的点有2个，分别是
 * 文章显示界面 文章头(上面那块) - 10004
 * 文章显示界面 文章头(下面那块) - 10005
 */
@NonProguard
data class AdInfoBean(
    val adSenseId: String,
    val tdAdId: String
)
