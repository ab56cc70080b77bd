/*
 * Receives the platform user-info result from the SDK and passes the map unchanged to the
 * ResultCallback stored on OauthHelper.
 */
package cn.renvario.community.a;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

class DataListener implements SocializeListeners.UMDataListener {
    
    final OauthHelper owner;
    
    DataListener(OauthHelper oauthHelper) {
	this.owner = oauthHelper;
    }
    
    @Override
    public void onStart() {
	// do nothing
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
	// The status code is ignored. The callback is whichever one the latest doOauth call stored.
	if (owner.callback != null) {
	    owner.callback.onResult(info);
	}
    }

}
