package com.galvovo.web.finance.modules.ucenter;

import android.view.View;

import com.galvovo.sdk.component.click.BaseClickListener;

/**
 * On a forget-password click, checks the user's state, which leads to password reset.
 */
class ForgetPwdClickListener extends BaseClickListener {

	final LoginActivity activity;

	ForgetPwdClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSingleClick(View v) {
		// Checks the user's state before opening password reset.
		activity.checkUserState();
	}

}
