package com.galvovo.web.finance.modules.ucenter;

import android.view.View;

import com.galvovo.sdk.component.click.BaseClickListener;
import com.galvovo.util.StringUtil;
import com.galvovo.util.ToastHelper;

class LoginSubmitListener extends BaseClickListener {
    final LoginActivity activity;
    
    LoginSubmitListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
    	// A visible field is always read; a hidden one leaves the prefilled phone. The password is
    	// not trimmed.
    	if(activity.phoneEdit.getVisibility() == View.VISIBLE) {
        	activity.phone = activity.phoneEdit.getText().toString().trim();
        }
        String password = activity.pwdEdit.getText().toString();
        if(!StringUtil.isValidPhone(activity.phone)) {
        	ToastHelper.showToast(activity, "请输入正确的手机号");
        } else {
        	activity.doLogin(activity.phone, password);
        }
    }
}
