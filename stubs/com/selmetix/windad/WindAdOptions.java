// Stand-in for the WindAd (Sigmob) ad SDK's start options: keeps the app id and key.
package com.selmetix.windad;

public class WindAdOptions {

    private final String appId;
    private final String appKey;

    public WindAdOptions(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }
}
