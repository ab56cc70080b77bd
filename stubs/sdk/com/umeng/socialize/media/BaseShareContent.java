// Stand-in for the Umeng social SDK's com.umeng.socialize.media.BaseShareContent (SDK not served).
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * What a share to one platform posts: title, text, target URL and an image.
 */
public abstract class BaseShareContent {
    private String title;
    private String shareContent;
    private String targetUrl;
    private UMImage shareMedia;

    /** The platform this content is for. */
    public abstract SHARE_MEDIA getTargetPlatform();

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareMedia(UMImage shareMedia) {
        this.shareMedia = shareMedia;
    }
}
