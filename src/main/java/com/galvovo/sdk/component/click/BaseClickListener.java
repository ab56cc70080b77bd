/*
 * Click listener that drops repeated clicks: onSingleClick runs only when more than 600 ms have
 * passed since the last accepted click. For example, clicks at 1000 ms and 1500 ms give one call,
 * and a click at 1700 ms gives a second.
 */
package com.galvovo.sdk.component.click;

import android.view.View;

import java.util.Calendar;

public abstract class BaseClickListener implements View.OnClickListener {
	/** 两次点击按钮之间的点击间隔600毫秒 */
    public static final int CLICK_INTERVAL_MS = 600;
    private long previousClickTime = 0;
    
	@Override
	public void onClick(View v) {
		 long currentTime = Calendar.getInstance().getTimeInMillis();
		 
        if (currentTime - previousClickTime > CLICK_INTERVAL_MS) {
            previousClickTime = currentTime;
            onSingleClick(v);
        }
	}

	public abstract void onSingleClick(View v);
}
