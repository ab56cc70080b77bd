/*
 * Closes the ShareActivity on click through its onBackPressed, so the close uses the same exit
 * transition.
 */
package cn.renvario.community.share;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final ShareActivity activity;

    CloseClickListener(ShareActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onClick(View view) {
	activity.onBackPressed();
    }
}
