/*
 * Checks the back-key interceptor of BaseActivity on a UserAgentActivity. While the interceptor
 * returns true, the back key is consumed and the activity stays open. Once it returns false, the
 * key goes through and finishes the activity. The interceptor counts how often it is asked.
 */
package com.galvovo.sdk.component;

import android.content.Intent;
import android.view.KeyEvent;

import com.galvovo.web.finance.modules.ucenter.UserAgentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	@Test
	public void keyInterceptorTakesTheBackKeyOrLetsItThrough() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAgentActivity.class)
				.putExtra("url", "http://127.0.0.1/agreement");
		UserAgentActivity activity = Robolectric.buildActivity(UserAgentActivity.class, intent).setup().get();
		// One-element arrays let the anonymous interceptor read a flag the test changes and update
		// a counter the test reads.
		final boolean[] take = {true};
		final int[] asked = {0};
		activity.setKeyInterceptor(new BaseActivity.KeyInterceptor() {
			@Override
			public boolean interceptBack() {
				asked[0]++;
				return take[0];
			}
		});
		pressBack(activity);
		// A press sends a down and an up event, yet the interceptor is asked only once.
		assertEquals(1, asked[0]);
		assertFalse(activity.isFinishing());

		take[0] = false;
		pressBack(activity);
		assertEquals(2, asked[0]);
		assertTrue(activity.isFinishing());
	}

	private static void pressBack(UserAgentActivity activity) {
		// Down then up, as a real key press arrives.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}
}
