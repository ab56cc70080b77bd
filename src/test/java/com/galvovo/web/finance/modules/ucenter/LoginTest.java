/*
 * Tests the login screen and the saved-account list against the backend replacement. A wrong
 * password is refused and the right one logs in and records the phone, a malformed phone sends
 * nothing, and the number in the field at the moment of the tap is the one used. The account list
 * masks numbers, marks the current user and keeps its add row last while scrolling. Cached values
 * in DataCache and the global user info carry state from one screen to the next within a test.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovo.util.JsonUtil;
import com.galvovo.web.finance.R;
import com.galvovo.web.finance.common.DataCache;
import com.galvovo.web.finance.component.MyApplication;
import com.galvovo.web.finance.modules.ucenter.bean.UserInfoRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.galvovo.web.finance.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends UcenterTestBase {

	/**
	 * A second valid eleven-digit number, shown masked as 139****2222 in the lists.
	 */
	private static final String OTHER = "13900002222";

	@Test
	public void logsInWithTheRightPasswordOnly() throws Exception {
		server.addUser(PHONE, "secret12");
		LoginActivity screen = start(LoginActivity.class, null);
		screen.phoneEdit.setText(PHONE);
		screen.pwdEdit.setText("wrong123");
		screen.loginButton.performClick();
		// The refusal arrives asynchronously, so the test polls for the toast before checking that
		// the screen stayed open and no user was set.
		waitFor(() -> "登录密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(screen.isFinishing());
		assertNull(MyApplication.getGlobalConfig().getUserInfo());

		// Without this pause, the login button's tap limit would drop the second click.
		waitForNextTap();
		screen.pwdEdit.setText("secret12");
		screen.loginButton.performClick();
		waitFor(screen::isFinishing);
		assertEquals(PHONE, MyApplication.getGlobalConfig().getUserInfo().getUsername());
		assertEquals(PHONE, DataCache.getInstance(screen).get("username"));
		// A successful login sets the cached username and also adds the phone to the JSON list of
		// saved accounts that the account screen reads.
		assertTrue(JsonUtil.parseList(DataCache.getInstance(screen).get("userList")).contains(PHONE));
	}

	@Test
	public void invalidPhoneIsRefused() {
		LoginActivity screen = start(LoginActivity.class, null);
		// Seven digits is not a phone number, so login is not clickable and the forgot link only
		// shows a toast, sending neither the state request nor the login request.
		screen.phoneEdit.setText("1380000");
		screen.pwdEdit.setText("secret12");
		assertFalse(screen.loginButton.isClickable());
		screen.findViewById(R.id.tv_forget_pwd).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		assertTrue(server.received("userState").isEmpty());
		assertTrue(server.received("userLogin").isEmpty());
	}

	@Test
	public void loginUsesTheNumberNowInTheField() throws Exception {
		server.addUser(PHONE, "secret12");
		LoginActivity screen = start(LoginActivity.class, null);
		screen.phoneEdit.setText(OTHER);
		screen.pwdEdit.setText("secret1");
		// Ten digits is one short of a phone number, so the button stays off even with a valid
		// password.
		screen.phoneEdit.setText("1390000222");
		screen.pwdEdit.setText("secret12");
		assertFalse(screen.loginButton.isClickable());

		// The number is changed after the password is typed. PHONE is the only registered user, so
		// the login succeeds only if the number read at the tap is used.
		screen.phoneEdit.setText(OTHER);
		screen.pwdEdit.setText("secret12");
		screen.phoneEdit.setText(PHONE);
		screen.loginButton.performClick();
		waitFor(screen::isFinishing);
		assertEquals(PHONE, MyApplication.getGlobalConfig().getUserInfo().getUsername());
	}

	@Test
	public void cachedNameThatIsNoPhoneLeavesTheFieldToTypeIn() throws Exception {
		server.addUser(PHONE, "secret12");
		// A cached username that is not a phone does not prefill, so the field stays visible and
		// what the user types is what the forget screen receives.
		DataCache.getInstance(RuntimeEnvironment.getApplication()).put("username", "1380000");
		LoginActivity screen = start(LoginActivity.class, null);
		assertEquals(View.VISIBLE, screen.phoneEdit.getVisibility());
		screen.phoneEdit.setText(PHONE);
		screen.findViewById(R.id.tv_forget_pwd).performClick();
		assertEquals(PHONE, nextStarted(screen).getStringExtra("phone"));
	}

	@Test
	public void switchesBetweenSavedAccounts() throws Exception {
		server.addUser(OTHER, "other123");
		// Two saved accounts, with PHONE set as the current user.
		DataCache.getInstance(RuntimeEnvironment.getApplication()).put("userList", JsonUtil.toJson(Arrays.asList(PHONE, OTHER)));
		UserInfoRecord current = new UserInfoRecord();
		current.setUsername(PHONE);
		MyApplication.getGlobalConfig().setUserInfo(current);

		LoginMoreuserActivity screen = start(LoginMoreuserActivity.class, null);
		ListView list = (ListView) screen.findViewById(R.id.moreuserlistview);
		// Two account rows plus a trailing row that opens registration.
		assertEquals(3, list.getChildCount());
		assertEquals("138****1111", ((TextView) list.getChildAt(0).findViewById(R.id.moreuser)).getText().toString());
		assertEquals("139****2222", ((TextView) list.getChildAt(1).findViewById(R.id.moreuser)).getText().toString());
		// Only the current user's row shows the mark.
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.moreuserimage).getVisibility());
		assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.moreuserimage).getVisibility());

		// Picking another account clears the current user info, finishes the list and passes the
		// chosen phone on to login.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent login = shadowOf(screen).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(OTHER, login.getStringExtra("phone"));
		assertNull(MyApplication.getGlobalConfig().getUserInfo());
		assertTrue(screen.isFinishing());

		// The login screen shows that account's phone and needs only its password.
		LoginActivity loginScreen = start(LoginActivity.class, login);
		assertEquals(View.GONE, loginScreen.phoneEdit.getVisibility());
		assertEquals("139****2222", ((TextView) loginScreen.findViewById(R.id.tv_phone)).getText().toString());
		loginScreen.pwdEdit.setText("other123");
		loginScreen.loginButton.performClick();
		waitFor(loginScreen::isFinishing);
		assertEquals(OTHER, MyApplication.getGlobalConfig().getUserInfo().getUsername());

		LoginMoreuserActivity again = start(LoginMoreuserActivity.class, null);
		ListView rows = (ListView) again.findViewById(R.id.moreuserlistview);
		// Position 2 is the add row: tapping it opens phone registration and closes the list.
		rows.getChildAt(2).performClick();
		assertEquals(RegisterPhoneActivity.class.getName(),
				shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.isFinishing());
	}

	@Test
	public void addRowStaysLastWhenTheListScrolls() {
		List<String> phones = new ArrayList<String>();
		// Twenty numbers, 13800001110 to 13800001129, are more than fit on screen, so rows are
		// recycled while scrolling.
		for (int i = 10; i < 30; i++) {
			phones.add("138000011" + i);
		}
		DataCache.getInstance(RuntimeEnvironment.getApplication()).put("userList", JsonUtil.toJson(phones));
		ListView list = (ListView) start(LoginMoreuserActivity.class, null).findViewById(R.id.moreuserlistview);
		// Forty steps of 40 px reach the bottom; idling the main looper after each step lets the
		// list lay out the new rows.
		for (int i = 0; i < 40; i++) {
			list.scrollListBy(40);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Positions 0 to 19 are accounts, so position 20 is the add row, and the last child must
		// be that row's own view rather than a recycled account row.
		assertEquals(20, list.getLastVisiblePosition());
		assertNull(list.getChildAt(list.getChildCount() - 1).findViewById(R.id.moreuser));
		for (int i = 0; i < 40; i++) {
			list.scrollListBy(-40);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// After scrolling back, the top row is an account again with the first number masked, so
		// an add-row view was not reused for it.
		assertEquals("138****1110", ((TextView) list.getChildAt(0).findViewById(R.id.moreuser)).getText().toString());
	}
}
