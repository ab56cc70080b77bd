/*
 * Forwards a click on the reset-password complete button to the activity's submitNewPassword. It
 * overrides onSingleClick from BaseClickListener, whose own click handling decides when this runs.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.view.View;

import com.galvovo.sdk.component.click.BaseClickListener;

class ResetPwdSubmitListener extends BaseClickListener {
    final ResetPwdActivity activity;

    ResetPwdSubmitListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View view) {
        this.activity.submitNewPassword();
    }
}
