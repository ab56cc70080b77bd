/*
 * Handles the update dialog: confirming starts a download of the update's download URL into a file
 * named rrcj.apk, with the outcome reported to an UpdateDownloadCallback; cancelling does nothing.
 */
package com.galvovo.web.finance;

import com.galvovo.sdk.component.ui.dailog.OnDialogClickEvent;
import com.galvovo.web.finance.controls.ApkDownloader;
import com.galvovo.web.finance.net.bean.UpdateBean;

class UpdateConfirmListener implements OnDialogClickEvent {

    private final UpdateBean updateBean;
    final MainActivity mainActivity;


    UpdateConfirmListener(MainActivity mainActivity, UpdateBean updateBean) {
        this.mainActivity = mainActivity;
        this.updateBean = updateBean;
    }

    @Override
    public void onConfirm() {
        ApkDownloader apkDownloader = new ApkDownloader(mainActivity);
        // The listener is set before downloadApk is called, so the result callback is in place
        // when the download runs.
        apkDownloader.setListener(new UpdateDownloadCallback(this, updateBean));
        apkDownloader.downloadApk(updateBean.getArd_url(), "rrcj.apk");
    }

    @Override
    public void onCancel() {

    }
}
