/*
 * Checks how SplashAcitivty starts up against a local backend. The splash fetches the config into
 * MyApplication.config, waits out a delay and then opens MainActivity. On a first run it instead
 * shows a notice dialog, and confirming that dialog opens GuideActivity and records that the first
 * run is over. The "first" flag in the "app_info" preferences picks the path, so tests that expect
 * MainActivity set it to false first. A failed config request shows an error toast and still ends
 * in MainActivity.
 */
package com.galvovo.web.finance;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.galvovo.backend.BackendServer;
import com.galvovo.util.AppUtil;
import com.galvovo.web.finance.component.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.galvovo.web.finance.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: config from the backend, the first-run notice, then MainActivity or GuideActivity. */
@RunWith(RobolectricTestRunner.class)
public class SplashAcitivtyTest {

	private BackendServer server;
	private Context app;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Each test gets a new server, which tearDown stops.
		server = AppTestSupport.startBackend();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void notFirstRun() {
		// commit() writes synchronously, so the flag is in place before the splash reads it.
		app.getSharedPreferences("app_info", Context.MODE_PRIVATE).edit().putBoolean("first", false).commit();
	}

	/** Launches the splash, waits for the config request and lets the splash delay pass. */
	private SplashAcitivty launchAndPassDelay() throws Exception {
		SplashAcitivty splash = Robolectric.buildActivity(SplashAcitivty.class).setup().get();
		// The "userLogin" key is non-null only after the config reply has been stored, so this
		// poll marks the end of the request.
		waitFor(() -> MyApplication.config.getConfigValue("userLogin") != null);
		// Moves the main looper's clock on by 3 seconds and runs the delayed tasks that fall due.
		// The splash delay has to fit within that time for the next screen to start.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return splash;
	}

	@Test
	public void startsAgainstBackendStoresConfigAndOpensMain() throws Exception {
		assertTrue(app instanceof MyApplication);
		notFirstRun();
		SplashAcitivty splash = launchAndPassDelay();

		// The community key maps to the backend's BBS_PATH, and each data URL key maps to its own
		// backend URL.
		assertEquals(server.url(BackendServer.BBS_PATH), MyApplication.config.getConfigValue("SERVICE_URL_COMMUNITY_KEY"));
		assertEquals(server.dataUrl("userLogin"), MyApplication.config.getConfigValue("userLogin"));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void failedConfigRequestShowsErrorAndGoesOn() throws Exception {
		notFirstRun();
		// Pointing configUrl at the backend's status path with 500 makes the config request fail.
		MyApplication.config.configUrl = server.url(BackendServer.STATUS_PATH + "500");
		SplashAcitivty splash = Robolectric.buildActivity(SplashAcitivty.class).setup().get();
		// The config never arrives here, so the test waits for the error toast instead of a config
		// key.
		waitFor(() -> "服务器出错".equals(ShadowToast.getTextOfLatestToast()));

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void firstRunShowsNoticeThenGuide() throws Exception {
		// notFirstRun() is not called, so the "first" flag is unset and the splash takes the
		// first-run path.
		SplashAcitivty splash = launchAndPassDelay();
		assertNotNull(AppUtil.sweetDialog);
		assertTrue(AppUtil.sweetDialog.isShowing());
		// Nothing is started while the notice is showing.
		assertTrue(shadowOf(splash).getNextStartedActivity() == null);

		AppUtil.sweetDialog.findViewById(R.id.sweet_confirm_button).performClick();
		// Runs the main-thread tasks that the confirm click posted.
		shadowOf(Looper.getMainLooper()).idle();

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
		// The default passed here is true, so false means the splash wrote the flag.
		assertFalse(app.getSharedPreferences("app_info", Context.MODE_PRIVATE).getBoolean("first", true));
	}
}
