/*
 * Runs the registration screen's main-thread messages: a once-per-second countdown on the
 * send-code button, and filling the verification field with a code delivered by the SMS observer.
 * The countdown keeps going by re-posting its own message.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.os.Handler;
import android.os.Message;

class RegisterPasswordHandler extends Handler {
    final RegisterPasswordActivity activity;

    RegisterPasswordHandler(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case RegisterPasswordActivity.SMS_SEND_HANDLER_TIME:
            // Each pass shows countdown, schedules the next pass 1000 ms later, then decrements;
            // starting at 60 shows 60 down to 1, and the pass that finds 0 ends the countdown.
            if (this.activity.countdown > 0) {
                this.activity.sendCodeButton.setText((new StringBuilder(String.valueOf(this.activity.countdown))).append("秒").toString());
                this.activity.handler.sendEmptyMessageDelayed(RegisterPasswordActivity.SMS_SEND_HANDLER_TIME, 1000L);
                this.activity.countdown = this.activity.countdown - 1;
                return;
            } else {
                this.activity.setCountdownState(false);
                return;
            }
        // Puts the received code in the field and places the cursor after it; smsObserver.code is
        // read twice and must be non-null.
        case SmsContentObserver.MSG_CODE_RECEIVED:
            this.activity.verificationEdit.setText(this.activity.smsObserver.code);
            this.activity.verificationEdit.setSelection(this.activity.smsObserver.code.length());
            return;
        }
        // Any other message value also ends the countdown state.
        this.activity.setCountdownState(false);
    }
}
