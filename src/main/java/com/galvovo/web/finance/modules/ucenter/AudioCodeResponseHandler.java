/*
 * Handles the server's reply to the voice verification-code request made from the register dialog,
 * and shows its outcome on the register activity. It reaches that activity through the dialog
 * listener passed in.
 */
package com.galvovo.web.finance.modules.ucenter;

import org.json.JSONException;
import org.json.JSONObject;

import com.galvovo.core.net.NetworkError;
import com.galvovo.core.net.api.ResponseListener;
import com.galvovo.util.AppUtil;

class AudioCodeResponseHandler implements ResponseListener {

	final RegisterSendCodeDialogListener parent;

	AudioCodeResponseHandler(RegisterSendCodeDialogListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(String result) {
		AppUtil.dismissProgressDialog();
		
		try {
			JSONObject json = new JSONObject(result);
			int code = json.getInt("code");
			String message = json.getString("message");
			// Both values of code show the server's message in the same error dialog.
			if (code == 0) {
				parent.activity.showErrorDialog(message);
			} else {
				parent.activity.showErrorDialog(message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			parent.activity.showToast("网络出错,请稍候再试");
		}
	}

	@Override
	public void onError(NetworkError error) {
		AppUtil.dismissProgressDialog();
		parent.activity.showToast("网络出错,请稍候再试");
	}

}
