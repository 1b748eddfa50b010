// Stand-in for the vivo push SDK's notification message.
package com.vivo.push.model;

import java.util.Map;

/**
 * This stub has no setters, so each getter returns null or 0, while the SDK's message carries the
 * pushed values.
 */
public class UPSNotificationMessage {

    private String title;
    private String content;
    private Map<String, String> params;
    private long msgId;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public long getMsgId() {
        return msgId;
    }
}
