// Stand-in for the Umeng social SDK's com.umeng.socialize.media.BaseShareContent (SDK not served).
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * What a share to one platform posts: title, text, target URL and an image. The stand-in posts
 * nothing, so it keeps none of them.
 */
public abstract class BaseShareContent {

    /** The platform this content is for. */
    public abstract SHARE_MEDIA getTargetPlatform();

    public void setTitle(String title) {
    }

    public void setShareContent(String shareContent) {
    }

    public void setTargetUrl(String targetUrl) {
    }

    public void setShareMedia(UMImage shareMedia) {
    }
}
