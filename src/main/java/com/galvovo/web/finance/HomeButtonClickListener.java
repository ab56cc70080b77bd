/*
 * Returns the main screen to its community home page on click: it hides the back bar, goes back to
 * page index 0, then loads the community URL there.
 */
package com.galvovo.web.finance;

import android.view.View;

import com.galvovo.sdk.component.click.BaseClickListener;

class HomeButtonClickListener extends BaseClickListener {
    final MainActivity mainActivity;

    HomeButtonClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSingleClick(View v) {
        mainActivity.backLayout.setVisibility(View.GONE);
        mainActivity.webContainer.backToPage(0);
        mainActivity.webContainer.loadPage(mainActivity.communityUrl);
    }
}
