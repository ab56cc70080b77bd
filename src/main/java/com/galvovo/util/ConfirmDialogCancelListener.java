/*
 * Cancel-button handler for dialogs built by AppUtil.showConfirmDialog; it holds the caller's
 * OnDialogClickEvent, which may be null.
 */
package com.galvovo.util;

import com.galvovo.sdk.component.ui.dailog.OnDialogClickEvent;
import com.galvovo.sdk.component.ui.dailog.SweetAlertDialog;

/**
 * Used by showConfirmDialog. Dismisses the shared sweet dialog, then calls onCancel when given.
 */
class ConfirmDialogCancelListener implements SweetAlertDialog.OnSweetClickListener {

    private final OnDialogClickEvent mSweetClickEvent;

    ConfirmDialogCancelListener(OnDialogClickEvent sweetClickEvent) {
        this.mSweetClickEvent = sweetClickEvent;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // Dismissing first clears AppUtil.sweetDialog, so a dialog that onCancel opens through
        // AppUtil is kept rather than closed.
        AppUtil.dismissSweetDialog();
        if (mSweetClickEvent != null) {
            mSweetClickEvent.onCancel();
        }
    }
}
