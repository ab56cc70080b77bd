/*
 * Callback that ShareManager hands to each postShare. On start it shows a short "sharing" toast on
 * the activity, and on both start and completion it forwards to the manager's listener.
 */
package cn.renvario.community.share;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareCallback implements SocializeListeners.SnsPostListener {
    final ShareManager manager ;
    private final Activity activity;

    ShareCallback(ShareManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onStart() {
        Toast.makeText(activity, "分享中...", Toast.LENGTH_SHORT).show();

        // The listener is read from the manager at each callback, so a null listener simply skips
        // forwarding.
        if(manager.listener!=null)
            manager.listener.onStart();
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity socializeEntity) {
        if(manager.listener!=null)
            manager.listener.onComplete(platform,eCode,socializeEntity);
    }

}
