/*
 * Lets callers load URLs and set page and chrome callbacks on a web view host.
 */
package com.galvovo.sdk.component.ui.webview.control;

import com.galvovo.sdk.component.ui.webview.WebViewFragment;

public interface WebViewControl {
	void loadUrl(String url);

	void setPageCallback(WebViewFragment.PageCallback pageCallback);

	void setChromeCallback(WebViewFragment.ChromeCallback chromeCallback);
}
