package com.galvovo.web.finance.modules.ucenter;

import android.text.style.ClickableSpan;
import android.view.View;

class AgreementClickableSpan extends ClickableSpan {
    final RegisterPasswordActivity activity;

    AgreementClickableSpan(RegisterPasswordActivity registerpasswordactivity) {
        this.activity = registerpasswordactivity;
    }

    @Override
    public void onClick(View widget) {
        // Opens the voice code dialog only if there is none or it is hidden, so repeated taps do
        // not stack dialogs.
        if (this.activity.voiceDialog == null || !this.activity.voiceDialog.isShowing()) {
            this.activity.showVoiceCodeDialog();            
        }
    }
}
