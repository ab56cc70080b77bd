package com.galvovo.util;

import com.galvovo.sdk.component.ui.dailog.OnDialogClickEvent;
import com.galvovo.sdk.component.ui.dailog.SweetAlertDialog;

/**
 * Dismisses the shared dialog, then calls onConfirm when given, so a dialog that onConfirm opens
 * through AppUtil stays.
 */
class SweetDialogConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    private final OnDialogClickEvent mSweetClickEvent;

    SweetDialogConfirmListener(OnDialogClickEvent sweetClickEvent) {
        mSweetClickEvent = sweetClickEvent;
    }

    /**
     * 确认事件回调
     *
     * @param sweetAlertDialog
     */
    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        AppUtil.dismissSweetDialog();
        if (mSweetClickEvent != null) {
            mSweetClickEvent.onConfirm();
        }
    }
}
