/*
 * Forwards a register click from the login screen to the activity's own gotoRegister.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.view.View;

import com.galvovo.sdk.component.click.BaseClickListener;

class RegisterClickListener extends BaseClickListener {

	final LoginActivity activity;

	RegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSingleClick(View v) {
		activity.gotoRegister();
	}

}
