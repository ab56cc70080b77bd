// Stand-in for the Umeng social SDK's com.umeng.socialize.sso.UMSsoHandler (SDK not served).
package com.umeng.socialize.sso;

import android.content.Context;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * A platform handler: knows the platform's app package and asks PackageManager whether it is
 * installed.
 */
public abstract class UMSsoHandler {
    /** Context of the latest handler built with one; a handler built without one asks through it. */
    private static Context lastContext;

    private final Context context;

    protected UMSsoHandler(Context context) {
        this.context = context;
        if (context != null) {
            lastContext = context.getApplicationContext();
        }
    }

    public abstract SHARE_MEDIA getPlatform();

    /** The stand-in needs no registration: isInstalled asks PackageManager directly. */
    public void addToSocialSDK() {
    }

    public boolean isClientInstalled() {
        Context ctx = context != null ? context : lastContext;
        if (ctx == null) {
            return false;
        }
        return isInstalled(ctx, getPlatform());
    }

    /**
     * Whether the app of the platform is installed: WeChat (com.tencent.mm) for WEIXIN and
     * WEIXIN_CIRCLE, QQ (com.tencent.mobileqq) for QQ and QZONE, Weibo (com.sina.weibo) for SINA.
     * SMS has no app.
     */
    public static boolean isInstalled(Context context, SHARE_MEDIA platform) {
        String packageName;
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                packageName = "com.tencent.mm";
                break;
            case QQ:
            case QZONE:
                packageName = "com.tencent.mobileqq";
                break;
            case SINA:
                packageName = "com.sina.weibo";
                break;
            default:
                return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
