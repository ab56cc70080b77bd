package com.galvovo.util;

import com.galvovo.sdk.component.ui.dailog.OnDialogClickEvent;
import com.galvovo.sdk.component.ui.dailog.SweetAlertDialog;

/**
 * Used by showConfirmDialog. Calls onCancel when given, then dismisses the shared sweet dialog.
 */
class ConfirmDialogCancelListener implements SweetAlertDialog.OnSweetClickListener {

    private final OnDialogClickEvent mSweetClickEvent;

    ConfirmDialogCancelListener(OnDialogClickEvent sweetClickEvent) {
        this.mSweetClickEvent = sweetClickEvent;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        if (mSweetClickEvent != null) {
            mSweetClickEvent.onCancel();
        }
        AppUtil.dismissSweetDialog();
    }
}
