/*
 * Checks that ScreenAdapter scales a small view tree from the display metrics. Sizes, margins and
 * paddings all grow by one factor, MATCH_PARENT is left as it is, and views inside a nested group
 * are reached too.
 */
package com.galvovo.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ScreenAdapterTest {

	/** 1920 x 1080 px at density 2 against the 3.0-density design: everything grows by 1.5. */
	@Test
	@Config(qualifiers = "w960dp-h540dp-land-xhdpi")
	public void viewTreeIsScaledByTheScreenMetrics() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		LinearLayout root = new LinearLayout(activity);
		root.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
		root.setPadding(10, 20, 10, 20);
		FrameLayout group = new FrameLayout(activity);
		View box = new View(activity);
		LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(100, 50);
		boxParams.setMargins(4, 6, 8, 10);
		root.addView(box, boxParams);
		root.addView(group, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 40));
		View inner = new View(activity);
		group.addView(inner, new FrameLayout.LayoutParams(30, 30));

		// The adapter is a shared instance. Metrics are fed in before the tree is adapted, so the
		// factor comes from this test's screen configuration.
		ScreenAdapter adapter = ScreenAdapter.getInstance();
		adapter.updateMetrics(activity.getResources().getDisplayMetrics());
		adapter.adaptTree(root);

		// Every value is multiplied by 1.5: 100 x 50 becomes 150 x 75, and margins 4, 6, 8, 10
		// become 6, 9, 12, 15.
		assertEquals(150, box.getLayoutParams().width);
		assertEquals(75, box.getLayoutParams().height);
		assertEquals(6, boxParams.leftMargin);
		assertEquals(9, boxParams.topMargin);
		assertEquals(12, boxParams.rightMargin);
		assertEquals(15, boxParams.bottomMargin);
		assertEquals(45, inner.getLayoutParams().width);
		// MATCH_PARENT is a negative constant and stays unscaled, while the other dimension of the
		// same params is scaled from 40 to 60.
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, group.getLayoutParams().width);
		assertEquals(60, group.getLayoutParams().height);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, root.getLayoutParams().width);
		assertEquals(300, root.getLayoutParams().height);
		// Padding scales too: 10 and 20 become 15 and 30.
		assertEquals(15, root.getPaddingLeft());
		assertEquals(30, root.getPaddingTop());
	}
}
