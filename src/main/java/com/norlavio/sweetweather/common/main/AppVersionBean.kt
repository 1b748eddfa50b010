package com.norlavio.sweetweather.common.main

import com.google.gson.annotations.SerializedName
import com.brimeto.base.bean.BaseBean

/**
 * 版本信息的实体类
 */
class AppVersionBean(
        var title: String? = null,
        var name: String? = null,
        var desc: String? = null,
        var type: Int = 0,
        @SerializedName("is_open")
        var isOpen: Int = 0,
        var url: String? = null,
        var versionName: String? = null,
        @SerializedName("v_code")
        var vCode: String? = null,
        @SerializedName("apk_md5")
        var apkMd5: String? = null
) : BaseBean
