/*
 * Checks both modes of StatusBarHelper.applyStatusBar on a plain activity whose content is an
 * empty FrameLayout. In translucent mode the window gets FLAG_TRANSLUCENT_STATUS, the status bar
 * takes the colour and the content root is padded down by the status bar's height. In the other
 * mode a view tagged "status_bar_background", in the colour and as tall as the bar, is placed in
 * the decor view. Both calls act on the same activity, one after the other.
 */
package com.galvovo.web.finance.controls;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.galvovo.web.finance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StatusBarHelperTest {

	@Test
	public void translucentStatusBarTakesTheColourAndTheRootMakesRoomForIt() {
		// A bare Activity is used, so the window holds only the changes the helper makes.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout root = new FrameLayout(activity);
		// The root is set as the content view so that the helper can find it and pad it.
		activity.setContentView(root);
		int red = activity.getResources().getColor(R.color.global_red_color);

		StatusBarHelper.getInstance().withActivity(activity).applyStatusBar(R.color.global_red_color, true);
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
		assertEquals(red, activity.getWindow().getStatusBarColor());
		int statusBarHeight = new StatusBarConfig(activity).getSystemBarConfig().getStatusBarHeight();
		// A height above zero keeps the padding check from passing trivially as 0 equals 0.
		assertTrue(statusBarHeight > 0);
		assertEquals(statusBarHeight, root.getPaddingTop());

		// not translucent: a status-bar-high strip of the colour is laid under the bar
		StatusBarHelper.getInstance().withActivity(activity).applyStatusBar(R.color.global_black_color, false);
		// The strip is found by its tag in the decor view, not in the content root.
		View strip = activity.getWindow().getDecorView().findViewWithTag("status_bar_background");
		assertEquals(activity.getResources().getColor(R.color.global_black_color),
				((ColorDrawable) strip.getBackground()).getColor());
		assertEquals(statusBarHeight, strip.getLayoutParams().height);
	}
}
