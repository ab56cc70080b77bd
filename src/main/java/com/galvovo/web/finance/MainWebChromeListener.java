/*
 * Receives the main web view's browser-chrome events and feeds them into the main screen's state.
 * Titles are rewritten, shown in the title bar and copied into the share data attached to the
 * current page. A JavaScript alert carrying an upload marker stores the post id for a later
 * upload, and file-chooser requests store their callback and open the image picker.
 */
package com.galvovo.web.finance;

import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.galvovo.sdk.component.ui.webview.listener.WebChromeListener;
import com.galvovo.util.Logger;

class MainWebChromeListener implements WebChromeListener {
    final MainActivity mainActivity;

    MainWebChromeListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {

    }

    @Override
    public void onReceivedTitle(String title) {
        // A fixed title fragment is swapped for the app's own name before the title is used below.
        if (title.contains("示例论坛")) {
            title = title.replace("示例论坛", "样板资讯");
        }
        if (title.startsWith("blank.html")) {
            mainActivity.titleView.setText("样板资讯");
            if (mainActivity.shareBean != null) {
                mainActivity.shareBean.setTitle("样板资讯");
                mainActivity.webContainer.getCurrentPage().setTagObject(mainActivity.shareBean);
            }
        } else {
            // The first page always shows the default title; only pages opened on top of it show
            // their own title.
            if (mainActivity.webContainer.getPageCount() > 1) {
                mainActivity.titleView.setText(title);
            } else {
                mainActivity.titleView.setText("样板资讯");
            }
            if (mainActivity.shareBean != null) {
                mainActivity.shareBean.setTitle(title);
                mainActivity.webContainer.getCurrentPage().setTagObject(mainActivity.shareBean);
            }
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        boolean returnValue = false;
        Logger.debug("TAG", "onJsAlert");
        if (message.contains("uploadFilePostId=")) {
            // 17 is the length of "uploadFilePostId=", so everything after its first occurrence
            // becomes the id: "x uploadFilePostId=42" gives "42". Confirming and returning true
            // mark the alert as handled here.
            mainActivity.uploadFilePostId = message.substring(message.indexOf("uploadFilePostId=") + 17);
            result.confirm();
            returnValue = true;
        }
        return returnValue;
    }

    @Override
    public void onFileChooser(ValueCallback<Uri> filePathCallback) {
        mainActivity.fileChooserCallback = filePathCallback;
        mainActivity.openImagePicker(mainActivity.FILE_CHOOSER_REQUEST);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // The array callback is stored apart from the single-URI one, and returning true claims
        // the request.
        mainActivity.fileChooserCallbackLollipop = filePathCallback;
        mainActivity.openImagePicker(mainActivity.FILE_CHOOSER_REQUEST);
        return true;
    }
}
