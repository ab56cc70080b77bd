/*
 * Click listener for the list footer that starts a load-more on the owning PullRefreshListView.
 */
package com.galvovo.sdk.component.ui.pullrefresh;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
    final PullRefreshListView listView;
    FooterClickListener(PullRefreshListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.startLoadMore();
    }
}
