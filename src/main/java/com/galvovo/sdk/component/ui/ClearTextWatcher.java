/*
 * TextWatcher that, while the edit text's clearIconOnTyping flag is set, shows the clear icon when
 * the text is non-empty and hides it when the text is empty. The other two callbacks do nothing.
 */
package com.galvovo.sdk.component.ui;

import android.text.Editable;
import android.text.TextWatcher;

class ClearTextWatcher implements TextWatcher {
	final ClearEditText editText;

	ClearTextWatcher(ClearEditText editText) {
		this.editText = editText;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (editText.clearIconOnTyping) {
			editText.setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

}
