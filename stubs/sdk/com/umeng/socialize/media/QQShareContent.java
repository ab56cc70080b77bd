// Stand-in for the Umeng social SDK's com.umeng.socialize.media.QQShareContent (SDK not served).
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share content for QQ.
 */
public class QQShareContent extends BaseShareContent {

    @Override
    public SHARE_MEDIA getTargetPlatform() {
        return SHARE_MEDIA.QQ;
    }
}
