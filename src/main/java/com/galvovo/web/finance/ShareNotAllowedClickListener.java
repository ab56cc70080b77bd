/*
 * Click handler set on the share button for pages opened as new pages; it only shows a toast
 * saying the page cannot be shared.
 */
package com.galvovo.web.finance;

import android.view.View;

import com.galvovo.sdk.component.click.BaseClickListener;

class ShareNotAllowedClickListener extends BaseClickListener {
    final MainWebViewClient webClient;

    ShareNotAllowedClickListener(MainWebViewClient webClient) {
        this.webClient = webClient;
    }

    @Override
    public void onSingleClick(View v) {
        webClient.mainActivity.showToast("此页面不能分享");
    }
}
