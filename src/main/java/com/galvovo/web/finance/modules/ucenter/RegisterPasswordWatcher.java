/*
 * Enables the register submit button only while both the verification-code field and the password
 * field hold text.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterPasswordWatcher implements TextWatcher {

	final RegisterPasswordActivity activity;

	RegisterPasswordWatcher(RegisterPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Watching both fields with one watcher means clearing either field disables the button at
		// once. For example, a code of "1234" with an empty password keeps it disabled.
		if (activity.verificationEdit.getText().length() > 0 && activity.passwordEdit.getText().length() > 0) {
			activity.submitButton.setEnabled(true);
		} else
			activity.submitButton.setEnabled(false);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
