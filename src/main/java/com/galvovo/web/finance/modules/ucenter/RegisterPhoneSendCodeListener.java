/*
 * Starts registration by requesting an SMS code for the entered phone. The trimmed phone is stored
 * on the activity first so RegisterPhoneCodeCallback can forward it later. Empty and invalid
 * numbers each get their own toast and send nothing. A valid number shows a progress dialog, posts
 * to the path configured as "userRegGetCode", and hides the keyboard.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.galvovo.util.AppUtil;
import com.galvovo.util.StringUtil;
import com.galvovo.web.finance.component.MyApplication;
import com.galvovo.web.finance.modules.ucenter.bean.RegisterPhoneRequestBean;

class RegisterPhoneSendCodeListener implements View.OnClickListener {
    final RegisterPhoneActivity activity;

    RegisterPhoneSendCodeListener(RegisterPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Stored before validation, so the activity's phone field holds the entry even when it is
        // then rejected.
        this.activity.phone = this.activity.phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(this.activity.phone)) {
            this.activity.showToast("手机号码不能为空");
            return;
        } else if (!StringUtil.isValidPhone(this.activity.phone)) {
            this.activity.showToast("手机号码输入不正确");
            return;
        } else {
            AppUtil.showProgressDialog(this.activity, "");
            RegisterPhoneRequestBean requestBean = new RegisterPhoneRequestBean();
            requestBean.setPhone(this.activity.phone);
            String getCodePath = MyApplication.getGlobalConfig().getConfigValue("userRegGetCode");
            // The callback receives this listener rather than the activity and reaches the
            // activity through it; it is what dismisses the progress dialog shown above.
            this.activity.getNetService().post(getCodePath, requestBean, new RegisterPhoneCodeCallback(this));
            //隐藏输入法面板
    		InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    		imm.hideSoftInputFromWindow(this.activity.phoneEdit.getWindowToken(), 0);
            return;
        }
    }
}
