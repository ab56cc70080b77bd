/*
 * Handles the reply to the registration code request, reaching the phone activity through the
 * RegisterPhoneSendCodeListener that sent it. A body code of 0 moves on to
 * RegisterPasswordActivity and 1001 sends the user to LoginActivity; both carry the entered phone.
 * Malformed JSON toasts a network error, and a transport failure shows a dialog with the error
 * message.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.content.Intent;

import com.galvovo.core.net.NetworkError;
import com.galvovo.core.net.api.ResponseListener;
import com.galvovo.util.AppUtil;

import org.json.JSONObject;

class RegisterPhoneCodeCallback implements ResponseListener {
    final RegisterPhoneSendCodeListener sendCodeListener;

    RegisterPhoneCodeCallback(RegisterPhoneSendCodeListener sendCodeListener) {
        this.sendCodeListener = sendCodeListener;
    }

    @Override
    public void onSuccess(String json) {
    	AppUtil.dismissProgressDialog();
        try {
            JSONObject res = new JSONObject(json);
            // Any code other than 0 or 1001 matches neither branch, so only the progress dialog is
            // dismissed.
            if(res.getInt("code") == 0) {
            	sendCodeListener.activity.showToast("验证码已发送");
            	Intent intent = new Intent(sendCodeListener.activity, RegisterPasswordActivity.class);
            	// FLAG_ACTIVITY_CLEAR_TOP brings back an instance already on the stack and
            	// finishes the activities above it instead of stacking a duplicate.
            	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	intent.putExtra("phone", sendCodeListener.activity.phone);
        		sendCodeListener.activity.startActivity(intent);
            } else if(res.getInt("code") == 1001) {
            	sendCodeListener.activity.showToast("手机号已经注册，直接登录");
            	Intent intent = new Intent(sendCodeListener.activity, LoginActivity.class);
            	intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            	intent.putExtra("phone", sendCodeListener.activity.phone);
        		sendCodeListener.activity.startActivity(intent);
            }
        } catch (Exception e) {
        	sendCodeListener.activity.showToast("网络出错,请稍候再试");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(NetworkError error) {
        AppUtil.dismissProgressDialog();
        sendCodeListener.activity.showDialog("提示", error.getMessage(), null, "确定", null);
    }
}
