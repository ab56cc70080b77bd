/*
 * Toggles whether the registration password is shown as plain text or masked, switching the
 * transformation method, the eye icon and the activity's passwordHidden flag together. The cursor
 * is moved to the end of the text around the switch so typing continues after the last character.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.galvovo.web.finance.R;

class PasswordVisibilityListener implements View.OnClickListener {
    final RegisterPasswordActivity activity;

    PasswordVisibilityListener(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // passwordHidden true means the text is currently masked, so this branch reveals it and
        // records the new state.
        if (this.activity.passwordHidden) {
            this.activity.passwordEdit.setSelection(this.activity.passwordEdit.getText().toString().length());
            this.activity.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            this.activity.passwordToggle.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.icon_see_pressed));
            this.activity.passwordHidden = false;
        } else {
            this.activity.passwordEdit.setSelection(this.activity.passwordEdit.getText().toString().length());
            this.activity.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            this.activity.passwordToggle.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.icon_see_unpressed));
            this.activity.passwordHidden = true;
        }
        // Replacing the transformation method may move the cursor, so it is placed at the end once
        // more after the swap.
        this.activity.passwordEdit.setSelection(this.activity.passwordEdit.getText().toString().length());
    }
}
