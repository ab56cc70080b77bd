/*
 * Handler task that shows, as a toast, the error message from an upload reply the server marked
 * unsuccessful.
 */
package com.galvovo.web.finance;

class ShowUploadErrorRunnable implements Runnable {
    final UploadResultListener callback;
    private final String message;

    ShowUploadErrorRunnable(UploadResultListener callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        callback.mainActivity.showToast(message);
    }
}
