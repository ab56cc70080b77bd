package com.galvovo.web.finance.modules.ucenter;

import android.view.View;

/**
 * Tracks password-field focus in passwordFocused and shows the clear button accordingly.
 */
class PasswordFocusChangeListener implements View.OnFocusChangeListener {

	final LoginActivity activity;

	PasswordFocusChangeListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// LoginInputWatcher reads passwordFocused to decide whether to show the clear button.
		activity.passwordFocused = hasFocus;
		if (hasFocus) {
			// The clear button appears only while focused and the password is non-empty.
			if (activity.pwdEdit.getText().length() > 0) {
				activity.clearButton.setVisibility(View.VISIBLE);
			}
		} else {
			activity.clearButton.setVisibility(View.INVISIBLE);
		}
	}

}
