/*
 * Hands out one UMSocialService created on first request from UMServiceFactory under
 * ShareConfig.LOGIN_SHARE_ID. OauthHelper gets its service here.
 */
package cn.renvario.community.c;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import cn.renvario.community.share.ShareConfig;

public class SocialServiceHolder {

    private static SocialServiceHolder instance;
    /**
     * Because this field is static, every caller shares the same service object whatever holder
     * instance it uses.
     */
    private static UMSocialService service;

    private SocialServiceHolder() {
    };

    public static SocialServiceHolder getInstance() {
	if (null == instance) {
	    instance = new SocialServiceHolder();
	}
	return instance;
    }

    public UMSocialService getSocialService() {
	if (null == service) {
	    service = UMServiceFactory
		    .getUMSocialService(ShareConfig.LOGIN_SHARE_ID);
	}
	return service;
    }
}
