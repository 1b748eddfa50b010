// Stand-in for the WeChat wrapper com.third.sdk (a sign-in/share service not available here). It
// keeps the app ids; WeChat is never installed here, so every share reports a failure.
package com.third.sdk.weixin;

import com.third.sdk.SDKCallBack;

public class WXSDKManger {
    private static final WXSDKManger INSTANCE = new WXSDKManger();

    private String appId;
    private String appSecret;

    public static WXSDKManger getInstance() {
        return INSTANCE;
    }

    public void init(String appId, String appSecret) {
        this.appId = appId;
        this.appSecret = appSecret;
    }

    public void share(WXShareBO bo, SDKCallBack callBack) {
        if (callBack != null) {
            callBack.onFailure("微信未安装");
        }
    }
}
