/*
 * Hosts one CustomWebView inside a container layout that is kept across view recreation, and
 * forwards its events through ClientEventForwarder to the page and chrome callbacks set by
 * callers. A URL given to loadUrl is stored and loaded once the WebView exists, guarded by the
 * loading flag. resetWebView clears the title and flag and resumes the WebView later. release
 * notifies the view listener and schedules DestroyRunnable to tear everything down. The window
 * manager is injected on attach and cleared to null during that teardown.
 */
package com.galvovo.sdk.component.ui.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.galvovo.app.R;
import com.galvovo.sdk.component.BaseFragment;
import com.galvovo.sdk.component.ui.webview.control.WebViewControl;
import com.galvovo.util.StringUtil;

import java.lang.reflect.Field;

public class WebViewFragment extends BaseFragment implements WebViewControl {

	CustomWebView webView;
	private String url = "";
	ChromeCallback chromeCallback;
	/**
	 * Set by the first load in loadPendingUrl and cleared only by resetWebView and release, so
	 * further loadUrl calls store their URL without loading it.
	 */
	private boolean loading = false;
	PageCallback pageCallback;
	ViewListener viewListener;
	LinearLayout container;
	String title = "";
	private Object tag;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Passes the application context's window manager; DestroyRunnable later passes null to
		// clear it.
		injectWindowManager((WindowManager) activity.getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE));
	}

	public Object getTagObject() {
		return tag;
	}

	public void setTagObject(Object tag) {
		this.tag = tag;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void resetWebView(Boolean clear) {
		this.title = "";
		this.loading = false;
		if (this.webView != null) {
			// new Handler() binds to the calling thread's looper, so the resume runs there 500 ms
			// later.
			new Handler().postDelayed(new DelayedResumeRunnable(this), 500);
		}
	}

	public WebView getWebView() {
		return webView;
	}

	public void release() {
		this.loading = false;
		if (this.viewListener != null) {
			viewListener.onReset();
		}
		// The teardown runs 1000 ms later on the calling thread's looper, while the listener is
		// told immediately.
		new Handler().postDelayed(new DestroyRunnable(this), 1000);
	}

	private void loadPendingUrl() {
		// Example: loadUrl("a") before onCreateView only stores "a"; onCreateView then loads it
		// and sets loading, and a later loadUrl("b") stores "b" without loading it until a reset.
		if (webView != null && !StringUtil.isEmpty(this.url) && !this.loading) {
			this.loading = true;
			webView.loadUrl(this.url);
		}
	}

	public void setUrl(String url) {
		this.url = url;
		webView.loadUrl(this.url);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// A view can have only one parent, so the kept container is detached from its old parent
		// before being returned again; then the stored title and existing WebView are replayed to
		// the chrome callback and view listener.
		if (this.container != null) {
			if (this.container.getParent() != null) {
				((ViewGroup) this.container.getParent())
						.removeView(this.container);
			}
			if (this.chromeCallback != null) {
				this.chromeCallback.onReceivedTitle(title);
			}
			if (this.viewListener != null) {
				viewListener.onWebViewAttached(webView);
			}
			return this.container;
		} else {
			this.container = (LinearLayout) inflater.inflate(
					R.layout.layout_webview_container, null);
			webView = new CustomWebView(getActivity());
			this.setupWebView();
			this.container.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// Loads any URL stored by loadUrl before the WebView existed.
			this.loadPendingUrl();
			return this.container;
		}
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return this.title;
	}

	private void setupWebView() {
		if (viewListener != null) {
			viewListener.onWebViewAttached(webView);
		}
		webView.setOnWebViewEvent(new ClientEventForwarder(this));
	}

	public interface ViewListener {
		void onReset();

		void onWebViewAttached(WebView webView);
	}

	// Points the WebView config callback's window manager at the given one via reflection
	public void injectWindowManager(WindowManager windowManager) {
		try {
			Class<?> webViewClass = WebView.class;
			// Each getDeclaredField throws when the platform lacks that field; the catch below
			// swallows it, so the call then does nothing.
			Field webViewCoreField = webViewClass
					.getDeclaredField("mWebViewCore");
			Class<?> webViewCoreClass = webViewCoreField.getType();
			Field mBrowserFrameField = webViewCoreClass
					.getDeclaredField("mBrowserFrame");
			Class<?> mBrowserFrameClass = mBrowserFrameField.getType();
			Field sConfigCallbackField = mBrowserFrameClass
					.getDeclaredField("sConfigCallback");
			sConfigCallbackField.setAccessible(true);
			// get(null) reads the static field; when it is null there is no callback object to
			// update.
			Object sConfigCallback = sConfigCallbackField.get(null);
			if (sConfigCallback == null)
				return;
			Class<?> sConfigCallbackClass = sConfigCallbackField.getType();
			Field mWindowManagerField = sConfigCallbackClass
					.getDeclaredField("mWindowManager");
			mWindowManagerField.setAccessible(true);
			mWindowManagerField.set(sConfigCallback, windowManager);
		} catch (Exception e) {
		}
	}

	private void storePageCallback(PageCallback pageCallback) {
		this.pageCallback = pageCallback;
	}

	private void storeChromeCallback(ChromeCallback chromeCallback) {
		this.chromeCallback = chromeCallback;

	}

	@Override
	public void loadUrl(String url) {
		this.url = url;
		this.loadPendingUrl();
	}

	@Override
	public void setPageCallback(PageCallback pageCallback) {
		this.storePageCallback(pageCallback);
	}

	@Override
	public void setChromeCallback(ChromeCallback chromeCallback) {
		this.storeChromeCallback(chromeCallback);
	}

	public void setViewListener(ViewListener viewListener) {
		this.viewListener = viewListener;
	}

	public interface PageCallback {
		void onPageStarted(WebView webView, String url, Bitmap bitmap);

		boolean shouldOverrideUrlLoading(WebView webView, String url);

		void onPageFinished(WebView webView, String url);
	}

	public interface ChromeCallback {
		void onFileChooser(ValueCallback<Uri> uploadMsg);

		void onProgressChanged(WebView view, int newProgress);

		void onReceivedTitle(String title);

		boolean onShowFileChooser(WebView webView,
				ValueCallback<Uri[]> filePathCallback,
				WebChromeClient.FileChooserParams fileChooserParams);

		boolean onJsAlert(WebView webView, String url, String message,
				JsResult result);
	}
}
