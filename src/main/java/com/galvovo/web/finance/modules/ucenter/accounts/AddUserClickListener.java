/*
 * Handles a click on the add-account row of the account list. It posts a LogoutEvent on the
 * default EventBus, opens RegisterPhoneActivity and then finishes the current screen. The
 * adapter's context must be an Activity, or the cast on finish throws ClassCastException.
 */
package com.galvovo.web.finance.modules.ucenter.accounts;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galvovo.web.finance.event.LogoutEvent;
import com.galvovo.web.finance.modules.ucenter.RegisterPhoneActivity;

import de.greenrobot.event.EventBus;

class AddUserClickListener implements View.OnClickListener {
	final UserListAdapter adapter;

	AddUserClickListener(UserListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {

		EventBus.getDefault().post(new LogoutEvent(adapter.context));

		Intent intent = new Intent(adapter.context, RegisterPhoneActivity.class);
		adapter.context.startActivity(intent);
		((Activity)adapter.context).finish();
	}
}
