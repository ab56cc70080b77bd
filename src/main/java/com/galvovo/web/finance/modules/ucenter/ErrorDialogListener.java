package com.galvovo.web.finance.modules.ucenter;

import android.content.Intent;

import com.galvovo.sdk.component.ui.dailog.OnDialogClickEvent;

/**
 * Buttons of RegisterPasswordActivity's error dialog: 联系客服 (confirm) opens the phone dialer,
 * 知道了 (cancel) only closes the dialog.
 */
class ErrorDialogListener implements OnDialogClickEvent {

	final RegisterPasswordActivity activity;

	ErrorDialogListener(RegisterPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// No service number is known to the app, so the dialer opens without one.
		activity.startActivity(new Intent(Intent.ACTION_DIAL));
	}

	@Override
	public void onCancel() {
	}

}
