package com.galvovo.web.finance.modules.ucenter;

import android.view.View;

import com.galvovo.sdk.component.click.BaseClickListener;

class ForgetPwdSendCodeListener extends BaseClickListener {
    final ForgetPwdActivity activity;
    
    ForgetPwdSendCodeListener(ForgetPwdActivity forgetpwdactivity) {
        this.activity = forgetpwdactivity;
    }

    @Override
    public void onSingleClick(View view) {
    	// Delegates the click to ForgetPwdActivity.submit.
    	activity.submit();
    }
}
