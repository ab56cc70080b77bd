package com.galvovo.sdk.component.ui.webview;

import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

/**
 * A WebView whose load runs a "javascript:" url as script on the current page.
 */
public class JsWebView extends WebView {

	public JsWebView(Context context) {
		super(context);
	}

	public void load(String url) {
		if (url.startsWith("javascript:") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// evaluateJavascript runs the script without navigating away from the page.
			evaluateJavascript(url.substring("javascript:".length()), null);
		} else {
			loadUrl(url);
		}
	}
}
