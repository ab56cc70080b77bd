/*
 * Checks how TitleView shows its parts. The first test opens UserAgentActivity with a url extra
 * and a title extra. The title bar then shows the title, the left image and the back text, and
 * hides the right group. Setting right text shows the text button, and showRightImageButton swaps
 * it for the image button. Tapping the left group finishes the activity. The second test builds a
 * TitleView outside any activity on an xhdpi screen and checks the text sizes it applies.
 */
package com.galvovo.web.finance.controls;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvovo.web.finance.R;
import com.galvovo.web.finance.modules.ucenter.UserAgentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TitleViewTest {

	@Test
	public void titleAndButtonsShowAsTheScreenSetsThem() {
		// The title extra is the text the title bar is expected to show.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAgentActivity.class)
				.putExtra("url", "http://127.0.0.1/agreement?type=1").putExtra("title", "用户协议");
		UserAgentActivity activity = Robolectric.buildActivity(UserAgentActivity.class, intent).setup().get();
		TitleView title = (TitleView) activity.findViewById(R.id.title);

		TextView titleText = (TextView) title.findViewById(R.id.title_text);
		assertEquals(View.VISIBLE, titleText.getVisibility());
		assertEquals("用户协议", titleText.getText().toString());
		assertEquals(View.VISIBLE, title.findViewById(R.id.left_image_btn).getVisibility());
		TextView back = (TextView) title.findViewById(R.id.left_text_btn);
		assertEquals(View.VISIBLE, back.getVisibility());
		assertEquals("返回", back.getText().toString());
		// The right group stays hidden until a right button is set.
		assertEquals(View.GONE, title.findViewById(R.id.title_right).getVisibility());

		title.setRightTextButton("切换账号");
		assertEquals(View.VISIBLE, title.findViewById(R.id.right_text_btn).getVisibility());
		title.showRightImageButton();
		// The right text and right image buttons are shown one at a time, so showing the image
		// hides the text.
		assertEquals(View.GONE, title.findViewById(R.id.right_text_btn).getVisibility());
		assertEquals(View.VISIBLE, title.findViewById(R.id.right_image_btn).getVisibility());

		// The click goes to the title_left container, not to the image or text inside it.
		title.findViewById(R.id.title_left).performClick();
		assertTrue(activity.isFinishing());
	}

	/** The dimens' pixel sizes are applied as pixels: on a density 2 screen 18sp and 15sp draw at 36 and 30 px. */
	@Test
	@Config(qualifiers = "xhdpi")
	public void textSizesFollowTheDimensOnceOnDenseScreens() {
		// The view is built with the application context, so no activity is involved.
		TitleView title = new TitleView(RuntimeEnvironment.getApplication());
		title.setTitle("用户协议");
		title.setLeftTextButton("返回");
		title.setRightTextButton("切换账号");
		// The close button is made visible so that closeText holds text whose size can be checked.
		title.setCloseButton(View.VISIBLE, null);
		// The 0.01 delta absorbs float rounding in the px sizes.
		assertEquals(36f, ((TextView) title.findViewById(R.id.title_text)).getTextSize(), 0.01f);
		assertEquals(30f, ((TextView) title.findViewById(R.id.left_text_btn)).getTextSize(), 0.01f);
		assertEquals(30f, ((TextView) title.findViewById(R.id.right_text_btn)).getTextSize(), 0.01f);
		assertEquals(30f, title.closeText.getTextSize(), 0.01f);
	}
}
