/*
 * A single shared helper that registers this device for push under an account by passing it to
 * XGPushManager.registerPush.
 */
package com.galvovo.web.finance.xgpush;

import android.content.Context;

import com.tencent.android.tpush.XGPushManager;

/**
 * 信鸽推送注册
 */
public class XgPushHelper {

	private static final XgPushHelper instance = new XgPushHelper();

	public static XgPushHelper getInstance() {
		return instance;
	}

	/**
	 * 以账号注册推送，未登录时 account 为空串
	 */
	public void register(Context context, String account) {
		XGPushManager.registerPush(context, account);
	}
}
