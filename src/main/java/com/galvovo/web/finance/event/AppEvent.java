/*
 * Base for EventDispatcher events; holds the Context handlers use for caching and starting
 * activities.
 */
package com.galvovo.web.finance.event;

import android.content.Context;

/**
 * 应用事件，由 MyApplication 交给 EventDispatcher 处理
 */
public abstract class AppEvent {

	private Context context;

	public AppEvent(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}
}
