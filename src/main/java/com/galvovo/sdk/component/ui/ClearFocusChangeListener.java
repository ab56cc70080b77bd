package com.galvovo.sdk.component.ui;

import android.view.View;

/**
 * ClearEditText's own focus listener: the clear icon shows while focused with text, then the event
 * goes to every listener stored by ClearEditText.setOnFocusChangeListener.
 */
class ClearFocusChangeListener implements View.OnFocusChangeListener {
	final ClearEditText editText;

	ClearFocusChangeListener(ClearEditText editText) {
		this.editText = editText;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		editText.setClearIconVisible(hasFocus && editText.getText().length() > 0);
		if (editText.focusChangeListeners != null) {
			for (View.OnFocusChangeListener listener : editText.focusChangeListeners) {
				listener.onFocusChange(v, hasFocus);
			}
		}
	}
}
