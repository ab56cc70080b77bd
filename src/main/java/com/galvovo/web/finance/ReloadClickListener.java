/*
 * Reloads the main web view on click and shows a loading dialog. It does nothing until the ready
 * listener has stored the view.
 */
package com.galvovo.web.finance;

import android.view.View;

import com.galvovo.sdk.component.click.BaseClickListener;
import com.galvovo.util.AppUtil;

class ReloadClickListener extends BaseClickListener {
    final MainActivity mainActivity;

    ReloadClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSingleClick(View v) {
        if (mainActivity.webView != null) {
            mainActivity.webView.reload();
            AppUtil.showProgressDialog(mainActivity, "正在加载...");
        }
    }
}
