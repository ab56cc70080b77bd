package com.galvovo.sdk.component.ui.webview.listener;

import com.galvovo.sdk.component.ui.webview.WebViewFragment;

/**
 * The page events of a WebContainer's pages: WebViewFragment's PageCallback.
 */
public interface WebClientListener extends WebViewFragment.PageCallback {
}
