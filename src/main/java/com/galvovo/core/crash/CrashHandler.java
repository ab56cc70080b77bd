/*
 * Installs itself as the process-wide default uncaught-exception handler and keeps the handler it
 * replaced. When a crash carries a throwable, it starts a toast thread, gathers the package
 * version and every Build field into a shared map, and writes that map with the stack trace to a
 * log file under LOG_DIR if external storage is mounted. It then waits three seconds and kills the
 * process. init must run before any crash, since it sets the context and directory used later.
 */
package com.galvovo.core.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static final String TAG = "CrashHandler";
	public static  String LOG_DIR="/sdcard/sampleapp/crash/";
	Context context;
	private static CrashHandler INSTANCE = new CrashHandler();
	private Thread.UncaughtExceptionHandler defaultHandler;
	/**
	 * Entries persist between collections; collecting again overwrites the same keys rather than
	 * adding new ones.
	 */
	private Map<String, String> deviceInfo = new HashMap<String, String>();
	private DateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd-HH-mm-ss");

	private CrashHandler() {

	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		this.context = context;
		// LOG_DIR is static, so this replaces the default directory for every user of the class; a
		// package named a.b gives /sdcard/a.b/crash/.
		this.LOG_DIR=new StringBuilder()
		.append("/sdcard/")
		.append(this.context.getPackageName())
		.append("/crash/")
		.toString();
		// The previous handler is saved before replacing it, so crashes this handler declines can
		// still be passed on.
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread,
			Throwable throwable) {

		// handleException returns false only for a null throwable; the saved handler then receives
		// it, unless none existed, in which case the process is killed anyway.
		if ((handleException(throwable))
				|| (this.defaultHandler == null)) {
			try {
				// The pause gives the toast thread time to show its message before the process
				// dies.
				Thread.sleep(3000L);
			} catch (InterruptedException e) {
				Log.e(TAG, "error : ", e);
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			return;
		}

		this.defaultHandler.uncaughtException(thread, throwable);
	}

	private boolean handleException(Throwable throwable) {
		if (throwable == null) {
			return false;
		}
		// Started first so the toast can appear while the report is still being built.
		new CrashToastThread(this).start();
		collectDeviceInfo(this.context);
		saveCrashInfoToFile(throwable);
		return true;
	}

	public void collectDeviceInfo(Context context) {
		try {
			PackageManager packageManager = context
					.getPackageManager();
			PackageInfo packageInfo = packageManager
					.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (packageInfo != null) {
				String versionName = packageInfo.versionName == null ? "null"
						: packageInfo.versionName;
				String versionCode = packageInfo.versionCode + "";
				this.deviceInfo.put("versionName", versionName);
				this.deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG,
					"an error occured when collect package info",
					e);
		}
		Field[] fields = Build.class.getDeclaredFields();
		int fieldCount = fields.length;
		// The loop ends by returning once index reaches the field count; a field that fails is
		// logged and skipped without stopping the rest.
		for (int index = 0;; ++index) {
			if (index >= fieldCount)
				return;
			Field field = fields[index];
			try {
				field.setAccessible(true);
				this.deviceInfo.put(field.getName(),
						field.get(null).toString());
				Log.d(TAG, field.getName() + " : "
						+ field.get(null));
			} catch (Exception e) {
				Log.e(TAG,
						"an error occured when collect crash info", e);
			}
		}
	}

	private String saveCrashInfoToFile(Throwable throwable) {
		StringBuffer report = new StringBuffer();
		for (Map.Entry<String, String> entry : this.deviceInfo.entrySet()) {
			report.append(entry.getKey() + "=" + entry.getValue() + "\n");
		}
		StringWriter stackTraceWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(
				stackTraceWriter);
		throwable.printStackTrace(printWriter);
		for (Throwable cause = throwable.getCause(); cause != null; cause = cause
				.getCause()) {
			cause.printStackTrace(printWriter);
		}
		printWriter.close();
		report.append(stackTraceWriter.toString());
		try {
			long timestamp = System.currentTimeMillis();
			// Appending the millisecond timestamp keeps names distinct for two crashes within the
			// same second.
			String fileName = "crash-"
					+ this.dateFormat.format(new Date()) + "-"
					+ timestamp + ".log";
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String logDir = LOG_DIR;
				File dir = new File(logDir);
				if (!dir.exists())
					dir.mkdirs();
				try (FileOutputStream fos = new FileOutputStream(
						logDir + fileName)) {
					fos.write(report.toString()
							.getBytes());
				}
			}
			// The name is returned even when storage is not mounted and nothing was written; null
			// comes only after an exception.
			return fileName;
		} catch (Exception e) {
			Log.e(TAG, "an error occured while writing file...",
					e);
			return null;

		}
	}

}
