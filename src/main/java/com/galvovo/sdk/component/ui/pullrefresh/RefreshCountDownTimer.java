/*
 * Countdown used for timed refreshes: it ignores ticks and, when the delay runs out, calls
 * onRefresh on the list's refresh listener.
 */
package com.galvovo.sdk.component.ui.pullrefresh;

import android.os.CountDownTimer;

class RefreshCountDownTimer extends CountDownTimer {
    final PullRefreshListView listView;
    RefreshCountDownTimer(PullRefreshListView listView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listView = listView;
    }
    @Override
    public void onTick(long millisUntilFinished) {
    }
    @Override
    public void onFinish() {
        listView.refreshListener.onRefresh();
    }
}
