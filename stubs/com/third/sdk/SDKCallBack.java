// Stand-in for the WeChat wrapper com.third.sdk (a sign-in/share service not available here): the
// result callback of a share.
package com.third.sdk;

public interface SDKCallBack {
    void onSuccess();

    void onFailure(String msg);
}
