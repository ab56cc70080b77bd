/*
 * Checks WebViewFragment's delayed work after release: a resetWebView(true) 600 ms after the
 * release must not leave a web view behind once both scheduled steps have run.
 */
package com.galvovo.sdk.component.ui.webview;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

	@Test
	public void resetSoonAfterReleaseSkipsTheResumeOfTheDestroyedWebView() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		WebViewFragment page = new WebViewFragment();
		page.webView = new CustomWebView(activity);
		page.release();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		// the resume is due 1100 ms after the release, the teardown at 1000 ms
		page.resetWebView(true);
		// The clock ends 600 + 1000 = 1600 ms after the release, so both the teardown and the
		// resume are past by the check.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertNull(page.getWebView());
	}
}
