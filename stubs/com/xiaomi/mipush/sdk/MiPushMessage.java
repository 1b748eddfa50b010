// Stand-in for the Xiaomi push SDK's message: the content a notification carries.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {

    private String content;

    public String getContent() {
        return content;
    }

}
