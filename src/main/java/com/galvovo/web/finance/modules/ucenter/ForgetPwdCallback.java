/*
 * Opens the password-reset screen for the login screen's current phone once the forget-password
 * request succeeds. On failure it shows the error's message instead.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.content.Intent;

import com.galvovo.core.net.NetworkError;
import com.galvovo.core.net.api.ResponseListener;
import com.galvovo.util.AppUtil;
import com.galvovo.util.ToastHelper;

class ForgetPwdCallback implements ResponseListener {

	final LoginActivity activity;

	ForgetPwdCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		AppUtil.dismissProgressDialog();
		// The response body is never read, so any success reply leads to the reset screen.
		Intent intent = new Intent(activity, ForgetPwdActivity.class);
		intent.putExtra("phone", activity.phone);
		activity.startActivity(intent);
	}

	@Override
	public void onError(NetworkError error) {
		AppUtil.dismissProgressDialog();
		ToastHelper.showToast(activity, error.getMessage());
	}
}
