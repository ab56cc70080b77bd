// Stand-in for the Umeng social SDK's com.umeng.socialize.weixin.media.WeiXinShareContent (SDK not served).
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.BaseShareContent;

/**
 * Share content for WeChat chats.
 */
public class WeiXinShareContent extends BaseShareContent {

    @Override
    public SHARE_MEDIA getTargetPlatform() {
        return SHARE_MEDIA.WEIXIN;
    }
}
