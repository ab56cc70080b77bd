package com.galvovo.web.finance.modules.ucenter;

import android.view.View;

import com.galvovo.sdk.component.click.BaseClickListener;
import com.galvovo.util.DateFormatter;
import com.galvovo.util.ToastHelper;

class LoginSubmitListener extends BaseClickListener {
    final LoginActivity activity;
    
    LoginSubmitListener(LoginActivity loginactivity) {
        this.activity = loginactivity;
    }

    @Override
    public void onSingleClick(View v) {
    	// The field is read only when activity.phone is not already a valid number, so a prefilled
    	// phone wins. The password is not trimmed.
    	if(!DateFormatter.isValidPhone(activity.phone)) {
        	activity.phone = activity.phoneEdit.getText().toString().trim();
        }
        String password = activity.pwdEdit.getText().toString();
        if(!DateFormatter.isValidPhone(activity.phone)) {
        	ToastHelper.showToast(activity, "请输入正确的手机号");
        } else {
        	activity.doLogin(activity.phone, password);
        }
    }
}
