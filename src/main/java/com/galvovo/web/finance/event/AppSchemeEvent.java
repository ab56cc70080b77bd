/*
 * Carries a link URL; EventDispatcher opens LoginActivity when the URL's host is login.
 */
package com.galvovo.web.finance.event;

import android.content.Context;

/**
 * 网页中的 rrcjapp:// 链接
 */
public class AppSchemeEvent extends AppEvent {

	private String url;

	public AppSchemeEvent(Context context, String url) {
		super(context);
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
