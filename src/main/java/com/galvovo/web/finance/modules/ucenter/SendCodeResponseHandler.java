/*
 * Handles the reply to the SMS verification-code request. A code of 0 shows a toast and puts the
 * activity into its countdown state; any other code shows the server message in a prompt dialog.
 */
package com.galvovo.web.finance.modules.ucenter;

import org.json.JSONObject;

import com.galvovo.core.net.NetworkError;
import com.galvovo.core.net.api.ResponseListener;
import com.galvovo.util.AppUtil;

class SendCodeResponseHandler implements ResponseListener {

	final SendCodeClickListener parent;

	SendCodeResponseHandler(SendCodeClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(String result) {
		AppUtil.dismissProgressDialog();
		
		try {
			JSONObject json = new JSONObject(result);
			int code = json.getInt("code");
			if (code == 0) {
				parent.activity.showToast("验证码已发送");
				// The countdown starts only on a confirmed send, so a failed request leaves the
				// send control as it was.
				parent.activity.setCountdownState(true);
			} else {
				parent.activity.showDialog("提示", json.getString("message"), null, "确定", null);

			}
		} catch (Exception e) {
			parent.activity.showToast("网络出错,请稍候再试");
			e.printStackTrace();
		}
	}

	@Override
	public void onError(NetworkError error) {
		AppUtil.dismissProgressDialog();
		parent.activity.showToast("网络出错,请稍候再试");
	}

}
