/*
 * Checks ClearEditText's clear icon, the right compound drawable. The icon shows only on a focused
 * field that has text. Focus changes still reach a listener the app sets. A tap clears the text
 * only inside the icon's area. Two fields share one layout so that focus can move from one to the
 * other.
 */
package com.galvovo.sdk.component.ui;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClearEditTextTest {

	private static void tap(View v, float x) {
		long now = SystemClock.uptimeMillis();
		// Only an ACTION_UP is sent, at the view's vertical middle; the test expects that event
		// alone to decide whether the icon was hit.
		MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, v.getHeight() / 2f, 0);
		v.onTouchEvent(up);
		up.recycle();
	}

	@Test
	public void focusWithTextShowsTheIconTellsTheListenersAndATapOnTheIconClears() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout root = new LinearLayout(activity);
		ClearEditText empty = new ClearEditText(activity);
		ClearEditText filled = new ClearEditText(activity);
		root.addView(empty, 400, 100);
		root.addView(filled, 400, 100);
		activity.setContentView(root);
		// Runs the pending layout so the fields have their 400 x 100 size before tap positions are
		// computed from getWidth.
		shadowOf(Looper.getMainLooper()).idle();
		final StringBuilder told = new StringBuilder();
		filled.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				told.append(hasFocus).append(';');
			}
		});
		filled.setText("13800000000");

		filled.requestFocus();
		assertNotNull(filled.getCompoundDrawables()[2]);
		assertEquals("true;", told.toString());
		empty.requestFocus();
		// Losing focus hides the icon even though the text stays, and focusing an empty field
		// shows none.
		assertNull(filled.getCompoundDrawables()[2]);
		assertNull(empty.getCompoundDrawables()[2]);
		assertEquals("true;false;", told.toString());

		filled.requestFocus();
		shadowOf(Looper.getMainLooper()).idle();
		// outside the icon nothing is cleared
		tap(filled, 10);
		assertEquals("13800000000", filled.getText().toString());
		// the icon sits in the right padding band, shifted left by 8 dp
		int offset = Math.round(8 * activity.getResources().getDisplayMetrics().density);
		float iconCentre = filled.getWidth() - offset
				- (filled.getTotalPaddingRight() + filled.getPaddingRight()) / 2f;
		tap(filled, iconCentre);
		assertEquals("", filled.getText().toString());
	}
}
