/*
 * Closes the login screen when the close view is tapped.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final LoginActivity activity;

	CloseClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}
}
