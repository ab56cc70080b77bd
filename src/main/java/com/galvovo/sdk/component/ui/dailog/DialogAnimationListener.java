/*
 * Hides a dialog's view when its exit animation ends, then posts the dismissal to that view's
 * message queue instead of dismissing inside the animation callback.
 */
package com.galvovo.sdk.component.ui.dailog;

import android.view.View;
import android.view.animation.Animation;

class DialogAnimationListener implements Animation.AnimationListener {

	final SweetAlertDialog dialog;

	DialogAnimationListener(SweetAlertDialog dialog) {
		this.dialog = dialog;
	}

	public void onAnimationEnd(Animation animation) {
		this.dialog.mDialogView.setVisibility(View.GONE);
		this.dialog.mDialogView.post(new Runnable() {
			public void run() {
				SweetAlertDialog.dismissAfterAnimation(dialog);
			}
		});
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
}
