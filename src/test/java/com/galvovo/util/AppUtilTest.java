/*
 * Checks AppUtil's static dialogs on a plain activity: the confirm dialog's texts and button
 * visibility, that each button calls the matching OnDialogClickEvent method and closes the dialog,
 * and the progress dialog's text, width and dismissal. The shown confirm dialog is read from the
 * static AppUtil.sweetDialog field. The tests expect that field to be cleared after a close unless
 * a callback opened a new dialog.
 */
package com.galvovo.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galvovo.app.R;
import com.galvovo.sdk.component.ui.dailog.OnDialogClickEvent;
import com.galvovo.sdk.component.ui.dailog.SweetAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	/**
	 * The event methods that ran, in order.
	 */
	private final StringBuilder events = new StringBuilder();
	private final OnDialogClickEvent event = new OnDialogClickEvent() {
		@Override
		public void onConfirm() {
			events.append("confirm;");
		}

		@Override
		public void onCancel() {
			events.append("cancel;");
		}
	};

	/** Clicks a button of the shown confirm dialog and lets its fade-out end. */
	private SweetAlertDialog click(int buttonId) {
		// The static field is read before the click because the click is expected to clear it; the
		// returned reference is what later shows the dialog closed.
		SweetAlertDialog dialog = AppUtil.sweetDialog;
		dialog.findViewById(buttonId).performClick();
		// A second of looper time lets the fade-out finish before the dialog's state is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return dialog;
	}

	@Test
	public void confirmDialogButtonsReachTheEventAndCloseTheDialog() {
		AppUtil.showConfirmDialog(activity, 0, "标题", "内容", "取消", "确定", event);
		SweetAlertDialog dialog = AppUtil.sweetDialog;
		assertTrue(dialog.isShowing());
		assertEquals("标题", ((TextView) dialog.findViewById(R.id.sweet_title_text)).getText().toString());
		assertEquals("内容", ((TextView) dialog.findViewById(R.id.sweet_content_text)).getText().toString());
		assertEquals("确定", ((TextView) dialog.findViewById(R.id.sweet_confirm_button)).getText().toString());
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.sweet_cancel_button).getVisibility());
		assertFalse(click(R.id.sweet_confirm_button).isShowing());
		assertNull(AppUtil.sweetDialog);

		// A null title hides the title view.
		AppUtil.showConfirmDialog(activity, 0, null, "内容", "取消", "确定", event);
		assertEquals(View.GONE, AppUtil.sweetDialog.findViewById(R.id.sweet_title_text).getVisibility());
		assertFalse(click(R.id.sweet_cancel_button).isShowing());
		assertEquals("confirm;cancel;", events.toString());

		// A cancel label of a single space hides the cancel button, so a blank label counts as
		// none.
		AppUtil.showConfirmDialog(activity, 0, "标题", "内容", " ", "确定", event);
		assertEquals(View.GONE, AppUtil.sweetDialog.findViewById(R.id.sweet_cancel_button).getVisibility());
	}

	@Test
	public void dialogOpenedFromAConfirmStaysShown() {
		// The confirm callback opens a second dialog; closing the first must neither dismiss the
		// second nor clear the field that now holds it.
		AppUtil.showConfirmDialog(activity, 0, "标题", "内容", "取消", "确定", new OnDialogClickEvent() {
			@Override
			public void onConfirm() {
				AppUtil.showConfirmDialog(activity, 0, "下一步", "内容", null, "确定", event);
			}

			@Override
			public void onCancel() {
			}
		});
		assertFalse(click(R.id.sweet_confirm_button).isShowing());
		assertTrue(AppUtil.sweetDialog.isShowing());
		assertEquals("下一步", ((TextView) AppUtil.sweetDialog.findViewById(R.id.sweet_title_text)).getText().toString());
	}

	@Test
	public void progressDialogShowsItsTextAndIsDismissed() {
		AppUtil.showProgressDialog(activity, "加载中");
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("加载中", ((TextView) dialog.findViewById(R.id.contentView)).getText().toString());
		// The dialog view is 0.468 of the screen width, truncated to int; for example, 1024 px
		// gives 479.
		assertEquals((int) (AppUtil.getScreenWidth(activity) * 0.468),
				dialog.findViewById(R.id.dialog_view).getLayoutParams().width);
		AppUtil.dismissProgressDialog();
		assertFalse(dialog.isShowing());
	}
}
