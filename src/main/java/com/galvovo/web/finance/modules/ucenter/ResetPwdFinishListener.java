/*
 * Closes the reset-password screen when its back control is clicked.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.view.View;

class ResetPwdFinishListener implements View.OnClickListener {
    final ResetPwdActivity activity;

    ResetPwdFinishListener(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
