/*
 * Enables the forgot-password next button only while both the phone and verification fields hold
 * non-blank text. It reads the activity's fields directly rather than the changed text s, so the
 * same check holds whichever field changed.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.text.Editable;
import android.text.TextWatcher;

class ForgetPwdTextWatcher implements TextWatcher {
    final ForgetPwdActivity activity;

    ForgetPwdTextWatcher(ForgetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String phone = activity.phoneEdit.getText().toString().trim();
        String verify = activity.verificationEdit.getText().toString().trim();
        // Lengths are of trimmed text, so a field holding only spaces counts as empty and keeps
        // the button disabled.
        if (phone.length() <= 0 || verify.length()<=0) {
            activity.nextButton.setEnabled(false);
        } else {
            activity.nextButton.setEnabled(true);
        }
    }
}
