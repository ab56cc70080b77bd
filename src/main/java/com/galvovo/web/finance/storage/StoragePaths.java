/*
 * Builds the path <external storage>/<package name>/<name> and creates that folder if it is
 * missing. getDir(DOWNLOAD_DIR) yields the download folder.
 */
package com.galvovo.web.finance.storage;

import com.galvovo.util.AppUtil;
import com.galvovo.web.finance.component.MyApplication;

import java.io.File;

/**
 * 外部存储上应用目录（/sdcard/包名/）下的各个文件夹
 */
public class StoragePaths {

	/**
	 * 下载目录（升级包）
	 */
	public static final String DOWNLOAD_DIR = "download";

	/**
	 * 应用目录下名为 name 的文件夹路径，不存在时创建
	 */
	public static String getDir(String name) {
		File dir = new File(new File(AppUtil.getExternalStoragePath(), MyApplication.instance.getPackageName()), name);
		if (!dir.exists()) {
			// mkdirs also creates the package folder when it is absent.
			dir.mkdirs();
		}
		return dir.getAbsolutePath();
	}
}
