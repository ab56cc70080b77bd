/*
 * Relays each event from the custom WebView to the page or chrome callback the fragment holds at
 * that moment. It reads the fragment's fields on every call, so callbacks that are set, replaced
 * or cleared later take effect at once. Load events go to the page callback, and title, progress,
 * alert and file-chooser events go to the chrome callback. With no callback set, void events are
 * dropped and boolean hooks return false.
 */
package com.galvovo.sdk.component.ui.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ClientEventForwarder implements CustomWebView.OnWebViewEvent {
	final WebViewFragment fragment;

	ClientEventForwarder(WebViewFragment webViewFragment) {
		this.fragment = webViewFragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		if (this.fragment.pageCallback != null) {
			return this.fragment.pageCallback.shouldOverrideUrlLoading(webView,
					url);
		}
		return false;
	}

	@Override
	public void onReceivedTitle(String title) {
		// Keeps only the first title after the fragment's title is empty: with title "", receiving
		// "Home" stores and forwards it, while a later "Cart" is ignored until resetWebView sets
		// the title back to "".
		if ("".equals(this.fragment.title)) {
			this.fragment.title = title;
			if (this.fragment.chromeCallback != null) {
				this.fragment.chromeCallback
						.onReceivedTitle(this.fragment.title);
			}
		}

	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
		if (this.fragment.pageCallback != null) {
			this.fragment.pageCallback.onPageStarted(webView, url, bitmap);
		}

	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		if (this.fragment.pageCallback != null) {
			this.fragment.pageCallback.onPageFinished(webView, url);
		}
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (this.fragment.chromeCallback != null) {
			this.fragment.chromeCallback.onProgressChanged(view, newProgress);
		}
	}

	@Override
	public boolean onJsAlert(WebView webView, String url, String message,
			JsResult result) {
		if (this.fragment.chromeCallback != null) {
			return this.fragment.chromeCallback.onJsAlert(webView, url,
					message, result);
		}
		return false;
	}

	@Override
	public void onFileChooser(ValueCallback<Uri> uploadMsg) {
		if (this.fragment.chromeCallback != null) {
			this.fragment.chromeCallback.onFileChooser(uploadMsg);
		}
	}

	@Override
	public boolean onShowFileChooser(WebView webView,
			ValueCallback<Uri[]> filePathCallback,
			WebChromeClient.FileChooserParams fileChooserParams) {
		if (this.fragment.chromeCallback != null) {
			return this.fragment.chromeCallback.onShowFileChooser(webView,
					filePathCallback, fileChooserParams);
		}
		return false;
	}
}
