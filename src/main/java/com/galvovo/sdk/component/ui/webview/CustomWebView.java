package com.galvovo.sdk.component.ui.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A JsWebView with JavaScript on that passes its client and chrome events to one OnWebViewEvent and
 * remembers the url of the page last loaded.
 */
public class CustomWebView extends JsWebView {

	private String pageUrl;

	public CustomWebView(Context context) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
	}

	@Override
	public void loadUrl(String url) {
		// A "javascript:" url runs on the current page and is no page of its own.
		if (!url.startsWith("javascript:")) {
			this.pageUrl = url;
		}
		super.loadUrl(url);
	}

	public void loadPage(String url) {
		loadUrl(url);
	}

	public String getLoadUrl() {
		return pageUrl;
	}

	// Posted by WebViewFragment.resetWebView so the view runs again after a reset.
	public void resume() {
		onResume();
	}

	public void setOnWebViewEvent(final OnWebViewEvent event) {
		setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return event.shouldOverrideUrlLoading(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				event.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				event.onPageFinished(view, url);
			}
		});
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				event.onReceivedTitle(title);
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				event.onProgressChanged(view, newProgress);
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					JsResult result) {
				return event.onJsAlert(view, url, message, result);
			}

			@Override
			public boolean onShowFileChooser(WebView webView,
					ValueCallback<Uri[]> filePathCallback,
					FileChooserParams fileChooserParams) {
				return event.onShowFileChooser(webView, filePathCallback,
						fileChooserParams);
			}

			// Older WebViews (before Android 5.0) call these hidden methods instead of
			// onShowFileChooser.
			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				event.onFileChooser(uploadMsg);
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType) {
				event.onFileChooser(uploadMsg);
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType, String capture) {
				event.onFileChooser(uploadMsg);
			}
		});
	}

	/**
	 * Receives every event of the web view's client and chrome client.
	 */
	public interface OnWebViewEvent {
		boolean shouldOverrideUrlLoading(WebView webView, String url);

		void onReceivedTitle(String title);

		void onPageStarted(WebView webView, String url, Bitmap bitmap);

		void onPageFinished(WebView webView, String url);

		void onProgressChanged(WebView view, int newProgress);

		boolean onJsAlert(WebView webView, String url, String message,
				JsResult result);

		void onFileChooser(ValueCallback<Uri> uploadMsg);

		boolean onShowFileChooser(WebView webView,
				ValueCallback<Uri[]> filePathCallback,
				WebChromeClient.FileChooserParams fileChooserParams);
	}
}
