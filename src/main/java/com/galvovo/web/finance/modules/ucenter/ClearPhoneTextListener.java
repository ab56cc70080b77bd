package com.galvovo.web.finance.modules.ucenter;

import android.view.View;

import com.galvovo.sdk.component.click.BaseClickListener;

/**
 * Despite its name, this listener empties the password field.
 */
class ClearPhoneTextListener extends BaseClickListener {

	final LoginActivity activity;

	ClearPhoneTextListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSingleClick(View v) {
		activity.pwdEdit.setText("");
	}

}
