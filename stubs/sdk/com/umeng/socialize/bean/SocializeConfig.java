// Stand-in for the Umeng social SDK's com.umeng.socialize.bean.SocializeConfig (SDK not served).
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Settings of a social service; the stand-in shows no toast and keeps no handler.
 */
public class SocializeConfig {

    public void closeToast() {
    }

    public void setSsoHandler(UMSsoHandler handler) {
    }
}
