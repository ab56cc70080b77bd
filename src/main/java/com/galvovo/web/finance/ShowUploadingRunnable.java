/*
 * Handler task that opens the uploading progress dialog when an upload starts; the result handler
 * dismisses it.
 */
package com.galvovo.web.finance;

import com.galvovo.util.AppUtil;

class ShowUploadingRunnable implements Runnable{
    final UploadResultListener callback;

    ShowUploadingRunnable(UploadResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        AppUtil.showProgressDialog(callback.mainActivity,"努力上传中...");
    }
}
