/*
 * Opens the user-agreement page in UserAgentActivity, building its URL from the registration
 * activity's agreementUrl with agreementType appended as a type query parameter.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.content.Intent;
import android.view.View;

class OpenAgreementListener implements View.OnClickListener {
    final RegisterPasswordActivity activity;

    OpenAgreementListener(RegisterPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.activity, UserAgentActivity.class);
        // String.valueOf turns a null agreementUrl into "null"; a base of "agree" with type 2
        // gives "agree?type=2".
        intent.putExtra("url", (new StringBuilder(String.valueOf(this.activity.agreementUrl))).append("?type=").append(this.activity.agreementType).toString());
        intent.putExtra("title", "用户使用协议");
        this.activity.startActivity(intent);
    }
}
