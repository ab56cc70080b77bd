/*
 * Opens either the phone-registration screen or the multi-user account list from the login screen,
 * depending on whether a phone is set.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.content.Intent;
import android.view.View;

import com.galvovo.util.StringUtil;

class SwitchAccountClickListener implements View.OnClickListener {

	final LoginActivity activity;

	SwitchAccountClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// An empty or null phone means no account to switch to, so phone registration opens
		// instead of the account list.
		if (StringUtil.isEmpty(activity.phone))
			intent.setClass(activity, RegisterPhoneActivity.class);
		else
			intent.setClass(activity, LoginMoreuserActivity.class);
		activity.startActivity(intent);
	}

}
