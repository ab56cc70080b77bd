/*
 * Read-only push-statistics response holding an app id and a device token.
 */
package com.galvovo.web.finance.xgpush.payload;

/**
 * 说明：推送消息统计返回数据，deviceToken 为要打开的页面
 */
public class PushStatisticResult {

	private int appId;
	private String deviceToken;
	
	public int getAppId() {
		return appId;
	}
	public String getDeviceToken() {
		return deviceToken;
	}
	
}
