package com.galvovo.util;

import com.galvovo.sdk.component.ui.dailog.OnDialogClickEvent;
import com.galvovo.sdk.component.ui.dailog.SweetAlertDialog;

/**
 * Used by showConfirmDialog. Calls onConfirm when given, then dismisses the shared sweet dialog.
 */
class ConfirmDialogConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    private final OnDialogClickEvent mSweetClickEvent;

    ConfirmDialogConfirmListener(OnDialogClickEvent sweetClickEvent) {
        this.mSweetClickEvent = sweetClickEvent;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        if (mSweetClickEvent != null) {
            mSweetClickEvent.onConfirm();
        }
        AppUtil.dismissSweetDialog();
    }
}
