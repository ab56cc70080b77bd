/*
 * Downloads an APK on a worker thread into the download directory and reports to updater.handler
 * with codes 1 (start), 2 (progress), 3 (done) and 4 (failure). It writes contentLength and
 * downloadedBytes on the shared ApkDownloader, and the handler reads them to drive the dialog.
 * After the file is closed, its signing certificates are compared with the installed app's. A
 * mismatch deletes the file and sends code 4. A match sends code 3 and then calls installApk.
 */
package com.galvovo.web.finance.controls;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;

import com.galvovo.web.finance.storage.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

class DownloadTask implements Runnable {
	DownloadTask(ApkDownloader updater, String url, String fileName) {
		this.updater = updater;
		this.url = url;
		this.fileName = fileName;
	}

	final ApkDownloader updater;
	private final String url;
	private final String fileName;

	@Override
	public void run() {
		File apkFile = null; // 下载文件的存放地址
		FileOutputStream fos = null; // 输出流句柄
		InputStream is = null; // 读取句柄
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		// This path returns without any message, so neither listener callback runs.
		if (!sdCardExist) {
			return;
		}

		try {

			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(20000);
			// getContentLength returns -1 when the server gives no length, and that value then
			// becomes the dialog's max.
			updater.contentLength = conn.getContentLength();
			updater.downloadedBytes = 0;
			// 显示下载进度框
			updater.handler.sendEmptyMessage(1);
			is = conn.getInputStream();
			if (is != null) {
				// 设置apk的文件名
				File apkDir = new File(StoragePaths.getDir(StoragePaths.DOWNLOAD_DIR));
				apkFile = new File(apkDir, fileName);
				// A file left from an earlier run is removed so the stream starts from an empty
				// file.
				if (apkFile.exists()) {
					apkFile.delete();
				}
				fos = new FileOutputStream(apkFile);
				// 读取出来的文件流
				byte[] buffer = new byte[4096];
				int len = -1;
				// Each read posts one code-2 message, so a 1 048 576-byte file read in full
				// 4096-byte chunks posts 256 of them.
				while ((len = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
					// 更新进度
					updater.downloadedBytes += len;
					updater.handler.sendEmptyMessage(2);
				}
			}

			fos.flush();
			if (fos != null) {
				fos.close();
			}
			// The check runs only after the stream is closed, so the package manager parses the
			// complete archive.
			if (apkFile != null && apkFile.exists() && !hasSameSignature(apkFile)) {
				apkFile.delete();
				updater.handler.sendEmptyMessage(4);
				return;
			}
			// Code 3 is sent before installApk, so the dialog is closed and onSuccess is queued
			// before installation starts.
			updater.handler.sendEmptyMessage(3);
			// 下载完成后安装
			if (apkFile.exists()) {
				updater.installApk(apkFile);
			}
		} catch (MalformedURLException e) {
			updater.handler.sendEmptyMessage(4);
			e.printStackTrace();
		} catch (IOException e) {
			updater.handler.sendEmptyMessage(4);
			e.printStackTrace();
		}
	}

	// 校验下载的apk与当前应用的签名是否一致
	private boolean hasSameSignature(File apkFile) {
		PackageManager pm = updater.context.getPackageManager();
		PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo appInfo = pm.getPackageInfo(updater.context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (appInfo.signatures == null || appInfo.signatures.length == 0) {
				return false;
			}
			Set<Signature> appSignatures = new HashSet<Signature>(Arrays.asList(appInfo.signatures));
			Set<Signature> archiveSignatures = new HashSet<Signature>(Arrays.asList(archiveInfo.signatures));
			return appSignatures.equals(archiveSignatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
