/*
 * Validates the registration form and submits it. Checks run in order and stop at the first
 * failure with a toast: code present, code at least 6 characters, password present, password 6 to
 * 16 characters, agreement accepted. Only then does it show a progress dialog and post the phone,
 * code and password to the path configured as "userRegister", with RegisterResponseCallback
 * handling the reply.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.text.TextUtils;
import android.view.View;

import com.galvovo.util.AppUtil;
import com.galvovo.web.finance.component.MyApplication;
import com.galvovo.web.finance.modules.ucenter.bean.RegisterRequestBean;

class RegisterSubmitListener implements View.OnClickListener {
    final RegisterPasswordActivity activity;

    RegisterSubmitListener(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String code = this.activity.verificationEdit.getText().toString().trim();
        String password = this.activity.passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            this.activity.showToast("请输入短信验证码");
            return;
        } else if (this.activity.verificationEdit.getText().length() < 6) {
            this.activity.showToast("验证码输入不正确");
            return;
        } else if (TextUtils.isEmpty(password)) {
            this.activity.showToast("请输入登录密码");
            return;
        } else if (this.activity.passwordEdit.getText().length() < 6 || this.activity.passwordEdit.getText().length() > 16) {
            this.activity.showToast("登录密码需由6~16字符组成");
            return;
        } else if (!this.activity.agreed) {
            this.activity.showToast("您还未同意使用协议");
            return;
        } else {
            AppUtil.showProgressDialog(this.activity, "正在注册...");
            RegisterRequestBean requestBean = new RegisterRequestBean();
            requestBean.setPhone(this.activity.phone);
            // The request sends the untrimmed field text rather than the trimmed values checked
            // above.
            requestBean.setCode(this.activity.verificationEdit.getText().toString());
            requestBean.setPassword(this.activity.passwordEdit.getText().toString());
            String registerUrl = MyApplication.getGlobalConfig().getConfigValue("userRegister");
            this.activity.getNetService().post(registerUrl, requestBean, new RegisterResponseCallback(this));
            return;
        }
    }
}
