// Stand-in for the Umeng social SDK's com.umeng.socialize.controller.UMSocialService (SDK not served).
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.sso.UMSsoHandler;

import java.util.Map;

/**
 * Shares content and signs in on a platform. A share is answered on the main thread after postShare
 * returned; sign-in listeners are answered at once on the calling thread.
 */
public class UMSocialService {
    private static final int STATUS_SUCCESS = 200;
    /** The platform's app is not installed. */
    private static final int STATUS_CLIENT_NOT_INSTALLED = 40001;
    /** No content for the platform was set. */
    private static final int STATUS_NO_CONTENT = 40002;
    /** No account is signed in on the platform. */
    private static final int STATUS_NOT_SIGNED_IN = 40003;

    /** The account the sign-in service answers with; null while nobody is signed in. */
    private static String signedInUid;
    private static Map<String, Object> signedInInfo;

    private final SocializeConfig config = new SocializeConfig();
    private final SocializeEntity entity = new SocializeEntity();
    private BaseShareContent shareContent;

    /**
     * Signs an account in (uid and its platform info), or out with a null uid. Only tests call
     * this: it stands for the user signing in at the platform.
     */
    public static void setSignedInAccount(String uid, Map<String, Object> info) {
        signedInUid = uid;
        signedInInfo = info;
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareMedia(BaseShareContent content) {
        shareContent = content;
    }

    /**
     * Goes out (status 200) when the platform's app is installed and content for the platform was
     * set; otherwise completes with an error status.
     */
    public void postShare(Context context, final SHARE_MEDIA platform, final SocializeListeners.SnsPostListener listener) {
        final int status;
        if (!UMSsoHandler.isInstalled(context, platform)) {
            status = STATUS_CLIENT_NOT_INSTALLED;
        } else if (shareContent == null || shareContent.getTargetPlatform() != platform) {
            status = STATUS_NO_CONTENT;
        } else {
            status = STATUS_SUCCESS;
        }
        // The answer comes after postShare returned, as the platform's app answers later.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart();
                listener.onComplete(platform, status, entity);
            }
        });
    }

    /**
     * Completes with a bundle holding the signed-in account's "uid", or fails when nobody is
     * signed in.
     */
    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        if (signedInUid == null) {
            listener.onError(new SocializeException(STATUS_NOT_SIGNED_IN, "not signed in on " + platform), platform);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("uid", signedInUid);
        listener.onComplete(bundle, platform);
    }

    /**
     * Answers the signed-in account's info, or an error status and no info.
     */
    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        listener.onStart();
        if (signedInUid == null) {
            listener.onComplete(STATUS_NOT_SIGNED_IN, null);
            return;
        }
        listener.onComplete(STATUS_SUCCESS, signedInInfo);
    }
}
