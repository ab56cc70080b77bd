/*
 * Toggles the user-agreement checkbox on the registration password screen, swapping its icon and
 * flipping the activity's two agreement flags together. RegisterSubmitListener later reads agreed
 * to decide whether submission may go ahead.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.view.View;

import com.galvovo.web.finance.R;

class AgreementCheckListener implements View.OnClickListener {
    final RegisterPasswordActivity activity;

    AgreementCheckListener(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // notAgreed and agreed are kept as opposites; each branch writes both, so they never
        // disagree after a click.
        if (this.activity.notAgreed) {
            this.activity.agreementCheck.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.icon_check_pressed));
            this.activity.agreed = true;
            this.activity.notAgreed = false;
        } else {
            this.activity.agreementCheck.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.icon_check_empty));
            this.activity.agreed = false;
            this.activity.notAgreed = true;
        }
    }
}
