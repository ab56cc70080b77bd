/*
 * Confirm-button handler for dialogs built by AppUtil.showConfirmDialog; it holds the caller's
 * OnDialogClickEvent, which may be null.
 */
package com.galvovo.util;

import com.galvovo.sdk.component.ui.dailog.OnDialogClickEvent;
import com.galvovo.sdk.component.ui.dailog.SweetAlertDialog;

/**
 * Used by showConfirmDialog. Dismisses the shared sweet dialog, then calls onConfirm when given.
 */
class ConfirmDialogConfirmListener implements SweetAlertDialog.OnSweetClickListener {

    private final OnDialogClickEvent mSweetClickEvent;

    ConfirmDialogConfirmListener(OnDialogClickEvent sweetClickEvent) {
        this.mSweetClickEvent = sweetClickEvent;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // Dismissing first clears AppUtil.sweetDialog, so a dialog that onConfirm opens through
        // AppUtil is kept rather than closed.
        AppUtil.dismissSweetDialog();
        if (mSweetClickEvent != null) {
            mSweetClickEvent.onConfirm();
        }
    }
}
