package com.galvovo.sdk.component.ui.webview.listener;

import com.galvovo.sdk.component.ui.webview.WebViewFragment;

/**
 * The chrome events of a WebContainer's pages: WebViewFragment's ChromeCallback.
 */
public interface WebChromeListener extends WebViewFragment.ChromeCallback {
}
