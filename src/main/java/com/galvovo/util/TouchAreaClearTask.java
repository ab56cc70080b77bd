/*
 * Runnable that gives the view's parent a touch delegate with empty bounds, so no touches outside
 * the view are sent to it any longer.
 */
package com.galvovo.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

class TouchAreaClearTask implements Runnable {
	private final View v;

	TouchAreaClearTask(final View v) {
		this.v = v;

	}

	public void run() {
		final Rect bounds = new Rect();
		bounds.setEmpty();
		TouchDelegate touchDelegate = new TouchDelegate(bounds, v);
		if (View.class.isInstance(v.getParent())) {
			((View) v.getParent()).setTouchDelegate(touchDelegate);
		}
	}
}
