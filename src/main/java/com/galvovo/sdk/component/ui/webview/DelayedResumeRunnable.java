package com.galvovo.sdk.component.ui.webview;

class DelayedResumeRunnable implements Runnable {
	final WebViewFragment fragment;

	DelayedResumeRunnable(WebViewFragment webViewFragment) {
		this.fragment = webViewFragment;
	}

	@Override
	public void run() {
		// Reads the fragment's WebView when the delayed run fires, not when posted.
		this.fragment.webView.resume();
	}
}
