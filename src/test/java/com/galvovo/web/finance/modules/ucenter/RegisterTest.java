/*
 * Tests registration end to end. The phone screen asks the server for a code and moves on to the
 * password screen, whose resend button counts down on the main looper. A wrong code is refused
 * with a dialog, while the right one creates the user and logs in. A phone that is already
 * registered is sent to login instead, and each invalid field is caught by a toast before any
 * request goes out.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.content.Intent;
import android.os.Looper;

import com.galvovo.util.JsonUtil;
import com.galvovo.web.finance.common.DataCache;
import com.galvovo.web.finance.component.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.galvovo.web.finance.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends UcenterTestBase {

	@Test
	public void registersWithTheSentCode() throws Exception {
		RegisterPhoneActivity phoneScreen = start(RegisterPhoneActivity.class, null);
		// Next stays disabled until the field holds a valid phone.
		assertFalse(phoneScreen.nextButton.isEnabled());
		phoneScreen.phoneEdit.setText(PHONE);
		assertTrue(phoneScreen.nextButton.isEnabled());
		phoneScreen.nextButton.performClick();
		Intent next = nextStarted(phoneScreen);
		assertEquals(RegisterPasswordActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(PHONE, next.getStringExtra("phone"));
		// The code is requested before the password screen opens, so the toast and the server's
		// code already exist at this point.
		assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
		assertNotNull(server.codeFor(PHONE));

		RegisterPasswordActivity screen = start(RegisterPasswordActivity.class, next);
		assertEquals("60秒", screen.sendCodeButton.getText().toString());
		assertFalse(screen.sendCodeButton.isEnabled());
		// The paused main looper lets the test step the countdown: one second takes it from 60 to
		// 59, and another 60 seconds run it out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("59秒", screen.sendCodeButton.getText().toString());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("重新发送", screen.sendCodeButton.getText().toString());
		assertTrue(screen.sendCodeButton.isEnabled());

		// Sending again makes a new code and restarts the countdown.
		screen.sendCodeButton.performClick();
		waitFor(() -> !screen.sendCodeButton.isEnabled());
		assertEquals("60秒", screen.sendCodeButton.getText().toString());
		// One code request came from the phone screen and one from this resend.
		assertEquals(2, server.received("userRegGetCode").size());
		String code = server.codeFor(PHONE);

		screen.passwordEdit.setText("secret12");
		// Picks a six-digit code that differs from the one just sent, so this submit must fail.
		screen.verificationEdit.setText(code.equals("000000") ? "111111" : "000000");
		screen.submitButton.performClick();
		waitFor(() -> "验证码错误".equals(dialogText()));
		// The error dialog comes before any account is created.
		assertFalse(server.hasUser(PHONE));

		screen.verificationEdit.setText(code);
		screen.submitButton.performClick();
		waitFor(screen::isFinishing);
		assertEquals("恭喜您，注册成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("secret12", server.passwordOf(PHONE));
		assertEquals(PHONE, MyApplication.getGlobalConfig().getUserInfo().getUsername());
		assertTrue(JsonUtil.parseList(DataCache.getInstance(screen).get("userList")).contains(PHONE));
	}

	@Test
	public void registeredPhoneGoesToLogin() throws Exception {
		server.addUser(PHONE, "secret12");
		RegisterPhoneActivity screen = start(RegisterPhoneActivity.class, null);
		screen.phoneEdit.setText(PHONE);
		screen.nextButton.performClick();
		Intent next = nextStarted(screen);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(PHONE, next.getStringExtra("phone"));
		assertEquals("手机号已经注册，直接登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void submitChecksEachFieldWithoutARequest() {
		RegisterPasswordActivity screen = start(RegisterPasswordActivity.class, new Intent().putExtra("phone", PHONE));
		// Each row holds code, password and expected toast: an empty code, a five-digit code, an
		// empty password, then passwords of 5 and 17 characters, both outside the 6 to 16 range.
		String[][] cases = { { "", "secret12", "请输入短信验证码" }, { "12345", "secret12", "验证码输入不正确" },
				{ "123456", "", "请输入登录密码" }, { "123456", "12345", "登录密码需由6~16字符组成" },
				{ "123456", "12345678901234567", "登录密码需由6~16字符组成" } };
		for (String[] c : cases) {
			screen.verificationEdit.setText(c[0]);
			screen.passwordEdit.setText(c[1]);
			// Resetting first means a missing toast reads as null instead of passing on the
			// previous row's text.
			ShadowToast.reset();
			screen.submitButton.performClick();
			assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
		}
		screen.passwordEdit.setText("secret12");
		// With valid fields in place, tapping the checkbox leaves the agreement unaccepted, which
		// is the last check before a request.
		screen.findViewById(com.galvovo.web.finance.R.id.cb_view).performClick();
		screen.submitButton.performClick();
		assertEquals("您还未同意使用协议", ShadowToast.getTextOfLatestToast());
		// No case in this test, the agreement case included, sent a registration request.
		assertTrue(server.received("userRegister").isEmpty());
	}
}
