/*
 * Steers navigation in the main web view and keeps the toolbar in step with it. Custom-scheme
 * links are posted as events on the event bus. Home-level links (redirects, category pages and the
 * community URL) reset the page stack and show the refresh button, while any other link opens as a
 * new page with the back bar. Each page start registers two JavaScript bridges. Each page finish
 * calls the page's getParam function, stores its cookies for uploads and closes the loading
 * dialog.
 */
package com.galvovo.web.finance;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.galvovo.sdk.component.ui.webview.JsWebView;
import com.galvovo.sdk.component.ui.webview.listener.WebClientListener;
import com.galvovo.util.AppUtil;
import com.galvovo.util.StringUtil;
import com.galvovo.util.Logger;
import com.galvovo.web.finance.event.AppSchemeEvent;

import de.greenrobot.event.EventBus;

class MainWebViewClient implements WebClientListener {
    final MainActivity mainActivity;

    MainWebViewClient(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Returning true tells the web view the load is handled here; only the home-level branch
        // returns false.
        boolean returnValue = true;
        if (url.startsWith("rrcjapp://")) {
            mainActivity.backLayout.setVisibility(View.GONE);
            mainActivity.shareTextView.setVisibility(View.GONE);
            mainActivity.refreshButton.setVisibility(View.VISIBLE);

            EventBus.getDefault().post(new AppSchemeEvent(mainActivity, url));
            // After the scheme event is posted, the current page is reloaded in place, because the
            // custom link itself is not loaded.
            view.reload();
        } else {
            AppUtil.showProgressDialog(mainActivity, "正在加载...");
            if (mainActivity.uploadPending) {// 服务上传的时候需要一次性停止跳转
                ((JsWebView) view).load(url);
                // The flag is cleared after one load, so only the first navigation after an upload
                // skips the routing below.
                mainActivity.uploadPending = false;
            } else {
                // Matches the community URL itself, that URL followed by "?/m/", or any URL
                // containing "redirectUrl" or "category_detail".
                if (url.indexOf("redirectUrl") >= 0 || url.indexOf("category_detail") >= 0
                        || mainActivity.communityUrl.equals(url)
                        || (mainActivity.communityUrl + "?/m/").equals(url)
                        ) {
                    mainActivity.backLayout.setVisibility(View.GONE);
                    mainActivity.refreshButton.setVisibility(View.VISIBLE);
                    mainActivity.shareTextView.setVisibility(View.GONE);
                    // With pages stacked, the container goes back to page 0 before loading, so the
                    // home-level page replaces the first one.
                    if (mainActivity.webContainer.getPageCount() > 1) {
                        mainActivity.webContainer.backToPage(0);
                        mainActivity.webContainer.loadPage(url);
                    } else {
                        mainActivity.webContainer.loadPage(url);
                    }
                    returnValue = false;
                } else {
                    mainActivity.shareTextView.setVisibility(View.VISIBLE);
                    mainActivity.refreshButton.setVisibility(View.GONE);
                    mainActivity.backLayout.setVisibility(View.VISIBLE);
                    mainActivity.webContainer.openPage(url);
                    mainActivity.shareTextView.setVisibility(View.GONE);
                    mainActivity.shareTextView.setOnClickListener(new ShareNotAllowedClickListener(this));
                }
            }
        }
        return returnValue;
    }

    public void syncCookies(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        // Only a non-empty cookie replaces the stored upload cookie, so a page without cookies
        // keeps the previous value.
        if (!StringUtil.isEmpty(cookieManager.getCookie(url))) {
            mainActivity.uploadCookie = cookieManager.getCookie(url);
            Logger.debug("TAG", "cookie4Upload updated");
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.debug("TAG", "onPageStarted::" + url);

        // Both bridges are created fresh from the main screen on every page start.
        mainActivity.webView.addJavascriptInterface(mainActivity.new ShareInfoJavaScriptInterface(), "rrcjShare");
        mainActivity.webView.addJavascriptInterface(mainActivity.new UploadFileJavaScriptInterface(), "kdlcUploadFile");
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Logger.debug("TAG", "onPageFinished::" + url);
        ((JsWebView) mainActivity.webView).load("javascript:getParam()");
        syncCookies(url);
        AppUtil.dismissProgressDialog();
    }
}
