package com.galvovo.sdk.component.ui.webview;

class DelayedResumeRunnable implements Runnable {
	final WebViewFragment fragment;

	DelayedResumeRunnable(WebViewFragment webViewFragment) {
		this.fragment = webViewFragment;
	}

	@Override
	public void run() {
		// Reads the fragment's WebView when the delayed run fires, not when posted; a release may
		// have destroyed and dropped it by then.
		if (this.fragment.webView != null) {
			this.fragment.webView.resume();
		}
	}
}
