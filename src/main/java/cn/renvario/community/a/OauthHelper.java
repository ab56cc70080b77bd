/*
 * Runs a third-party login. doOauth turns a channel number into a SHARE_MEDIA, registers that
 * platform's SSO handler and starts OAuth verification with an AuthListener. On success the
 * listener calls fetchPlatformInfo, and that call's DataListener hands the user-info map to the
 * ResultCallback. The callback sits in a single field of the lazily created singleton, so a later
 * doOauth replaces it for any login still in progress. The UMSocialService comes from
 * SocialServiceHolder.
 */
package cn.renvario.community.a;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import cn.renvario.community.c.SocialServiceHolder;
import cn.renvario.community.share.ShareConfig;

import java.util.Map;

/**
 * 授权帮助类
 */
public class OauthHelper {

    private static OauthHelper instance;
    private UMSocialService socialService;
    ResultCallback callback;

    private OauthHelper() {
        socialService = SocialServiceHolder.getInstance().getSocialService();
    }

    public static OauthHelper getInstance() {
	if (null == instance) {
	    instance = new OauthHelper();
	}
	return instance;
    }

    /**
     * Only SINA, QQ and WEIXIN get a handler here, and other platforms go to verification
     * unchanged. The QQ and WeChat handlers read ShareConfig's key fields at call time, so
     * saveKeys must run before this to use other keys.
     */
    private void setupSsoHandler(Activity activity, SHARE_MEDIA platform) {
	if (platform == SHARE_MEDIA.SINA) {
	    socialService.getConfig().setSsoHandler(new SinaSsoHandler());
	} else if (platform == SHARE_MEDIA.QQ) {
	    UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity,
		    ShareConfig.qqAppId, ShareConfig.qqAppKey);
	    qqSsoHandler.addToSocialSDK();
	} else if (platform == SHARE_MEDIA.WEIXIN) {
	    UMWXHandler wxHandler = new UMWXHandler(activity,
		    ShareConfig.wechatAppId, ShareConfig.wechatAppSecret);
	    wxHandler.addToSocialSDK();
	}
    }

    public void doOauth(Activity activity, int channel, ResultCallback callback) {
	// The callback is stored before verification starts because AuthListener and then DataListener
	// reach it through this helper.
	this.callback = callback;
	// channel is an index into ShareConfig.shareMedias, the same numbering as ShareChannel, e.g. 3 gives
	// QQ; an out-of-range index throws ArrayIndexOutOfBoundsException.
	SHARE_MEDIA platform = ShareConfig.shareMedias[channel];
	setupSsoHandler(activity, platform);
	socialService.doOauthVerify(activity, platform, new AuthListener(this,
		activity));
    }

    public void fetchPlatformInfo(Context context, SHARE_MEDIA platform) {
	socialService.getPlatformInfo(context, platform, new DataListener(this));
    }

    public static interface ResultCallback {
	void onResult(Map<String, Object> info);
    }

}
