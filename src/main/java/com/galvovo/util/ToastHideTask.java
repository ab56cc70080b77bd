package com.galvovo.util;

/**
 * @ClassName: ToastHideTask
 * @Description: 隐藏Toast
 */
class ToastHideTask implements Runnable {
	
	/**
	 * Runs only while a toast is set, because cancelToast removes this task before nulling the
	 * field.
	 */
	public void run() {
		ToastHelper.toast.cancel();
		ToastHelper.toast = null;
	}
}
