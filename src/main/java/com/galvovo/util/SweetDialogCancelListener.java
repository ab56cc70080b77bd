package com.galvovo.util;

import com.galvovo.sdk.component.ui.dailog.OnDialogClickEvent;
import com.galvovo.sdk.component.ui.dailog.SweetAlertDialog;

/**
 * Calls onCancel when given, then dismisses the shared dialog, including any dialog opened from
 * onCancel through AppUtil.
 */
class SweetDialogCancelListener implements SweetAlertDialog.OnSweetClickListener {

    private final OnDialogClickEvent mSweetClickEvent;

    SweetDialogCancelListener(OnDialogClickEvent sweetClickEvent) {
        mSweetClickEvent = sweetClickEvent;
    }

    /**
     * 取消事件回调
     *
     * @param sweetAlertDialog
     */
    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        if (mSweetClickEvent != null) {
            mSweetClickEvent.onCancel();
        }
        AppUtil.dismissSweetDialog();
    }
}
