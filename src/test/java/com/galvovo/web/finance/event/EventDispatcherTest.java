/*
 * Checks the app's event handling on the default EventBus. The test registers itself in @Before
 * and unregisters in @After, and onEventMainThread collects the result of each LoginEvent. After
 * each post the main looper is idled so that main-thread handlers run. The test then checks
 * MyApplication.config and the DataCache entries. Login stores the session, uid and username.
 * Logout clears the session and the user but keeps the username. An AppSchemeEvent with the login
 * scheme starts LoginActivity, and another scheme starts nothing.
 */
package com.galvovo.web.finance.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galvovo.web.finance.common.DataCache;
import com.galvovo.web.finance.component.MyApplication;
import com.galvovo.web.finance.modules.ucenter.LoginActivity;
import com.galvovo.web.finance.modules.ucenter.bean.UserInfoRecord;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's events as the screens post them on EventBus, handled by MyApplication through EventDispatcher. */
@RunWith(RobolectricTestRunner.class)
public class EventDispatcherTest {

	/**
	 * Results are kept in arrival order, and only the last one is checked.
	 */
	private final List<Integer> loginResults = new ArrayList<Integer>();

	/** Receives LoginEvent as MainActivity does. */
	public void onEventMainThread(LoginEvent event) {
		loginResults.add(event.getResult());
	}

	@Before
	public void register() {
		EventBus.getDefault().register(this);
	}

	@After
	public void unregister() {
		// The default bus is a process-wide singleton, so unregistering keeps this instance from
		// receiving events in later tests.
		EventBus.getDefault().unregister(this);
	}

	@Test
	public void loginThenLogout() {
		Context app = RuntimeEnvironment.getApplication();
		DataCache cache = DataCache.getInstance(app);
		UserInfoRecord user = new UserInfoRecord();
		user.setSessionid("sess-1");
		user.setUid(10001);
		user.setUsername("13812345678");

		EventBus.getDefault().post(new UserLoginEvent(app, user));
		// Runs the main-thread deliveries queued by the post.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(MyApplication.config.isLogin());
		assertSame(user, MyApplication.config.getUserInfo());
		assertEquals("sess-1", cache.get("sessionid"));
		// The numeric uid 10001 is stored in the cache as the string "10001".
		assertEquals("10001", cache.get("uid"));
		assertEquals("13812345678", cache.get("username"));
		assertFalse(loginResults.isEmpty());
		// A login ends with a LoginEvent whose result is 0.
		assertEquals(Integer.valueOf(0), loginResults.get(loginResults.size() - 1));

		// Cleared so the checks below see only the results the logout produced.
		loginResults.clear();
		EventBus.getDefault().post(new LogoutEvent(app));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(MyApplication.config.isLogin());
		assertNull(MyApplication.config.getUserInfo());
		assertNull(cache.get("sessionid"));
		// The username is kept after logout, while the session id is removed.
		assertEquals("13812345678", cache.get("username"));
		assertFalse(loginResults.isEmpty());
		// A logout ends with a LoginEvent whose result is not 0.
		assertNotEquals(Integer.valueOf(0), loginResults.get(loginResults.size() - 1));
	}

	@Test
	public void loginSchemeOpensLoginActivity() {
		Activity page = Robolectric.buildActivity(Activity.class).setup().get();

		EventBus.getDefault().post(new AppSchemeEvent(page, "rrcjapp://share"));
		shadowOf(Looper.getMainLooper()).idle();
		// The share scheme starts nothing. Because null came back, nothing was taken off the queue
		// before the login check below.
		assertNull(shadowOf(page).getNextStartedActivity());

		EventBus.getDefault().post(new AppSchemeEvent(page, "rrcjapp://login"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(page).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
	}
}
