/*
 * Handles the reply to the forgot-password code check. On success it opens ResetPwdActivity with
 * the phone and code captured when the request was made, under the extras "phone" and "code"; on
 * error it toasts the message. The progress dialog is dismissed in both cases.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.content.Intent;

import com.galvovo.core.net.NetworkError;
import com.galvovo.core.net.api.ResponseListener;
import com.galvovo.util.AppUtil;
import com.galvovo.util.ToastHelper;

class ForgetPwdVerifyCallback implements ResponseListener {
    final ForgetPwdActivity activity;
    
    /**
     * Captured at construction, so the values forwarded are those that were sent even if the
     * fields change while the request is pending.
     */
    private final String phone;
    private final String code;

    ForgetPwdVerifyCallback(ForgetPwdActivity activity, String phone, String code) {
        this.activity = activity;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void onSuccess(String json) {
    	AppUtil.dismissProgressDialog();
    	Intent intent = new Intent(activity, ResetPwdActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("code", code);
        activity.startActivity(intent);
    }

    @Override
    public void onError(NetworkError error) {
    	AppUtil.dismissProgressDialog();
    	ToastHelper.showToast(activity, error.getMessage());
    }
}
