/*
 * Fades the dialog by changing its window's alpha on each frame, not by transforming a view.
 */
package com.galvovo.sdk.component.ui.dailog;

import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;

class DialogFadeAnimation extends Animation {

	final SweetAlertDialog dialog;

	DialogFadeAnimation(SweetAlertDialog dialog) {
		this.dialog = dialog;
	}

	protected void applyTransformation(float interpolatedTime,
			Transformation t) {
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		// Halfway through, interpolatedTime 0.5 gives alpha 0.5, and at the end the window is
		// fully transparent.
		lp.alpha = 1.0f - interpolatedTime;
		dialog.getWindow().setAttributes(lp);
	}
}
