/*
 * Recomputes the login button and password clear button on every text change, and stores the
 * trimmed phone text on the login activity. When the phone field is hidden, only a non-empty
 * password is required. A valid phone is required as well only while that field is visible.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.galvovo.util.StringUtil;
import com.galvovo.web.finance.R;

class LoginInputWatcher implements TextWatcher {

	final LoginActivity activity;

	LoginInputWatcher(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		boolean canLogin = true;
		// This visibility check chooses which rule applies. It does not look at which field fired
		// the change.
		if (activity.phoneEdit.getVisibility() == View.VISIBLE) {

			// Field text is copied on every edit, so the stored phone is always the one shown.
			activity.phone = activity.phoneEdit.getText().toString().trim();

			if (activity.pwdEdit.getText().length() > 0 && StringUtil.isValidPhone(activity.phone)) {
				// The clear button is shown only while the password field has focus.
				if (activity.passwordFocused) {
					activity.clearButton.setVisibility(View.VISIBLE);
				}
			} else {
				// Hiding the clear button here, whatever the focus, keeps it from staying visible
				// once the inputs stop qualifying.
				activity.clearButton.setVisibility(View.INVISIBLE);
				canLogin = false;
			}
		} else {
			// With the phone field hidden, activity.phone is not refreshed, so it keeps whatever
			// value the activity set elsewhere.
			if (activity.pwdEdit.getText().length() > 0) {
				if (activity.passwordFocused) {
					activity.clearButton.setVisibility(View.VISIBLE);
				}
			} else {
				activity.clearButton.setVisibility(View.INVISIBLE);
				canLogin = false;
			}
		}
		// 已输入密码才能登录;输入有效的手机号才能登录
		// 根据文本框内容设置登录按钮的颜色，或监听点击事件
		if (canLogin) {
			activity.loginButton.setBackgroundResource(R.drawable.selector_global_redclickable);
			activity.loginButton.setOnClickListener(activity.loginClickListener);
		} else {
			activity.loginButton.setBackgroundResource(R.drawable.shape_btn_grey);
			activity.loginButton.setClickable(false);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
