/*
 * Closes the agreement web page screen when the title bar's back button is clicked.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.view.View;

class UserAgentFinishListener implements View.OnClickListener {
    final UserAgentActivity activity;

    UserAgentFinishListener(UserAgentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
