package com.galvovo.sdk.component.ui.webview;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.webkit.WebView;

import com.galvovo.sdk.component.ui.webview.listener.WebChromeListener;
import com.galvovo.sdk.component.ui.webview.listener.WebClientListener;
import com.galvovo.sdk.component.ui.webview.listener.WebReadyListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A stack of WebViewFragment pages in one container of an activity. The first page is added on
 * its own; every later page goes on the back stack, so the activity's back key pops it.
 */
public class WebContainer {

	private final FragmentManager fragmentManager;
	private final int containerId;
	private final List<WebViewFragment> pages = new ArrayList<WebViewFragment>();
	private WebClientListener webClientListener;
	private WebChromeListener webChromeListener;
	private WebReadyListener webReadyListener;

	public WebContainer(FragmentActivity activity, int containerId) {
		this.fragmentManager = activity.getSupportFragmentManager();
		this.containerId = containerId;
		this.fragmentManager
				.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
					@Override
					public void onBackStackChanged() {
						onPagesPopped();
					}
				});
		WebViewFragment page = createPage();
		this.fragmentManager.beginTransaction().add(containerId, page).commit();
	}

	private WebViewFragment createPage() {
		WebViewFragment page = new WebViewFragment();
		page.setPageCallback(webClientListener);
		page.setChromeCallback(webChromeListener);
		page.setViewListener(new WebViewFragment.ViewListener() {
			@Override
			public void onReset() {
			}

			@Override
			public void onWebViewAttached(WebView webView) {
				if (webReadyListener != null) {
					webReadyListener.onWebViewReady(webView);
				}
			}
		});
		pages.add(page);
		return page;
	}

	// Pages above the back stack's depth were popped: they are released, and the page the stack
	// returned to, whose web view was attached again, gets its title synced.
	private void onPagesPopped() {
		boolean returned = false;
		while (pages.size() > getPageCount()) {
			pages.remove(pages.size() - 1).release();
			returned = true;
		}
		if (returned && webReadyListener != null) {
			webReadyListener.onTitleSync();
		}
	}

	public void openPage(String url) {
		if (webReadyListener != null) {
			webReadyListener.onInit();
		}
		WebViewFragment page = createPage();
		page.loadUrl(url);
		fragmentManager.beginTransaction().replace(containerId, page)
				.addToBackStack(null).commit();
		fragmentManager.executePendingTransactions();
	}

	public void loadPage(String url) {
		WebViewFragment page = getCurrentPage();
		// The reset lets the new page's title through and the load flag loads the url again.
		page.resetWebView(true);
		page.loadUrl(url);
	}

	public void backToPage(int index) {
		if (index < getPageCount() - 1) {
			fragmentManager.popBackStackImmediate(fragmentManager
					.getBackStackEntryAt(index).getId(),
					FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
	}

	public void refresh() {
		WebView webView = getCurrentPage().getWebView();
		if (webView != null) {
			webView.reload();
		}
	}

	public WebViewFragment getCurrentPage() {
		return pages.get(getPageCount() - 1);
	}

	public int getPageCount() {
		// Read from the back stack, which already counts a pop while the page below is shown again.
		return fragmentManager.getBackStackEntryCount() + 1;
	}

	public void setWebViewClient(WebClientListener webViewClient) {
		this.webClientListener = webViewClient;
		for (WebViewFragment page : pages) {
			page.setPageCallback(webViewClient);
		}
	}

	public void setWebChromeListener(WebChromeListener webChromeListener) {
		this.webChromeListener = webChromeListener;
		for (WebViewFragment page : pages) {
			page.setChromeCallback(webChromeListener);
		}
	}

	public void setWebViewListener(WebReadyListener webViewListener) {
		this.webReadyListener = webViewListener;
	}
}
