/*
 * Handles the social SDK's OAuth callbacks for OauthHelper. A completed authorization whose bundle
 * holds a non-empty "uid" makes the owning helper fetch that platform's user info, which then
 * reaches DataListener. Start and error are only printed, and cancel does nothing, so in those
 * cases the helper's ResultCallback is never called.
 */
package cn.renvario.community.a;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class AuthListener implements SocializeListeners.UMAuthListener {

    final OauthHelper owner;
    private final Activity activity;

    AuthListener(OauthHelper oauthHelper, Activity activity) {
	this.owner = oauthHelper;
        this.activity = activity;
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {
	System.out.println("onstart<---------->");
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA share_media) {
	System.out.println("onError<-------->" + e.getErrorCode() + ":"
		+ e.getMessage() + ":" + e.getCause());
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA share_media) {
	// the bundle carries the OAuth tokens, so it is not printed
	System.out.println("onComplete<---------->");
	// A null bundle or a missing or empty uid counts as a failure. The info fetch is then skipped
	// and the caller gets no result at all.
	if (bundle != null
		&& !TextUtils.isEmpty(bundle.getString("uid"))) {
	    owner.fetchPlatformInfo(activity, share_media);
	} else {
	    System.out.println("授权失败");
	}
    }


    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        // Do Nothing
    }
}
