/*
 * Drives the forgotten-password flow across the login, forget and reset screens against the
 * backend replacement, handing each started intent on to the next screen, and then logs in with
 * the new password. A second test checks that a reset refused inside a reply body starts no screen
 * and caches no name. State lives in the server's user table, the app's DataCache and the global
 * config, so the steps of the first test must run in the order shown.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.content.Intent;
import android.view.View;

import com.galvovo.web.finance.R;
import com.galvovo.web.finance.common.DataCache;
import com.galvovo.web.finance.component.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.galvovo.web.finance.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdTest extends UcenterTestBase {

	@Test
	public void resetsTheForgottenPasswordAndLogsInWithIt() throws Exception {
		server.addUser(PHONE, "oldpass1");
		LoginActivity login = start(LoginActivity.class, null);
		login.phoneEdit.setText(PHONE);
		login.findViewById(R.id.tv_forget_pwd).performClick();
		Intent forgot = nextStarted(login);
		assertEquals(ForgetPwdActivity.class.getName(), forgot.getComponent().getClassName());
		assertEquals(PHONE, forgot.getStringExtra("phone"));

		ForgetPwdActivity forget = start(ForgetPwdActivity.class, forgot);
		// The forget screen masks the phone it was given: 13800001111 keeps its first three and
		// last four digits, which gives 138****1111.
		assertEquals("138****1111", forget.phoneEdit.getText().toString());
		forget.verificationButton.performClick();
		waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
		// Once the code has gone out, the send button no longer takes taps.
		assertFalse(forget.verificationButton.isClickable());
		forget.verificationEdit.setText(server.codeFor(PHONE));
		// Entering the code is what enables the next button, so the intent it starts can carry
		// both phone and code.
		assertTrue(forget.nextButton.isEnabled());
		forget.nextButton.performClick();
		Intent reset = nextStarted(forget);
		assertEquals(ResetPwdActivity.class.getName(), reset.getComponent().getClassName());
		assertEquals(PHONE, reset.getStringExtra("phone"));
		assertEquals(server.codeFor(PHONE), reset.getStringExtra("code"));

		ResetPwdActivity resetScreen = start(ResetPwdActivity.class, reset);
		resetScreen.newPwdEdit.setText("newpass1");
		resetScreen.confirmPwdEdit.setText("newpass2");
		resetScreen.completeButton.performClick();
		// A password mismatch is caught on the screen itself: the toast appears and no reset
		// request reaches the server.
		assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
		assertTrue(server.received("userResetPassword").isEmpty());

		// Without this pause, the complete button's tap limit would swallow the second click.
		waitForNextTap();
		resetScreen.confirmPwdEdit.setText("newpass1");
		resetScreen.completeButton.performClick();
		Intent back = nextStarted(resetScreen);
		assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("newpass1", server.passwordOf(PHONE));
		// The reset caches the phone as username, which is why the login screen started from this
		// intent hides the phone field.
		assertEquals(PHONE, DataCache.getInstance(resetScreen).get("username"));

		LoginActivity again = start(LoginActivity.class, back);
		assertEquals(View.GONE, again.phoneEdit.getVisibility());
		again.pwdEdit.setText("newpass1");
		again.loginButton.performClick();
		waitFor(again::isFinishing);
		assertEquals(PHONE, MyApplication.getGlobalConfig().getUserInfo().getUsername());
	}

	@Test
	public void resetRefusedInTheReplyBodyIsNoSuccess() {
		// Builds the intent the forget screen would hand over, so the reset screen can start
		// without going through the whole flow.
		Intent intent = new Intent().putExtra("phone", PHONE).putExtra("code", "000000");
		ResetPwdActivity screen = start(ResetPwdActivity.class, intent);
		// 1001 is the failure code the app's RequestManager hands to onSuccess.
		new ResetPwdCallback(screen).onSuccess("{\"code\":\"1001\",\"message\":\"验证码错误\"}");
		// The message from the reply body becomes the toast, while the login screen stays
		// unstarted and the username stays uncached.
		assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertNull(DataCache.getInstance(screen).get("username"));
	}
}
