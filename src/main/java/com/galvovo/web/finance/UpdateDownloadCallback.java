/*
 * Reports the outcome of an update download on the main screen with a toast. A failed forced
 * upgrade also closes the main screen, so the app is not used without the update.
 */
package com.galvovo.web.finance;

import com.galvovo.web.finance.controls.ApkDownloader;
import com.galvovo.web.finance.net.bean.UpdateBean;

class UpdateDownloadCallback implements ApkDownloader.DownloadListener {

    private final UpdateBean updateBean;
    final UpdateConfirmListener confirmListener;

    UpdateDownloadCallback(UpdateConfirmListener updateConfirmListener, UpdateBean updateBean) {
        this.confirmListener = updateConfirmListener;
        this.updateBean = updateBean;
    }

    @Override
    public void onFailure() {
        // Only an is_force_upgrade value of 1 counts as forced; any other value leaves the screen
        // open.
        if (updateBean.getIs_force_upgrade() == 1) {
            // 强制更新
            confirmListener.mainActivity.showToast("更新失败，请重新尝试");
            confirmListener.mainActivity.finish();
        } else {
            confirmListener.mainActivity.showToast("更新失败");
        }
    }

    @Override
    public void onSuccess() {
        confirmListener.mainActivity.showToast("已更新完成");
    }
}
