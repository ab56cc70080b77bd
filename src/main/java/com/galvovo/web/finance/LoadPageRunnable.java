/*
 * Task that runs the main screen's redirect resolution for one URL, so it can be handed to a
 * thread or handler; any exception is only printed.
 */
package com.galvovo.web.finance;

class LoadPageRunnable implements Runnable {
    private final String url;
    final MainActivity mainActivity;

    LoadPageRunnable(MainActivity mainActivity, String url) {
        this.mainActivity = mainActivity;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            mainActivity.resolveRedirect(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
