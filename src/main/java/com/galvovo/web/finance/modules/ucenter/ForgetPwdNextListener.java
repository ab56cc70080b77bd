package com.galvovo.web.finance.modules.ucenter;

import android.view.View;

import com.galvovo.sdk.component.click.BaseClickListener;

class ForgetPwdNextListener extends BaseClickListener {
    final ForgetPwdActivity activity;

    ForgetPwdNextListener(ForgetPwdActivity forgetpwdactivity) {
        this.activity = forgetpwdactivity;
    }

    @Override
    public void onSingleClick(View view) {
        // Delegates the click to ForgetPwdActivity.requestVerifyCode.
        activity.requestVerifyCode();
    }
}
