/*
 * EditText that shows a clear icon as its right compound drawable and empties the text when a
 * touch is released over that icon. initClearIcon loads the icon, offsets it by 8 dp and starts it
 * hidden. While clearIconOnTyping is set, ClearTextWatcher toggles the icon as the text changes. A
 * ClearFocusChangeListener is installed through super, while listeners passed to this view's own
 * setOnFocusChangeListener are collected in a list rather than installed directly.
 */
package com.galvovo.sdk.component.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.galvovo.res.R;
import com.galvovo.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通过在右侧添加图标、监听事件实现了点击清除文字内容
 */
public class ClearEditText extends EditText {

	public ClearEditText(Context context) {
		this(context, null);
		initListeners();
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
		initListeners();
	}

	public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initClearIcon(context);
		initListeners();
	}

	/** 清除按钮 */
	private Drawable clearIcon;
	/** 删除按钮相对文本框右侧偏离的像素 */
	private int iconOffset = 0;
	/**
	 * When true, onTouchEvent reports every touch as consumed without passing it to EditText, so
	 * stock touch handling such as cursor placement does not run.
	 */
	private boolean bindToCustomKeyboard;//绑定到自定义的键盘对象

	private void initClearIcon(Context context) {

		clearIcon = getResources().getDrawable(R.drawable.icon_edittext_clear);
		iconOffset = DisplayUtil.dpToPx(context, 8);
		// The bounds are shifted left by iconOffset, so the icon is drawn that many pixels in from
		// its normal spot; onTouchEvent subtracts the same offset when it hit-tests.
		clearIcon.setBounds(-iconOffset, 0, clearIcon.getIntrinsicWidth()
				- iconOffset, clearIcon.getIntrinsicHeight());
		// Default visibility is initially false
		setClearIconVisible(false);
		bindToCustomKeyboard = false;//默认为非自定义键盘绑定
	}

	boolean clearIconOnTyping;

	private void initListeners() {
		addTextChangedListener(new ClearTextWatcher(this));
		// Goes through super because this class overrides setOnFocusChangeListener to only record
		// listeners; calling the override would not install this one on the view.
		super.setOnFocusChangeListener(new ClearFocusChangeListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Index 2 of getCompoundDrawables is the right drawable, so this runs only while the clear
		// icon is shown.
		if (event.getAction() == MotionEvent.ACTION_UP
				&& getCompoundDrawables()[2] != null) {
			// Hit test in view coordinates: x must lie between the start of the total right
			// padding and the start of the plain right padding, both moved left by iconOffset. For
			// example, width 300, iconOffset 16, total right padding 60 and right padding 10 give
			// 224 < x < 274.
			boolean touchable = event.getX() > (getWidth() - iconOffset
					- getTotalPaddingRight())
					&& (event.getX() < (getWidth() - iconOffset - getPaddingRight()));
			
			if (touchable) {
				this.setText("");
			}
		}
		// With a custom keyboard bound, the event is reported as handled and never reaches
		// EditText.
		return !bindToCustomKeyboard ? super.onTouchEvent(event) : true;
	}

	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? clearIcon : null;
		// Keeps the left, top and bottom drawables and replaces only the right one; passing null
		// removes the icon.
		setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right,
				getCompoundDrawables()[3]);
	}


	List<OnFocusChangeListener> focusChangeListeners;
	/**
	 * Unlike the normal single-listener setter, each call appends to the list, so repeated calls
	 * (duplicates included) build up. The list is created on first use.
	 */
	@Override
	public void setOnFocusChangeListener(OnFocusChangeListener listener) {
		if (focusChangeListeners == null) {
			focusChangeListeners = new ArrayList<OnFocusChangeListener>();
		}
		focusChangeListeners.add(listener);
	}

	public boolean isBindToCustomKeyboard() {
		return bindToCustomKeyboard;
	}

	public void setBindToCustomKeyboard(boolean bindToCustomKeyboard) {
		this.bindToCustomKeyboard = bindToCustomKeyboard;
	}
}
