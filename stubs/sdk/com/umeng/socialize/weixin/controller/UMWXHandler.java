// Stand-in for the Umeng social SDK's com.umeng.socialize.weixin.controller.UMWXHandler (SDK not served).
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

/**
 * WeChat's handler, for chats or, after setToCircle(true), for the friends circle.
 */
public class UMWXHandler extends UMSsoHandler {
    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
        super(context);
    }

    /** The stand-in compresses nothing and shows no toast. */
    public void showCompressToast(boolean show) {
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    @Override
    public SHARE_MEDIA getPlatform() {
        return toCircle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
    }
}
