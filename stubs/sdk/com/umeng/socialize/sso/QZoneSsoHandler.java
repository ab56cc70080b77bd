// Stand-in for the Umeng social SDK's com.umeng.socialize.sso.QZoneSsoHandler (SDK not served).
package com.umeng.socialize.sso;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * QZone's handler; QZone goes through the QQ app, with the QQ platform's app id and key.
 */
public class QZoneSsoHandler extends UMSsoHandler {
    public QZoneSsoHandler(Context context, String appId, String appKey) {
        super(context);
    }

    @Override
    public SHARE_MEDIA getPlatform() {
        return SHARE_MEDIA.QZONE;
    }
}
