package com.galvovo.web.finance.modules.ucenter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the next button only while the phone field holds non-blank text.
 */
class RegisterPhoneWatcher implements TextWatcher {
    final RegisterPhoneActivity activity;

    RegisterPhoneWatcher(RegisterPhoneActivity activity) {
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
        // Trimmed, so a field holding only spaces keeps Next disabled.
        if (phone.length() <= 0) {
            activity.nextButton.setEnabled(false);
        } else {
            activity.nextButton.setEnabled(true);
        }
    }
}
