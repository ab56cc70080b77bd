/*
 * Steps the main screen's web container back one page on click, and does nothing while only the
 * first page is open.
 */
package com.galvovo.web.finance;

import android.view.View;

import com.galvovo.sdk.component.click.BaseClickListener;

class BackButtonClickListener extends BaseClickListener {
    final MainActivity mainActivity;

    BackButtonClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSingleClick(View v) {
        if (mainActivity.webContainer.getPageCount() > 1) {
            // With two pages open, going back leaves only the first page, so the back bar is
            // hidden before stepping back.
            if (mainActivity.webContainer.getPageCount() == 2) {
                mainActivity.backLayout.setVisibility(View.GONE);
            }
            mainActivity.onBackPressed();
        }
    }
}
