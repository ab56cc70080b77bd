package com.galvovo.sdk.component.click;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BaseClickListenerTest {

	/**
	 * The listener reads wall-clock time (Calendar), which the Robolectric clock does not drive, so
	 * time passes here by really waiting.
	 */
	@Test
	public void clickInside600msIsDroppedAndIgnoredClicksDoNotRestartTheWindow() throws Exception {
		final int[] clicks = {0};
		View button = new View(RuntimeEnvironment.getApplication());
		button.setOnClickListener(new BaseClickListener() {
			@Override
			public void onSingleClick(View v) {
				clicks[0]++;
			}
		});
		button.performClick();
		button.performClick();
		assertEquals(1, clicks[0]);
		Thread.sleep(200);
		button.performClick();
		assertEquals(1, clicks[0]);
		// 650 ms after the accepted click: passes although a dropped click came 450 ms ago
		Thread.sleep(450);
		button.performClick();
		assertEquals(2, clicks[0]);
	}
}
