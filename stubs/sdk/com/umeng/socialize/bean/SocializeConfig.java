// Stand-in for the Umeng social SDK's com.umeng.socialize.bean.SocializeConfig (SDK not served).
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * Settings of a social service, and the platform handlers added to the SDK.
 */
public class SocializeConfig {
    /** Handlers added through addToSocialSDK, one per platform, the latest kept. */
    private static final Map<SHARE_MEDIA, UMSsoHandler> addedHandlers = new HashMap<SHARE_MEDIA, UMSsoHandler>();

    private boolean showToast = true;
    private UMSsoHandler ssoHandler;

    public void closeToast() {
        showToast = false;
    }

    public void setSsoHandler(UMSsoHandler handler) {
        ssoHandler = handler;
    }

    public static void addHandler(UMSsoHandler handler) {
        addedHandlers.put(handler.getPlatform(), handler);
    }
}
