package com.galvovo.web.finance;

import android.os.Looper;

import com.galvovo.backend.BackendServer;
import com.galvovo.web.finance.component.MyApplication;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the Robolectric tests share: the replacement backend behind the app's config URL, and waiting for it. */
public final class AppTestSupport {

	private AppTestSupport() {
	}

	/**
	 * Starts the replacement backend and points the app's config URL at it. Robolectric makes a new MyApplication
	 * for every test and each registers on the default EventBus: the test starts with a bus holding only its own.
	 */
	public static BackendServer startBackend() throws Exception {
		Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
		defaultBus.setAccessible(true);
		defaultBus.set(null, null);
		EventBus.getDefault().register(MyApplication.instance);
		BackendServer server = new BackendServer().start();
		MyApplication.config.configUrl = server.configUrl();
		return server;
	}

	/** Runs the main looper until the condition holds; fails after ten seconds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in 10 s");
			}
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
