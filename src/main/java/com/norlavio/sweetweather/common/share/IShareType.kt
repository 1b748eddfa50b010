/*
 * A share option's label, icon resource and click handler taking an SDKCallBack.
 */
package com.norlavio.sweetweather.common.share

import com.third.sdk.SDKCallBack

interface IShareType {
    fun getName(): String
    fun getIconResId(): Int
    fun onItemClick(callback: SDKCallBack)
}
