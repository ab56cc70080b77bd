/*
 * Holds push-statistics request parameters, a token, an account and a platform number, set by
 * write-only setters on the base request bean.
 */
package com.galvovo.web.finance.xgpush.payload;

import com.galvovo.web.finance.net.bean.BaseRequestBean;

/**
 * 说明：推送消息统计请求参数
 */
public class PushPayload extends BaseRequestBean {

	private String token;
	private String account;
	private int platform;
	
	public void setToken(String token) {
		this.token = token;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public void setPlatform(int platform) {
		this.platform = platform;
	}
	
}
