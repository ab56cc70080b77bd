/*
 * Greys out the login button until the phone field holds a valid phone and the password field is
 * non-empty, then makes it clickable again.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.text.Editable;
import android.text.TextWatcher;

import com.galvovo.util.StringUtil;
import com.galvovo.web.finance.R;

class LoginFieldsWatcher implements TextWatcher {

	final LoginActivity activity;

	LoginFieldsWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String phone = activity.phoneEdit.getText().toString();
		String pwd = activity.pwdEdit.getText().toString();

		// 当手机号有效且密码已填写时，登录按钮可用，否则置灰
		if (!StringUtil.isValidPhone(phone) || StringUtil.isEmpty(pwd)) {
			activity.loginButton.setBackgroundResource(R.drawable.shape_btn_grey);
			activity.loginButton.setClickable(false);
		} else {
			activity.loginButton.setBackgroundResource(R.drawable.selector_global_redclickable);
			// No setClickable(true) is needed, because setOnClickListener makes the view clickable
			// again after the other branch turned that off.
			activity.loginButton.setOnClickListener(activity.loginClickListener);
		}
	}

}
