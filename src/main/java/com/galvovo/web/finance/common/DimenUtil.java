/*
 * Static helper that returns a dimension resource as whole pixels, read through the context's
 * resources.
 */
package com.galvovo.web.finance.common;

import android.content.Context;

/**
 * 尺寸资源读取
 */
public class DimenUtil {

	public static int getDimensionPixelSize(Context context, int resId) {
		return context.getResources().getDimensionPixelSize(resId);
	}
}
