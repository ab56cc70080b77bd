/*
 * Closes the multi-user account list when its close view is tapped.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.view.View;

class MoreUserCloseClickListener implements View.OnClickListener {

	final LoginMoreuserActivity activity;

	MoreUserCloseClickListener(LoginMoreuserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
