package com.galvovo.util;

import com.galvovo.sdk.component.ui.dailog.OnDialogClickEvent;
import com.galvovo.sdk.component.ui.dailog.SweetAlertDialog;

/**
 * Calls onConfirm when given, then dismisses the shared dialog, including any dialog opened from
 * onConfirm through AppUtil.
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
        if (mSweetClickEvent != null) {
            mSweetClickEvent.onConfirm();
        }
        AppUtil.dismissSweetDialog();
    }
}
