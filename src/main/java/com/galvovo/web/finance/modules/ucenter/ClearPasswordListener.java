/*
 * Click listener bound to one LoginActivity. A click sets that activity's pwdEdit text to empty
 * and leaves the other fields alone.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.view.View;

import com.galvovo.sdk.component.click.BaseClickListener;

/**
 * Empties the password field.
 */
class ClearPasswordListener extends BaseClickListener {

	final LoginActivity activity;

	ClearPasswordListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSingleClick(View v) {
		activity.pwdEdit.setText("");
	}

}
