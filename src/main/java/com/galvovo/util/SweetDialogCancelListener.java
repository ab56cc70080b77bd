package com.galvovo.util;

import com.galvovo.sdk.component.ui.dailog.OnDialogClickEvent;
import com.galvovo.sdk.component.ui.dailog.SweetAlertDialog;

/**
 * Dismisses the shared dialog, then calls onCancel when given, so a dialog that onCancel opens
 * through AppUtil stays.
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
        AppUtil.dismissSweetDialog();
        if (mSweetClickEvent != null) {
            mSweetClickEvent.onCancel();
        }
    }
}
