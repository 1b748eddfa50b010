// Stand-in for the WeChat wrapper com.third.sdk (a sign-in/share service not available here): one
// share request, an image or a web page, for a chat or the timeline.
package com.third.sdk.weixin;

public class WXShareBO {
    public enum ShareTo {
        /** The WeChat timeline (朋友圈). */
        FriendCircle,
        /** A WeChat chat (微信好友). */
        Friends
    }

    private final ShareTo shareTo;
    private String imageUrl;
    private String webUrl;
    private String title;
    private String description;
    private String logoUrl;

    public WXShareBO(ShareTo shareTo) {
        this.shareTo = shareTo;
    }

    public ShareTo getShareTo() {
        return shareTo;
    }

    public void setSimpleImageShare(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setWebPagerShare(String url, String title, String description, String logoUrl) {
        this.webUrl = url;
        this.title = title;
        this.description = description;
        this.logoUrl = logoUrl;
    }
}
