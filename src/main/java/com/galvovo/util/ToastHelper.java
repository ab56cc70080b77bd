/*
 * Shows one short toast at a time and hides it after about one second, through a ToastHideTask
 * posted with a delay on a shared Handler. Each call cancels the previous toast and its pending
 * hide task before making a new one.
 */
package com.galvovo.util;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class ToastHelper {

	/**
	 * Handler() binds to the looper of the thread that first loads this class, which must have
	 * one; the hide task runs on that thread.
	 */
	private static Handler handler = new Handler();
	static Toast toast;
	private static AlertDialog alertDialog;
	private static Runnable hideTask = new ToastHideTask();

	/**
	 * 显示Toast
	 *
	 * @param context
	 *            上下文
	 * @param content
	 *            内容
	 */
	public static void showToast(Context context, String content) {
		cancelToast();
		if (toast == null) {
			toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
		}
		handler.postDelayed(hideTask, 1000);
		toast.show();
	}

	/**
	 * 取消Toast
	 */
	public static void cancelToast() {
		handler.removeCallbacks(hideTask);
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

}
