/*
 * Closes the registration password screen when its back control is clicked, returning to the
 * screen below it.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.view.View;

class RegisterPasswordFinishListener implements View.OnClickListener {
    final RegisterPasswordActivity activity;

    RegisterPasswordFinishListener(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
