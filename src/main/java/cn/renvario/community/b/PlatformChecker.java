/*
 * Reports whether a platform's client app is installed by building the SDK's SSO handler for that
 * platform and asking it. The lazily created singleton holds no state.
 */
package cn.renvario.community.b;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import cn.renvario.community.share.ShareConfig;

public class PlatformChecker {

    private static PlatformChecker instance;

    private PlatformChecker() {
	
    }

    public static PlatformChecker getInstance() {
	if (null == instance) {
	    instance = new PlatformChecker();
	}
	return instance;
    }

    /**
     * channel indexes ShareConfig.shareMedias. Only QQ, WEIXIN and SINA are checked; every other
     * platform, including WEIXIN_CIRCLE and QZONE, returns false.
     */
    public boolean isClientInstalled(Activity activity, int channel) {
	// The channel uses the ShareChannel numbering, for example 0 gives SINA. A number outside the
	// six array entries throws ArrayIndexOutOfBoundsException.
	SHARE_MEDIA media = ShareConfig.shareMedias[channel];
	if (media == SHARE_MEDIA.QQ) {
	    // The QQ and WeChat handlers are built with the key values ShareConfig holds at the time
	    // of the call.
	    UMQQSsoHandler handler = new UMQQSsoHandler(activity,
		    ShareConfig.qqAppId, ShareConfig.qqAppKey);
	    return handler.isClientInstalled();
	}
	if (media == SHARE_MEDIA.WEIXIN) {
	    UMWXHandler handler = new UMWXHandler(activity,
		    ShareConfig.wechatAppId, ShareConfig.wechatAppSecret);
	    return handler.isClientInstalled();
	}
	if (media == SHARE_MEDIA.SINA) {
	    return new SinaSsoHandler().isClientInstalled();
	}
	
	return false;
    }
}
