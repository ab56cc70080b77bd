// Stand-in for the Umeng social SDK's com.umeng.socialize.sso.SinaSsoHandler (SDK not served).
package com.umeng.socialize.sso;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Sina Weibo's handler.
 */
public class SinaSsoHandler extends UMSsoHandler {

    public SinaSsoHandler() {
        super(null);
    }

    public SinaSsoHandler(Context context) {
        super(context);
    }

    @Override
    public SHARE_MEDIA getPlatform() {
        return SHARE_MEDIA.SINA;
    }
}
