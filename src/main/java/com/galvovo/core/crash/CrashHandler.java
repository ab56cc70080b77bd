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
	private Map<String, String> deviceInfo = new HashMap<String, String>();
	private DateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd-HH-mm-ss");

	private CrashHandler() {

	}

	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	public void init(Context paramContext) {
		this.context = paramContext;
		this.LOG_DIR=new StringBuilder()
		.append("/sdcard/")
		.append(this.context.getPackageName())
		.append("/crash/")
		.toString();
		this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread paramThread,
			Throwable paramThrowable) {

		if ((handleException(paramThrowable))
				|| (this.defaultHandler == null)) {
			try {
				Thread.sleep(3000L);
			} catch (InterruptedException localInterruptedException) {
				Log.e(TAG, "error : ", localInterruptedException);
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			return;
		}

		this.defaultHandler.uncaughtException(paramThread, paramThrowable);
	}

	private boolean handleException(Throwable paramThrowable) {
		if (paramThrowable == null) {
			return false;
		}
		new CrashToastThread(this).start();
		collectDeviceInfo(this.context);
		saveCrashInfoToFile(paramThrowable);
		return true;
	}

	public void collectDeviceInfo(Context paramContext) {
		try {
			PackageManager localPackageManager = paramContext
					.getPackageManager();
			PackageInfo localPackageInfo = localPackageManager
					.getPackageInfo(paramContext.getPackageName(), 1);
			if (localPackageInfo != null) {
				String str1 = localPackageInfo.versionName == null ? "null"
						: localPackageInfo.versionName;
				String str2 = localPackageInfo.versionCode + "";
				this.deviceInfo.put("versionName", str1);
				this.deviceInfo.put("versionCode", str2);
			}
		} catch (PackageManager.NameNotFoundException localNameNotFoundException) {
			Log.e(TAG,
					"an error occured when collect package info",
					localNameNotFoundException);
		}
		Field[] arrayOfField = Build.class.getDeclaredFields();
		int i = arrayOfField.length;
		for (int j = 0;; ++j) {
			if (j >= i)
				return;
			Field localField = arrayOfField[j];
			try {
				localField.setAccessible(true);
				this.deviceInfo.put(localField.getName(),
						localField.get(null).toString());
				Log.d(TAG, localField.getName() + " : "
						+ localField.get(null));
			} catch (Exception localException) {
				Log.e(TAG,
						"an error occured when collect crash info", localException);
			}
		}
	}

	private String saveCrashInfoToFile(Throwable paramThrowable) {
		StringBuffer localStringBuffer1 = new StringBuffer();
		for (Map.Entry<String, String> localEntry : this.deviceInfo.entrySet()) {
			String str2 = localEntry.getKey();
			String str3 = localEntry.getValue();
			localStringBuffer1.append(str2 + "=" + str3 + "\n");
		}
		StringWriter localStringWriter = new StringWriter();
		PrintWriter localPrintWriter = new PrintWriter(
				localStringWriter);
		paramThrowable.printStackTrace(localPrintWriter);
		for (Throwable localThrowable = paramThrowable.getCause(); localThrowable != null; localThrowable = localThrowable
				.getCause()) {
			localThrowable.printStackTrace(localPrintWriter);
		}
		localPrintWriter.close();
		StringBuffer localStringBuffer2 = localStringBuffer1
				.append(localStringWriter.toString());
		try {
			long l = System.currentTimeMillis();
			String str1 = "crash-"
					+ this.dateFormat.format(new Date()) + "-"
					+ l + ".log";
			if (Environment.getExternalStorageState().equals(
					"mounted")) {
				String localObject = LOG_DIR;
				File localFile = new File(localObject);
				if (!localFile.exists())
					localFile.mkdirs();
				try (FileOutputStream fos = new FileOutputStream(
						localObject + str1)) {
					fos.write(localStringBuffer2.toString()
							.getBytes());
				}
			}
			return str1;
		} catch (Exception localException) {
			Log.e(TAG, "an error occured while writing file...",
					localException);
			return null;

		}
	}

}
