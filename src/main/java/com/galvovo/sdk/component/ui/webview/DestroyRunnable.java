/*
 * Tears down what release scheduled: it empties and drops the container, clears the window manager
 * field and both callbacks, then detaches and destroys the WebView.
 */
package com.galvovo.sdk.component.ui.webview;

import android.view.ViewGroup;

class DestroyRunnable implements Runnable {
	final WebViewFragment fragment;

	DestroyRunnable(WebViewFragment webViewFragment) {
		this.fragment = webViewFragment;
	}

	@Override
	public void run() {
		if (this.fragment.container != null) {
			this.fragment.container.removeAllViews();
			this.fragment.container = null;
		}
		this.fragment.injectWindowManager(null);
		this.fragment.setChromeCallback(null);
		this.fragment.setPageCallback(null);

		if (this.fragment.webView != null) {
			if (this.fragment.webView.getParent() != null)
				((ViewGroup) this.fragment.webView.getParent())
						.removeView(this.fragment.webView);
			this.fragment.webView.removeAllViews();
			this.fragment.webView.destroy();
			// Nulling the fields lets onCreateView build a fresh container and WebView, and makes
			// a pending delayed resume skip.
			this.fragment.webView = null;
		}
	}
}
