/*
 * Static helpers for an Android app. They report screen and status-bar metrics, version, device
 * and network details and the current process name, widen touch areas, and manage two app-wide
 * dialogs. The dialogs live in static fields, so at most one sweet dialog and one progress dialog
 * exist at a time, and each show method first dismisses the one it replaces. The sweet dialogs'
 * click listeners call dismissSweetDialog before running the caller's callback. Touch-area changes
 * are posted to the view's parent and run later on its message queue.
 */
package com.galvovo.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovo.app.R;
import com.galvovo.sdk.component.ui.dailog.OnDialogClickEvent;
import com.galvovo.sdk.component.ui.dailog.SweetAlertDialog;

/**
 * @ClassName: AppUtil
 * @Description: 应用系统工具类
 */
public class AppUtil {
	
	/**
	 * 加载中提示文字(统一风格)
	 */
	public static final String LOADING_MESSAGE = "请稍后,正在加载中。";

	/**
	 * Current progress dialog: set by showProgressDialog and put back to null by
	 * dismissProgressDialog.
	 */
	private static AlertDialog progressDialog;

	/**
	 * Current sweet dialog, shared by showSweetDialog and showConfirmDialog; it is null after
	 * dismissSweetDialog, so outside callers must check for null before using it.
	 */
	public static SweetAlertDialog sweetDialog;


	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * Reads the id of the platform's internal status_bar_height dimen by reflection, then converts
	 * it to pixels with the context's resources. If anything fails, such as a missing class or
	 * field, denied access or an unknown resource, the error is printed and -1 is returned, so a
	 * negative height means unknown.
	 */
	public static int getStatusBarHeight(Context context) {
		Class<?> dimenClass = null;
		Object dimenInstance = null;
		java.lang.reflect.Field field = null;
		int resourceId = 0, statusBarHeight = -1;
		try {
			dimenClass = Class.forName("com.android.internal.R$dimen");
			dimenInstance = dimenClass.newInstance();
			field = dimenClass.getField("status_bar_height");
			// The static int field is read through an instance and parsed from its string form to
			// get the resource id.
			resourceId = Integer.parseInt(field.get(dimenInstance).toString());
			statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return statusBarHeight;
	}

	/**
	 * 获取屏幕尺寸
	 *
	 * @param context
	 * @return
	 */
	public static int[] getScreenSize(final Context context) {
		int[] size = new int[2];
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		size[0] = dm.widthPixels;
		size[1] = dm.heightPixels;
		return size;
	}

	/**
	 * 获取APP的版本名称
	 *
	 * @param context
	 * @return
	 */
	public static String getAppVersionName(final Context context) {
		// Stays empty if looking up this app's own package throws NameNotFoundException.
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	/**
	 * 获取设备ID
	 *
	 * @param context
	 * @return
	 */
	public static String getDeviceId(final Context context) {
		// Stays empty when the telephony call throws, for example a SecurityException without the
		// phone-state permission; a null returned by getDeviceId passes through as null.
		String deviceId = "";
		try {
			deviceId = ((TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return deviceId;
	}

	/**
	 * 获取手机型号
	 *
	 * @return
	 */
	public static String getDeviceModel() {
		String model = "";
		try {
			model = Build.MODEL;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return model;
	}

	/**
	 * 获取android系统版本
	 *
	 * @param
	 * @return
	 */
	public static String getOsVersion() {
		String release = "";
		try {
			release = Build.VERSION.RELEASE;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return release;
	}

	/**
	 * 获取网络类型
	 *
	 * @return
	 */
	public static String getNetworkType(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network, or one that is not connected, gives an empty string; so does an
		// active type other than Wi-Fi or mobile, which reaches the final return.
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		if (networkInfo == null || !networkInfo.isConnected()) {
			return "";
		} else {
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				return "WIFI";
			} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				// Default result when the switch below matches none of its subtype numbers.
				String type = networkInfo.getSubtypeName();
				switch (networkInfo.getSubtype()) {
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_1xRTT:
					case TelephonyManager.NETWORK_TYPE_IDEN:
						type = "2G";
						break;
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_UMTS:
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_HSPA:
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
					case TelephonyManager.NETWORK_TYPE_EHRPD:
					case TelephonyManager.NETWORK_TYPE_HSPAP:
						type = "3G";
						break;
					case TelephonyManager.NETWORK_TYPE_LTE:
						type = "4G";
						break;
				}
				// Worked case: an unlisted subtype whose name is "wcdma" skips the switch, matches
				// here ignoring case and returns "3G"; any other unlisted name is returned as
				// reported.
				if (type.equalsIgnoreCase("TD-SCDMA")
						|| type.equalsIgnoreCase("WCDMA")
						|| type.equalsIgnoreCase("CDMA2000")) {
					type = "3G";
				}
				return type;
			}
		}
		return "";
	}

	/**
	 * 显示toast
	 *
	 * @param context
	 * @param content
	 */
	public static void showToast(Context context, String content) {
		ToastHelper.showToast(context, content);
	}

	/**
	 * 显示一个普通样式SweetDialog
	 *
	 * @param context
	 * @param iconId
	 * @param title
	 * @param msg
	 * @param negativeText
	 * @param positiveText
	 */
	public static void showSweetDialog(Context context, int iconId, String title,
	                                   String msg, String negativeText, String positiveText, OnDialogClickEvent sweetClickEvent) {
		// Replaces any dialog still showing, so only the newest one is kept in sweetDialog.
		dismissSweetDialog();
		// An icon id of 0 selects the default dialog type; any other value is used as a custom
		// image resource.
		if (iconId == 0) {
			sweetDialog = new SweetAlertDialog(context);
		} else {
			// 4: 自定义图片样式
			sweetDialog = new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
			sweetDialog.setCustomImage(iconId);
		}
		// Made non-cancelable, so closing is left to the button listeners, which also clear
		// sweetDialog.
		sweetDialog.setCancelable(false);
		// A null or blank negative text hides the cancel button; for example "  " trims to empty
		// and hides it.
		if (negativeText == null || "".equals(negativeText.trim())) {
			sweetDialog.showCancelButton(false);
		} else {
			sweetDialog.showCancelButton(true);
		}
		if (title != null) {
			sweetDialog.setTitleText(title);
		} else {
			sweetDialog.setTitleText(null);
		}
		sweetDialog.setContentText(msg);
		sweetDialog.setCancelable(false);
		sweetDialog.setCancelText(negativeText);
		sweetDialog.setConfirmText(positiveText);
		// Both listeners dismiss the dialog before the callback, so the callback can open a new
		// AppUtil dialog without it being closed straight away.
		sweetDialog.setCancelClickListener(new SweetDialogCancelListener(sweetClickEvent));
		sweetDialog.setConfirmClickListener(new SweetDialogConfirmListener(sweetClickEvent));

		sweetDialog.show();
	}

	/**
	 * 显示一个确认样式的sweetDialog
	 *
	 * @param context
	 * @param iconId
	 * @param title
	 * @param msg
	 * @param negativeText
	 * @param positiveText
	 */
	public static void showConfirmDialog(Context context, int iconId, String title,
	                                     String msg, String negativeText, String positiveText, OnDialogClickEvent sweetClickEvent) {
		dismissSweetDialog();
		if (iconId == 0) {
			sweetDialog = new SweetAlertDialog(context);
		} else {
			// 4: 自定义图片样式
			sweetDialog = new SweetAlertDialog(context, SweetAlertDialog.CUSTOM_IMAGE_TYPE);
			sweetDialog.setCustomImage(iconId);
		}
		sweetDialog.setCancelable(true);
		if (negativeText == null || "".equals(negativeText.trim())) {
			sweetDialog.showCancelButton(false);
		} else {
			sweetDialog.showCancelButton(true);
		}
		sweetDialog.setTitleText(title);
		sweetDialog.setContentText(msg);
		// This second setCancelable call is the one in effect at show time, so the confirm dialog
		// is also non-cancelable; unlike showSweetDialog, the title is passed through exactly as
		// given.
		sweetDialog.setCancelable(false);
		sweetDialog.setCancelText(negativeText);
		sweetDialog.setConfirmText(positiveText);
		sweetDialog.setCancelClickListener(new ConfirmDialogCancelListener(sweetClickEvent));
		sweetDialog.setConfirmClickListener(new ConfirmDialogConfirmListener(sweetClickEvent));
		sweetDialog.show();
	}


	/**
	 * 隐藏SweetDialog
	 */
	public static void dismissSweetDialog() {
		// The field is cleared even when the dialog is not showing, so the next show always builds
		// a fresh dialog.
		if (sweetDialog != null && sweetDialog.isShowing()) {
			sweetDialog.dismiss();
		}
		sweetDialog = null;
	}

	/**
	 * 获取进程的名称
	 *
	 * @param context
	 * @return
	 */
	public static String getProcessName(Context context) {
		// Returns the name of the running app process whose pid matches this process, or null if
		// none matches.
		String processName = null;
		int pid = android.os.Process.myPid();
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo process : manager
				.getRunningAppProcesses()) {
			if (process.pid == pid) {
				processName = process.processName;
				break;
			}
		}
		return processName;
	}

	public static String getExternalStoragePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/**
	 * 清除view的拓展了的点击区域
	 *
	 * @param v
	 */
	public static void clearTouchDelegate(final View v) {
		// Posting to the parent's queue defers the work until pending layout has run; the parent
		// must be a View, or the cast throws ClassCastException.
		View parent = (View) v.getParent();
		parent.post(new TouchAreaClearTask(v));
	}

	/**
	 * 拓展view的点击范围
	 *
	 * @param v
	 */
	public static void expandTouchArea(final View v, final int top,
	                                   final int bottom, final int left, final int right) {
		View parent = (View) v.getParent();
		// Posted like clearTouchDelegate so the hit rect is read after layout; the four amounts
		// are pixels added on each side.
		parent.post(new TouchAreaExpandTask(v, top, bottom, left, right));
	}

	/**
	 * 显示一个进度条提示框
	 *
	 * @param context
	 * @param text
	 */
	public static void showProgressDialog(Activity context, String text) {
		// Closes any earlier progress dialog and cancels any toast, so the progress dialog is the
		// only message left.
		dismissProgressDialog();
		ToastHelper.cancelToast();
		progressDialog = new AlertDialog.Builder(context, R.style.alert_dialog).create();
		progressDialog.setCancelable(false);
		// Shown only while the activity is not finishing; the window is still set up below either
		// way.
		if (!context.isFinishing()) {
			progressDialog.show();
		}
		// The content view is set after show, so the custom progress layout takes the place of the
		// alert's default content.
		Window window = progressDialog.getWindow();
		window.setContentView(R.layout.layout_dialog_progress);
		int screenW = getScreenWidth(context);
		TextView tv_message = window.findViewById(R.id.contentView);
		LinearLayout ll_dialog = window.findViewById(R.id.dialog_view);
		FrameLayout.LayoutParams dialogParams = (FrameLayout.LayoutParams) ll_dialog
				.getLayoutParams();
		// Both sides derive from screen width: on a 1080-pixel-wide screen the box is 505 by 270
		// pixels. The cast requires dialog_view to sit inside a FrameLayout.
		dialogParams.height = (int) (screenW * 0.25);
		dialogParams.width = (int) (screenW * 0.468);
		ll_dialog.setLayoutParams(dialogParams);
		tv_message.setText(text);
	}

	/**
	 * 隐藏 ProgressDialog
	 */
	public static void dismissProgressDialog() {
		// The field is cleared whether or not the dialog was showing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = null;
	}

}
