/*
 * Takes all WeChat callback handling from WXCallbackActivity and adds nothing.
 */
package cn.renvario.community.d;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WxEntryActivity extends WXCallbackActivity {
}
