package com.galvovo.web.finance.modules.ucenter;

import android.view.View;

import com.galvovo.sdk.component.click.BaseClickListener;

/**
 * Delegates the click to ResetPwdActivity.submitNewPassword.
 */
class ResetPwdSubmitListener extends BaseClickListener {
    final ResetPwdActivity activity;

    ResetPwdSubmitListener(ResetPwdActivity resetpwdactivity) {
        this.activity = resetpwdactivity;
    }

    @Override
    public void onSingleClick(View view) {
        this.activity.submitNewPassword();
    }
}
