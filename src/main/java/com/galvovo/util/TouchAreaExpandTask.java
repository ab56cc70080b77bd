/*
 * Runnable that grows a view's hit rectangle by the given pixel amounts and installs the result as
 * the parent's touch delegate, replacing any delegate the parent already had.
 */
package com.galvovo.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

class TouchAreaExpandTask implements Runnable {
	private final View v;
	private final int top;
	private final int bottom;
	private final int left;
	private final int right;

	TouchAreaExpandTask(final View v, final int top, final int bottom, final int left, final int right) {
		this.v = v;
		this.top = top;
		this.bottom = bottom;
		this.left = left;
		this.right = right;

	}

	public void run() {
		Rect targetRect = new Rect();
		v.setEnabled(true);
		// The hit rect is in parent coordinates, so the grown rect is too: a hit rect of 10,10 to
		// 50,50 with 20 on each side becomes -10,-10 to 70,70.
		v.getHitRect(targetRect);
		targetRect.top -= top;
		targetRect.bottom += bottom;
		targetRect.left -= left;
		targetRect.right += right;
		TouchDelegate touchDelegate = new TouchDelegate(targetRect, v);
		if (View.class.isInstance(v.getParent())) {
			((View) v.getParent()).setTouchDelegate(touchDelegate);
		}
	}
}
