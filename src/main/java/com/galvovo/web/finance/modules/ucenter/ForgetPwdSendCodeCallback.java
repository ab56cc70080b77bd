/*
 * Handles the reply to the forgot-password code request. Both outcomes dismiss the progress
 * dialog; success toasts that the code was sent and starts the activity's countdown, and failure
 * toasts the network error's message.
 */
package com.galvovo.web.finance.modules.ucenter;

import com.galvovo.core.net.NetworkError;
import com.galvovo.core.net.api.ResponseListener;
import com.galvovo.util.AppUtil;
import com.galvovo.util.ToastHelper;

class ForgetPwdSendCodeCallback implements ResponseListener {
    final ForgetPwdActivity activity;
    
    ForgetPwdSendCodeCallback(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
    	AppUtil.dismissProgressDialog();
    	ToastHelper.showToast(activity, "验证码已发送");
    	// The countdown starts only after the server accepts the request, so a failed request
    	// never starts it.
    	activity.startCountdown();
    }

    @Override
    public void onError(NetworkError error) {
    	AppUtil.dismissProgressDialog();
    	ToastHelper.showToast(activity, error.getMessage());
    }
}
