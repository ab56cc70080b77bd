/*
 * Closes the forgot-password screen when its back control is clicked.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.view.View;

class ForgetPwdFinishListener implements View.OnClickListener {
    final ForgetPwdActivity activity;

    ForgetPwdFinishListener(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
