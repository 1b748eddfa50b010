/*
 * Immutable holder: the constructor sets all seven fields once and each getter returns its field
 * unchanged.
 */
package com.brimeto.base.bean;

/**
 * An available update as the update dialog and the download service use it.
 */
public class UpgradeInfo {
    private final String title;
    private final String name;
    private final String content;
    private final String downloadUrl;
    /**
     * The version code is kept as the String given; nothing here parses or compares it.
     */
    private final String v_code;
    /**
     * Only stored and returned; no check against a file happens in this class.
     */
    private final String apkMd5;
    private final boolean force;

    public UpgradeInfo(String title, String name, String content, String downloadUrl, String v_code,
                       String apkMd5, boolean force) {
        this.title = title;
        this.name = name;
        this.content = content;
        this.downloadUrl = downloadUrl;
        this.v_code = v_code;
        this.apkMd5 = apkMd5;
        this.force = force;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getV_code() {
        return v_code;
    }

    public String getApkMd5() {
        return apkMd5;
    }

    public boolean isForce() {
        return force;
    }
}
