// Stand-in for the Umeng social SDK's com.umeng.socialize.sso.UMQQSsoHandler (SDK not served).
package com.umeng.socialize.sso;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * QQ's handler, with the app id and key of the QQ platform.
 */
public class UMQQSsoHandler extends UMSsoHandler {
    public UMQQSsoHandler(Context context, String appId, String appKey) {
        super(context);
    }

    @Override
    public SHARE_MEDIA getPlatform() {
        return SHARE_MEDIA.QQ;
    }
}
