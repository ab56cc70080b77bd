/*
 * Click listener that holds one ForgetPwdActivity and passes each single click to its
 * requestVerifyCode. It keeps no state of its own.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.view.View;

import com.galvovo.sdk.component.click.BaseClickListener;

class ForgetPwdRequestCodeListener extends BaseClickListener {
    final ForgetPwdActivity activity;

    ForgetPwdRequestCodeListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View view) {
        // Delegates the click to ForgetPwdActivity.requestVerifyCode.
        activity.requestVerifyCode();
    }
}
