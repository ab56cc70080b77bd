/*
 * Turns integer codes sent by DownloadTask into progress-dialog updates and listener callbacks on
 * the shared ApkDownloader. Code 1 opens the dialog, 2 moves the bar, 3 and 4 close it and call
 * onSuccess or onFailure. The handler reads fields that the download thread writes, so each
 * message shows the values current when it is handled.
 */
package com.galvovo.web.finance.controls;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;

class DownloadHandler extends Handler {
	DownloadHandler(ApkDownloader updater) {
		this.updater = updater;
	}

	final ApkDownloader updater;

	@Override
	public void handleMessage(final Message msg) {
		// Any code other than 1 to 4 is ignored.
		switch (msg.what) {
		case 2: // 更新进度
			updateProgress();
			break;
		case 3: // 下载完成，关闭进度框
			onDownloadSucceeded();
			break;
		case 4: // 错误信息
			onDownloadFailed();
			break;
		case 1: // 开启升级窗口
			showProgressDialog();
			break;
		}
	}

	/**
	 * 开启升级信息
	 */
	private void showProgressDialog() {
		// 创建ProgressDialog对象
		if (updater.progressDialog == null || !updater.progressDialog.isShowing()) {
			// A dialog is built only when none is showing, so a repeated code 1 does not stack
			// dialogs; setMax uses contentLength, which DownloadTask sets before it sends code 1.
			updater.progressDialog = new ProgressDialog(updater.context);
			// 设置进度条风格，风格为长形，有刻度的
			updater.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			// 设置ProgressDialog 提示信息
			updater.progressDialog.setMessage("正在下载更新");
			// 不可取消
			updater.progressDialog.setCancelable(false);
			// 让ProgressDialog显示
			updater.progressDialog.setMax(updater.contentLength);
			updater.progressDialog.show();
		}
	}

	// 下载失败时关闭进度框并通知
	private void onDownloadFailed() {
		if (updater.progressDialog != null && updater.progressDialog.isShowing()) {
			updater.progressDialog.dismiss();
			// Clearing the reference lets a later code 1 build a fresh dialog.
			updater.progressDialog = null;
		}
		if (updater.listener != null) {
			updater.listener.onFailure();
		}
	}

	/**
	 * 取消进度条对话框
	 */
	private void onDownloadSucceeded() {
		// 去掉ProgressDialog
		if (updater.progressDialog != null && updater.progressDialog.isShowing()) {
			updater.progressDialog.dismiss();
			updater.progressDialog = null;
		}
		if (updater.listener != null) {
			updater.listener.onSuccess();
		}
	}

	/**
	 * With max = contentLength = 8192 and downloadedBytes = 2048, the bar shows one quarter.
	 */
	private void updateProgress() {
		// 更新进度
		updater.progressDialog.setProgress(updater.downloadedBytes);
	}

}
