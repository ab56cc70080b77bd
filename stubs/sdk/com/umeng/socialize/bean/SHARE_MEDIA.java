// Stand-in for the Umeng social SDK's com.umeng.socialize.bean.SHARE_MEDIA (SDK not served).
package com.umeng.socialize.bean;

/**
 * The platforms a share or a sign-in goes to.
 */
public enum SHARE_MEDIA {
    SINA, WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SMS
}
