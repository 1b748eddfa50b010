package com.calsario.jiashu;

/**
 * UBT settings: app id and cmd sent in every payload, the channel (payload ch and common market),
 * the debug flag (payload env "test") and the user id.
 */
public class UBTConfigure {
    private final Object appId;
    private final Object cmd;
    private final String channel;
    private final boolean debug;
    private String uid;

    public UBTConfigure(Object appId, Object cmd, String channel, boolean debug) {
        this.appId = appId;
        this.cmd = cmd;
        this.channel = channel;
        this.debug = debug;
    }

    public Object getAppId() {
        return appId;
    }

    public Object getCmd() {
        return cmd;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
