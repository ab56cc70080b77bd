package com.galvovo.web.finance.modules.ucenter;

import android.view.View;

/**
 * Click handler that only closes RegisterPasswordActivity.
 */
class RegisterPasswordFinishListener implements View.OnClickListener {
    final RegisterPasswordActivity activity;

    RegisterPasswordFinishListener(RegisterPasswordActivity registerpasswordactivity) {
        this.activity = registerpasswordactivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
