/*
 * Starts BugtagsActivity with a type extra and an issue extra and checks which fragment ends up in
 * its container: type 100 shows a y whose arguments carry the issue, type 300 an x with no
 * arguments.
 */
package com.bugtags.library;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bugtags.library.obfuscated.x;
import com.bugtags.library.obfuscated.y;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BugtagsActivityTest {

	/**
	 * Builds and sets up a new activity for the given type and returns the fragment in
	 * R.id.btg_container, or null if there is none.
	 */
	private static Fragment shown(int type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BugtagsActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("issue", "crash-1");
		BugtagsActivity activity = Robolectric.buildActivity(BugtagsActivity.class, intent).setup().get();
		return activity.getSupportFragmentManager().findFragmentById(R.id.btg_container);
	}

	@Test
	public void typeChoosesTheFirstScreen() {
		Fragment first = shown(100);
		assertTrue(first instanceof y);
		assertEquals("crash-1", first.getArguments().getString("issue"));

		Fragment second = shown(300);
		assertTrue(second instanceof x);
		assertNull(second.getArguments());
	}
}
