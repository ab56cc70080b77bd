/*
 * Configures the main web view once it is ready, and keeps the current page's title and share data
 * in line. When the view is ready, it is stored on the main screen and the app's version tag is
 * appended to its user agent once. The resulting user agent is recorded the first time, and a
 * pending reload is carried out. Title sync applies the same title rewriting the chrome listener
 * uses for received titles.
 */
package com.galvovo.web.finance;

import android.webkit.WebView;

import com.galvovo.sdk.component.ui.webview.listener.WebReadyListener;
import com.galvovo.util.AppUtil;

class MainWebViewListener implements WebReadyListener {
    final MainActivity mainActivity;

    MainWebViewListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onInit() {

    }

    @Override
    public void onWebViewReady(WebView view) {
        mainActivity.webView = view;
        String originalUserAgent = mainActivity.webView.getSettings().getUserAgentString();
        String customUserAgent = " RRCJ/" + AppUtil.getAppVersionName(mainActivity);
        // The contains check keeps repeated ready calls from appending the tag a second time.
        if (!originalUserAgent.contains(customUserAgent)) {
            mainActivity.webView.getSettings().setUserAgentString(originalUserAgent + customUserAgent);
        }
        // Recorded only once, so later ready calls keep the first user agent seen.
        if (mainActivity.userAgent == null) {
            mainActivity.userAgent = mainActivity.webView.getSettings().getUserAgentString();
        }
        // The flag is cleared before reloading so the pending reload runs only once.
        if (mainActivity.reloadPending) {
            mainActivity.reloadPending = false;
            mainActivity.webView.reload();
        }
    }

    @Override
    public void onTitleSync() {
        if (mainActivity.webContainer.getCurrentPage().getTitle().contains("示例论坛")) {
            mainActivity.webContainer.getCurrentPage().setTitle(mainActivity.webContainer.getCurrentPage().getTitle().replace("示例论坛", "样板资讯"));
        }
        if (mainActivity.webContainer.getCurrentPage().getTitle().startsWith("blank.html")) {
            if (mainActivity.shareBean != null) {
                mainActivity.shareBean.setTitle("样板资讯");
                mainActivity.webContainer.getCurrentPage().setTagObject(mainActivity.shareBean);
            }
        } else {
            if (mainActivity.shareBean != null) {
                mainActivity.shareBean.setTitle(mainActivity.webContainer.getCurrentPage().getTitle());
                mainActivity.webContainer.getCurrentPage().setTagObject(mainActivity.shareBean);
            }
        }
    }
}
