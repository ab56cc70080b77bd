// Stand-in for Tencent XG push's com.tencent.android.tpush.XGPushManager (SDK not served).
package com.tencent.android.tpush;

import android.content.Context;

/**
 * Push registration: keeps whether this device registered, and under which account.
 */
public class XGPushManager {
    private static boolean registered;
    /** Null for a registration without account. */
    private static String account;

    public static void registerPush(Context context) {
        registered = true;
    }

    public static void registerPush(Context context, String account) {
        registered = true;
        XGPushManager.account = account;
    }

    public static boolean isRegistered() {
        return registered;
    }

    public static String getAccount() {
        return account;
    }
}
