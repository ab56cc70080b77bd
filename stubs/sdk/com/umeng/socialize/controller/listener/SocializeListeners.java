// Stand-in for the Umeng social SDK's com.umeng.socialize.controller.listener.SocializeListeners (SDK not served).
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

/**
 * The listeners of shares, sign-ins and platform info requests.
 */
public class SocializeListeners {

    public interface SnsPostListener {
        void onStart();

        /** status is 200 for a share that went out. */
        void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity);
    }

    public interface UMAuthListener {
        void onStart(SHARE_MEDIA platform);

        void onError(SocializeException e, SHARE_MEDIA platform);

        /** The bundle carries the signed-in account's "uid". */
        void onComplete(Bundle bundle, SHARE_MEDIA platform);

        void onCancel(SHARE_MEDIA platform);
    }

    public interface UMDataListener {
        void onStart();

        void onComplete(int status, Map<String, Object> info);
    }
}
