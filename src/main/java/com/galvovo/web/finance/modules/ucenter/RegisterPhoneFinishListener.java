/*
 * Closes the phone-entry registration screen when its back control is clicked.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.view.View;

class RegisterPhoneFinishListener implements View.OnClickListener {
    final RegisterPhoneActivity activity;

    RegisterPhoneFinishListener(RegisterPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
