// Stand-in for Tencent XG push's com.tencent.android.tpush.service.XGPushService (SDK not served).
package com.tencent.android.tpush.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The push service; it takes no bindings.
 */
public class XGPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
