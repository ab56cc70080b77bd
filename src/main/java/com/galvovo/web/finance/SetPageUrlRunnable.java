/*
 * Task that makes the given URL the community home URL, loads it in the web container and shows a
 * loading dialog; later home-level routing compares against this URL.
 */
package com.galvovo.web.finance;

import com.galvovo.util.AppUtil;

class SetPageUrlRunnable implements Runnable {
    private final String url;
    final MainActivity mainActivity;

    SetPageUrlRunnable(MainActivity mainActivity, String url) {
        this.mainActivity = mainActivity;
        this.url = url;
    }

    @Override
    public void run() {
        mainActivity.communityUrl = url;
        mainActivity.webContainer.loadPage(url);
        AppUtil.showProgressDialog(mainActivity, "正在加载...");
    }
}
