/*
 * Adapts the SDK share-post listener into two abstract hooks. onStart forwards to onShareStart,
 * and onComplete forwards to onShareComplete with its arguments unchanged, so subclasses implement
 * only those hooks. The class is Serializable with a fixed serialVersionUID.
 */
package cn.renvario.community.share;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.io.Serializable;

public abstract class AbstractShareListener implements SocializeListeners.SnsPostListener, Serializable {
    private static final long serialVersionUID = 44815219931923549L;
    
    @Override
    public void onStart() {
        onShareStart();
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int status, SocializeEntity socializeEntity) {
        // status is the SDK status code, passed through unchanged.
        onShareComplete(share_media, status, socializeEntity);
    }

    public abstract  void onShareStart();
    public abstract void  onShareComplete(SHARE_MEDIA share_media, int status, SocializeEntity socializeEntity);
}
