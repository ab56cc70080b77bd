/*
 * Dismisses the given SharePopup on click. SharePopup attaches it to its whole content view.
 */
package cn.renvario.community.share;

import android.view.View;

class DismissListener implements View.OnClickListener {

    final SharePopup sharePopup;

    DismissListener(SharePopup sharePopup) {
	this.sharePopup = sharePopup;
    }

    @Override
    public void onClick(View v) {
	sharePopup.dismiss();
    }
}
