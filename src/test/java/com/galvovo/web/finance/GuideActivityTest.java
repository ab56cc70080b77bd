/*
 * Builds GuideActivity and reads its pager, image array and button fields directly. Taps go
 * through dispatchTouchEvent so that the button's own touch handling decides whether it was hit.
 * The started activity is read from the shadow's queue, which stays empty when a tap is rejected.
 */
package com.galvovo.web.finance;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The guide: the enter button shows on the last page and opens MainActivity when touched on its opaque part. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	private static void tap(View view, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
		// The up comes 50 ms after the down, a short press. Idling afterwards lets any posted
		// click run before the check.
		MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
		view.dispatchTouchEvent(down);
		view.dispatchTouchEvent(up);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void lastPageEnterButtonOpensMain() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		assertEquals(View.GONE, guide.enterButton.getVisibility());

		// The last page's index is the image count minus one.
		guide.viewPager.setCurrentItem(guide.guideImages.length - 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, guide.enterButton.getVisibility());

		// the transparent corner of the button's image is not the button
		tap(guide.enterButton, 0, 0);
		assertNull(shadowOf(guide).getNextStartedActivity());

		// Half the screen's width and height, taken in the button's own coordinates, is expected
		// to land on its opaque part.
		tap(guide.enterButton, guide.getResources().getDisplayMetrics().widthPixels / 2f,
				guide.getResources().getDisplayMetrics().heightPixels / 2f);
		Intent next = shadowOf(guide).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}
}
