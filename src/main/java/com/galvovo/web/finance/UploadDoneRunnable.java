/*
 * Tells the page in the main web view that an upload finished, by calling a page function chosen
 * by the main screen's upload type. Type 1 passes the five attachment fields from the server reply
 * to uploadFileDone. Type 2 calls uploadPortraitFileDone with no arguments, and any other type
 * does nothing. Both handled types set uploadPending, so the next navigation loads directly.
 */
package com.galvovo.web.finance;

import org.json.JSONObject;

import com.galvovo.sdk.component.ui.webview.JsWebView;

class UploadDoneRunnable implements Runnable {
    final UploadResultListener callback;
    private final String deleteUrl;
    private final String attachId;
    private final String thumb;
    private final String attachOrigName;
    private final String attachFileSize;

    UploadDoneRunnable(UploadResultListener callback, String deleteUrl, String attachId, String thumb, String attachOrigName, String attachFileSize) {
        this.callback = callback;
        this.deleteUrl = deleteUrl;
        this.attachId = attachId;
        this.thumb = thumb;
        this.attachOrigName = attachOrigName;
        this.attachFileSize = attachFileSize;
    }

    @Override
    public void run() {
        // Posted through runOnUiThread, because it drives the web view.
        switch (callback.mainActivity.uploadType) {
            case 1:
                // Values come from the server response, so they are quoted as JS string literals
                ((JsWebView) callback.mainActivity.webView).load("javascript:uploadFileDone(" + JSONObject.quote(deleteUrl) + ","
                        + JSONObject.quote(attachId) + "," + JSONObject.quote(thumb) + "," + JSONObject.quote(attachOrigName)
                        + "," + JSONObject.quote(attachFileSize) + ")");
                callback.mainActivity.uploadPending = true;
                break;
            case 2:
                ((JsWebView) callback.mainActivity.webView).load("javascript:uploadPortraitFileDone()");
                callback.mainActivity.uploadPending = true;
            default:
                break;
        }
    }
}
