// Stand-in for the Umeng social SDK's com.umeng.socialize.weixin.view.WXCallbackActivity (SDK not served).
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen WeChat returns to after a share or sign-in. Without WeChat's SDK there is no
 * response to hand on, so it closes.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
