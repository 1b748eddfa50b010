package com.norlavio.sweetweather.common.share

import com.norlavio.sweetweather.common.R
import com.third.sdk.SDKCallBack
import com.third.sdk.weixin.WXSDKManger
import com.third.sdk.weixin.WXShareBO

/**
 * A WeChat share target: the timeline (朋友圈) or a chat (微信好友), as the share request says.
 */
class WXShareType(private val shareBO: WXShareBO) : IShareType {
    override fun getName(): String {
        return if (shareBO.shareTo == WXShareBO.ShareTo.FriendCircle) "朋友圈" else "微信好友"
    }

    override fun getIconResId(): Int {
        return if (shareBO.shareTo == WXShareBO.ShareTo.FriendCircle) R.drawable.web_share_wx_circle else R.drawable.web_share_wx_friends
    }

    override fun onItemClick(callback: SDKCallBack) {
        WXSDKManger.getInstance().share(shareBO, callback)
    }
}
