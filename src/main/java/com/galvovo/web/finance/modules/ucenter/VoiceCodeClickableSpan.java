/*
 * Clickable text span on the registration screen that opens the voice-code dialog unless one is
 * already showing.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.text.style.ClickableSpan;
import android.view.View;

class VoiceCodeClickableSpan extends ClickableSpan {
    final RegisterPasswordActivity activity;

    VoiceCodeClickableSpan(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // Null means no dialog has been created yet; a dialog created earlier but no longer
        // showing does not block a new call.
        if (this.activity.voiceDialog == null || !this.activity.voiceDialog.isShowing()) {
            this.activity.showVoiceCodeDialog();            
        }
    }
}
