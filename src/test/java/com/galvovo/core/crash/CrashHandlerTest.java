/*
 * Checks that CrashHandler, after init, catches an exception thrown on another thread, writes one
 * crash file holding version information and the whole cause chain, and kills the process. The log
 * directory is pointed at a temporary folder and external storage is marked mounted before the
 * crash.
 */
package com.galvovo.core.crash;

import android.os.Environment;
import android.os.Process;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void uncaughtExceptionIsWrittenToACrashFile() throws Exception {
		// The current default handler is saved before init so the finally block can put it back
		// for other tests.
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		try {
			CrashHandler.getInstance().init(RuntimeEnvironment.getApplication());
			// LOG_DIR defaults to a crash folder under /sdcard named after the package; the next
			// lines redirect it to the temporary folder.
			assertEquals("/sdcard/" + RuntimeEnvironment.getApplication().getPackageName() + "/crash/",
					CrashHandler.LOG_DIR);
			File dir = new File(folder.getRoot(), "crash");
			CrashHandler.LOG_DIR = dir.getPath() + "/";
			ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

			Thread worker = new Thread(new Runnable() {
				@Override
				public void run() {
					throw new IllegalStateException("boom", new ArithmeticException("root cause"));
				}
			});
			worker.start();
			// Waits at most ten seconds for the thread, and so for the handler, to finish.
			worker.join(10000);

			File[] files = dir.listFiles();
			assertEquals(1, files.length);
			// The name is "crash-", a four-digit year, five more two-digit dash-separated fields,
			// a dash, a number and ".log".
			assertTrue(files[0].getName().matches("crash-\\d{4}(-\\d\\d){5}-\\d+\\.log"));
			String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
			assertTrue(text.contains("versionName="));
			assertTrue(text.contains("IllegalStateException: boom"));
			assertTrue(text.contains("ArithmeticException: root cause"));
			// the app is ended, not left frozen
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}
	}
}
