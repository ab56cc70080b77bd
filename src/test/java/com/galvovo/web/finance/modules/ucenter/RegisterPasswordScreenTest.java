/*
 * Tests the registration password screen's extra controls. An SMS content provider stands in for
 * the inbox, so one incoming message can fill the code field of every open screen that listens.
 * The voice-code dialog chain, the password eye toggle and the agreement link are each driven by
 * taps. The provider notifies observers on the inserted URI, and that notification is what the
 * screens react to.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.galvovo.web.finance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static com.galvovo.web.finance.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterPasswordScreenTest extends UcenterTestBase {

	/** The system's SMS store: keeps the messages, newest first, and tells observers of each new one. */
	public static class SmsProvider extends ContentProvider {
		/**
		 * Newest first: insert puts each body at index 0, and query returns them in that order in
		 * a single body column, ignoring selection and sort order.
		 */
		private final List<String> bodies = new ArrayList<String>();

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "body" });
			for (String body : bodies) {
				cursor.addRow(new Object[] { body });
			}
			return cursor;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			bodies.add(0, values.getAsString("body"));
			// Without this notification no content observer would hear of the message, and the
			// fields would never fill.
			getContext().getContentResolver().notifyChange(uri, null);
			return uri;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void smsArrivingFillsTheCodeFields() throws Exception {
		Robolectric.setupContentProvider(SmsProvider.class, "sms");
		RegisterPasswordActivity register = start(RegisterPasswordActivity.class, new Intent().putExtra("phone", PHONE));
		// Both screens are open at once to show that each listener fills its own field from the
		// same message.
		ForgetPwdActivity forget = start(ForgetPwdActivity.class, new Intent().putExtra("phone", PHONE));
		ContentValues sms = new ContentValues();
		// The body also carries a ten-digit number; only the six-digit code may be taken from it.
		sms.put("body", "【示例】您的验证码为654321，5分钟内有效，电话4008001234");
		register.getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
		waitFor(() -> "654321".equals(register.verificationEdit.getText().toString()));
		assertEquals("654321", forget.verificationEdit.getText().toString());
	}

	@Test
	public void voiceCodeEyeAndAgreement() throws Exception {
		RegisterPasswordActivity screen = start(RegisterPasswordActivity.class, new Intent().putExtra("phone", PHONE));
		TextView tip = (TextView) screen.findViewById(R.id.sumbitword);
		ClickableSpan[] links = ((Spanned) tip.getText()).getSpans(0, tip.length(), ClickableSpan.class);
		// The first clickable span in the tip opens the voice-code confirmation.
		links[0].onClick(tip);
		assertEquals("将发送语音验证码至注册手机号", dialogText());
		confirmDialog();
		// Confirming sends the request to the server, and a second dialog replaces the first.
		waitFor(() -> "语音验证码已发送，请注意接听来电".equals(dialogText()));
		assertEquals(PHONE, server.received("userRegGetAudioCode").get(0).param("phone"));
		confirmDialog(); // 联系客服
		assertEquals(Intent.ACTION_DIAL, shadowOf(screen).getNextStartedActivity().getAction());

		screen.passwordEdit.setText("secret12");
		// The toggle flips between plain text and masking, so two taps bring back the masked
		// state.
		screen.passwordToggle.performClick();
		assertTrue(screen.passwordEdit.getTransformationMethod() instanceof HideReturnsTransformationMethod);
		screen.passwordToggle.performClick();
		assertTrue(screen.passwordEdit.getTransformationMethod() instanceof PasswordTransformationMethod);

		screen.findViewById(R.id.tv_agreement).performClick();
		Intent agreement = shadowOf(screen).getNextStartedActivity();
		assertEquals(UserAgentActivity.class.getName(), agreement.getComponent().getClassName());
		// The agreement link appends type=use to the screen's agreement URL, and the page loads
		// that exact URL in its web view.
		String url = screen.agreementUrl + "?type=use";
		assertEquals(url, agreement.getStringExtra("url"));
		UserAgentActivity page = start(UserAgentActivity.class, agreement);
		assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wv_useragent)).getLastLoadedUrl());
		assertEquals("用户使用协议", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
	}
}
