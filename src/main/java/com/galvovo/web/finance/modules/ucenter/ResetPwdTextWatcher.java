/*
 * Keeps the reset-password complete button in step with the two password fields: grey and
 * unclickable while either is empty, red and clickable with the activity's submitClickListener
 * attached once both hold text. Input is not trimmed here, so spaces count as text.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.text.Editable;
import android.text.TextWatcher;

import com.galvovo.util.StringUtil;
import com.galvovo.web.finance.R;

class ResetPwdTextWatcher implements TextWatcher {
    final ResetPwdActivity activity;

    ResetPwdTextWatcher(ResetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    	
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    	String newPwd = activity.newPwdEdit.getText().toString();
    	String confirmPwd = activity.confirmPwdEdit.getText().toString();
    	
        if (StringUtil.isEmpty(newPwd) || StringUtil.isEmpty(confirmPwd)) {
        	activity.completeButton.setBackgroundResource(R.drawable.shape_btn_grey);
        	// The listener stays attached; in the grey state only clickability stops it from
        	// firing.
        	activity.completeButton.setClickable(false);
        } else {
        	activity.completeButton.setBackgroundResource(R.drawable.selector_redbtn_click);
        	activity.completeButton.setClickable(true);
        	// setOnClickListener replaces any earlier listener, so setting it on every edit does
        	// not stack handlers.
        	activity.completeButton.setOnClickListener(activity.submitClickListener);
        }
    }
}
