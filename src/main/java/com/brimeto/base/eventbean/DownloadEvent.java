package com.brimeto.base.eventbean;

/**
 * Progress of a forced-update download, posted on RxBus: total bytes, percent, bytes so far.
 */
public class DownloadEvent {
    private final long apkSize;
    private final int apkCurrentProgress;
    private final long apkSchedule;

    public DownloadEvent(long apkSize, int apkCurrentProgress, long apkSchedule) {
        this.apkSize = apkSize;
        this.apkCurrentProgress = apkCurrentProgress;
        this.apkSchedule = apkSchedule;
    }

    public long getApkSize() {
        return apkSize;
    }

    public int getApkCurrentProgress() {
        return apkCurrentProgress;
    }

    public long getApkSchedule() {
        return apkSchedule;
    }
}
