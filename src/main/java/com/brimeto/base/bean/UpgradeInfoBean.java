/*
 * Holds the upgrade details that Gson parses from JSON: the download URL, the version string, an
 * upgrade level and a description, each read and written through plain getters and setters.
 */
package com.brimeto.base.bean;

import com.google.gson.annotations.SerializedName;

/**
 *
 * 更新版本信息包含下载路径
 */

public class UpgradeInfoBean {
    @SerializedName("apk_url")
    private String apkUrl;
    @SerializedName("app_version")
    private String appVersion;
    /**
     * The JSON key is spelled upgrad_level, so the field fills only when the server sends exactly
     * that key; otherwise it stays 0.
     */
    @SerializedName("upgrad_level")
    private int upgradLevel;
    private String desc;

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getUpgradLevel() {
        return upgradLevel;
    }

    public void setUpgradLevel(int upgradLevel) {
        this.upgradLevel = upgradLevel;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
