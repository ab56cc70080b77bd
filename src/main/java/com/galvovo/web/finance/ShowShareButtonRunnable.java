/*
 * Task that shows the main screen's share button; because it touches a view, it is meant to run on
 * the UI thread.
 */
package com.galvovo.web.finance;

import android.view.View;

class ShowShareButtonRunnable implements Runnable {
    final MainActivity.ShareInfoJavaScriptInterface jsInterface;

    ShowShareButtonRunnable(MainActivity.ShareInfoJavaScriptInterface jsInterface) {
        this.jsInterface = jsInterface;
    }

    @Override
    public void run() {
        jsInterface.mainActivity.shareTextView.setVisibility(View.VISIBLE);
    }
}
