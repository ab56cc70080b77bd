// Stand-in for Umeng analytics' com.umeng.analytics.MobclickAgent (the served module does not load).
package com.umeng.analytics;

import android.content.Context;

/**
 * Screen statistics: keeps which screen is resumed.
 */
public class MobclickAgent {
    /** Class name of the resumed screen, null when none is. */
    private static String resumedScreen;

    public static void onResume(Context context) {
        resumedScreen = context.getClass().getName();
    }

    public static void onPause(Context context) {
        if (context.getClass().getName().equals(resumedScreen)) {
            resumedScreen = null;
        }
    }

    public static String getResumedScreen() {
        return resumedScreen;
    }
}
