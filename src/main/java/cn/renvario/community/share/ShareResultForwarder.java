/*
 * Relays the SDK's post callbacks for a share started in ShareActivity to that activity's optional
 * postListener. It reaches the activity through the click listener that created it.
 */
package cn.renvario.community.share;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareResultForwarder implements SocializeListeners.SnsPostListener {

    final ShareActivity.ShareItemClickListener owner;

    ShareResultForwarder(ShareActivity.ShareItemClickListener shareItemClickListener) {
        this.owner = shareItemClickListener;
    }

    @Override
    public void onStart() {
        if (owner.activity.postListener != null) {
            owner.activity.postListener.onStart();
        }
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
        if (owner.activity.postListener != null) {
            owner.activity.postListener.onComplete(platform, status, entity);
        }
        // The activity finishes after every completion, whatever the status and even when no
        // listener was given.
        owner.activity.finish();
    }

}
