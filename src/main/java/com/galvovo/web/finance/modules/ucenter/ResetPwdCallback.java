/*
 * Handles the reply to a password reset. A non-zero body code shows the server's message and
 * stops, and unparsable JSON toasts a network error. Otherwise it toasts success, stores the
 * activity's phone in DataCache under "username", and opens LoginActivity with
 * FLAG_ACTIVITY_CLEAR_TOP so the screens above an existing login screen are cleared.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.content.Intent;

import com.galvovo.core.net.NetworkError;
import com.galvovo.core.net.api.ResponseListener;
import com.galvovo.util.AppUtil;
import com.galvovo.web.finance.common.DataCache;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPwdCallback implements ResponseListener {
    final ResetPwdActivity activity;

    ResetPwdCallback(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
    	AppUtil.dismissProgressDialog();
        try {
            // A failure code the server answers in the body (e.g. 1001) shows its message.
            JSONObject res = new JSONObject(response);
            if (res.getInt("code") != 0) {
                activity.showToast(res.getString("message"));
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            activity.showToast("网络出错,请稍候再试");
            return;
        }
        // Reached only when the body code is 0.
        activity.showToast("登录密码修改成功");
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Written before startActivity, so the cache already holds the phone when LoginActivity
        // starts.
        DataCache.getInstance(this.activity).put("username", activity.phone);
        activity.startActivity(intent);
    }

    @Override
    public void onError(NetworkError error) {
    	AppUtil.dismissProgressDialog();
        activity.showToast(error.getMessage());
    }
}
