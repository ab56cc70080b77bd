// Stand-in for the Umeng social SDK's com.umeng.socialize.weixin.media.CircleShareContent (SDK not served).
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;

/**
 * Share content for the WeChat friends circle.
 */
public class CircleShareContent extends BaseShareContent {

    @Override
    public SHARE_MEDIA getTargetPlatform() {
        return SHARE_MEDIA.WEIXIN_CIRCLE;
    }
}
