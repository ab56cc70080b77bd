/*
 * Thin wrapper over the data_cache preferences file, with one shared instance per application
 * context. Reads give null for absent keys, and writes commit synchronously.
 */
package com.galvovo.web.finance.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地键值缓存（SharedPreferences）
 */
public class DataCache {

	private static DataCache instance;

	private Context appContext;
	private SharedPreferences preferences;

	private DataCache(Context appContext) {
		this.appContext = appContext;
		preferences = appContext.getSharedPreferences("data_cache", Context.MODE_PRIVATE);
	}

	/**
	 * 同一个 Application 共用一个实例
	 */
	public static synchronized DataCache getInstance(Context context) {
		Context appContext = context.getApplicationContext();
		// Rebuilds the instance when a different application context arrives, so reads and writes
		// always go through the current application's preferences.
		if (instance == null || instance.appContext != appContext) {
			instance = new DataCache(appContext);
		}
		return instance;
	}

	/**
	 * 没有该键时返回 null
	 */
	public String get(String key) {
		return preferences.getString(key, null);
	}

	/**
	 * 值为 null 时删除该键
	 */
	public void put(String key, String value) {
		preferences.edit().putString(key, value).commit();
	}
}
