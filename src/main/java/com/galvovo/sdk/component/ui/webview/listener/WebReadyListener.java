package com.galvovo.sdk.component.ui.webview.listener;

import android.webkit.WebView;

/**
 * Told by a WebContainer when a page is opened, when a page's web view is attached and, after the
 * back stack returns to a page, that the page's title may be synced.
 */
public interface WebReadyListener {
	void onInit();

	void onWebViewReady(WebView view);

	void onTitleSync();
}
