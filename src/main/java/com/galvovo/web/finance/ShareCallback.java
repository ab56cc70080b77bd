/*
 * Reports a finished share to the main activity. Only on code 200, it finds the platform's index
 * in the configured media list and sends that index as a string in a SHARE_MESSAGE to the
 * activity's handler. A platform at index 2 sends "2", and a platform not in the list sends
 * nothing.
 */
package com.galvovo.web.finance;

import android.os.Message;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

import cn.renvario.community.share.AbstractShareListener;
import cn.renvario.community.share.ShareConfig;

class ShareCallback extends AbstractShareListener {

	private static final long serialVersionUID = -4351894986502204438L;

	@Override
	public void onShareStart() {
		
	}

	@Override
	public void onShareComplete(SHARE_MEDIA platform, int eCode,
			SocializeEntity entity) {
		if(eCode == 200) {
		//上传分享成功
			Message message = new Message();
			message.what = MainActivity.SHARE_MESSAGE;
			int i = 0;
			while(i < ShareConfig.shareMedias.length) {
				if(platform.equals(ShareConfig.shareMedias[i])) {
					message.obj = i + "";
					MainActivity.getInstance().getHandler().sendMessage(message);
					return;
				}
				i++;
			}
		}
	}

}
