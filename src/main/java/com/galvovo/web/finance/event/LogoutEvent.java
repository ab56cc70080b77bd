/*
 * A context-only event on which EventDispatcher clears the user and the cached session.
 */
package com.galvovo.web.finance.event;

import android.content.Context;

/**
 * 用户退出登录
 */
public class LogoutEvent extends AppEvent {

	public LogoutEvent(Context context) {
		super(context);
	}
}
