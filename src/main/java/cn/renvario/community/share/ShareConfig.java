/*
 * Holds the SDK descriptor strings, the WeChat and QQ app keys, and the table that maps channel
 * numbers to platforms. The keys are public static fields that OauthHelper and PlatformChecker
 * read directly. saveKeys overwrites them and also writes them to the "PlatFormKeys" preferences.
 * The getters fall back to those stored values only when a field is empty, and that fallback needs
 * the prefs opened by an earlier saveKeys call.
 */
package cn.renvario.community.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 管理各个SDK的Key
 */
public class ShareConfig {

    public static final String SHARE_ID = "com.umeng.share";
    public static final String LOGIN_SHARE_ID = "com.umeng.login-share";
    public static final String SHAKE_ID = "com.umeng.shake";

    /**
     * Assigned only inside saveKeys. The getters read from it when a key field is empty.
     */
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor prefsEditor;
    /**
     * 微信SDK的各种key
     */
    public static String wechatAppId = "YOUR_WECHAT_APP_ID";
    public static String wechatAppSecret = "YOUR_WECHAT_APP_SECRET";
    /**
     * QQSDK中的各种Key
     */
    public static String qqAppId = "YOUR_QQ_APP_ID";
    public static String qqAppKey = "YOUR_QQ_APP_KEY";

    public static int smsRequestCode = 18;
    // 分享的平台
    public static SHARE_MEDIA[] shareMedias = new SHARE_MEDIA[] { SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
            SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.SMS };

    /**
     * Supplies the values 1 to 4 for ShareChannel. These must match the positions of the platforms
     * in shareMedias.
     */
    public class ShareSlot {
        public static final int first = 1;
        public static final int second = 2;
        public static final int third = 3;
        public static final int fourth = 4;
    }

    /**
     * 各个SDK平台对应的频道
     * 
     *
     */
    public static class ShareChannel {
        /**
         * Each value is an index into shareMedias: 0 SINA, 1 WEIXIN, 2 WEIXIN_CIRCLE, 3 QQ, 4
         * QZONE, 5 SMS. Reordering the array changes the platform behind every channel.
         */
        public static int weibo = 0;
        public static int wechat = ShareSlot.first;
        public static int wechatCircle = ShareSlot.second;
        public static int qq = ShareSlot.third;
        public static int qzone = ShareSlot.fourth;
        public static int sms = 5;
    }

    /**
     * 保存分享平台的Appkey和AppSecret
     * 
     * 分享之前，调用此方法，否则将使用默认的key
     */
    public static void saveKeys(Context context, String appKey, String appSecret, String qqAppId, String qqAppKey) {
        // The static fields change first, so handlers built after this call use the new keys even
        // without reading preferences.
        ShareConfig.wechatAppId = appKey;
        ShareConfig.wechatAppSecret = appSecret;
        ShareConfig.qqAppId = qqAppId;
        ShareConfig.qqAppKey = qqAppKey;
        prefs = context.getSharedPreferences("PlatFormKeys", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.putString("shareAppKey", appKey);
        prefsEditor.putString("shareAppSecret", appSecret);
        prefsEditor.putString("qqAppId", qqAppId);
        prefsEditor.putString("qqAppKey", qqAppKey);
        // commit writes synchronously and blocks until the four values are stored.
        prefsEditor.commit();
    }

    public static String getShareAppKey() {
        // A null or empty field triggers a read from preferences, which gives an empty string when
        // nothing was saved. A non-empty field always wins over the stored value.
        if (TextUtils.isEmpty(ShareConfig.wechatAppId)) {
            ShareConfig.wechatAppId = prefs.getString("shareAppKey", "");
        }
        return ShareConfig.wechatAppId;
    }

    public static String getShareAppSecret() {
        if (TextUtils.isEmpty(ShareConfig.wechatAppSecret)) {
            ShareConfig.wechatAppSecret = prefs.getString("shareAppSecret", "");
        }
        return ShareConfig.wechatAppSecret;
    }

    public static String getQqAppId() {
        if (TextUtils.isEmpty(ShareConfig.qqAppId)) {
            ShareConfig.qqAppId = prefs.getString("qqAppId", "");
        }
        return ShareConfig.qqAppId;
    }

    public static String getQqAppKey() {
        if (TextUtils.isEmpty(ShareConfig.qqAppKey)) {
            ShareConfig.qqAppKey = prefs.getString("qqAppKey", "");
        }
        return ShareConfig.qqAppKey;
    }
}
