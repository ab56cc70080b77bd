package com.galvovo.web.finance.modules.ucenter;

import android.view.View;

import com.galvovo.sdk.component.click.BaseClickListener;

/**
 * Starts the login flow when the submit button is clicked.
 */
class LoginSubmitClickListener extends BaseClickListener {

	final LoginActivity activity;

	LoginSubmitClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSingleClick(View v) {
		// Checks the user's state before logging in.
		activity.checkUserState();
	}

}
