/*
 * Handler task that shows the network-error toast when an upload ends with a non-success status.
 */
package com.galvovo.web.finance;

class ShowNetworkErrorTipRunnable implements Runnable{
    final UploadResultListener callback;

    ShowNetworkErrorTipRunnable(UploadResultListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.mainActivity.showToast("网络出错，请稍后重试");
    }
}
