/*
 * First registration step, where the user types a phone number and taps next. initData finds the
 * views and sets the button margin; initView then attaches the back listener, RegisterPhoneWatcher
 * and RegisterPhoneSendCodeListener, so initData must have run first.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.os.Bundle;
import android.os.Message;
import android.text.TextWatcher;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovo.sdk.component.ui.ClearEditText;
import com.galvovo.util.AppUtil;
import com.galvovo.web.finance.R;
import com.galvovo.web.finance.component.BaseActivity;
import com.galvovo.web.finance.controls.TitleView;

/**
 * 注册填写手机号页面
 */
public class RegisterPhoneActivity extends BaseActivity {
	TextView nextButton;
	String phone;
	private TitleView titleView;
	ClearEditText phoneEdit;

	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_register_phone);
		initViews();
	}

	private void initViews() {
		titleView = findViewById(R.id.title);
		titleView.setTitle("填写手机号");
		titleView.setLeftImageButton(R.drawable.icon_back);
		titleView.setLeftTextButton("返回");

		// 注册手机号输入框
		phoneEdit = findViewById(R.id.et_phone_number);
		nextButton = findViewById(R.id.tv_next);

		RelativeLayout.LayoutParams nextButtonParams = (RelativeLayout.LayoutParams) nextButton.getLayoutParams();
		// 4.4% of screen height: a 1920-px screen gives 84.48, truncated to 84 px.
		nextButtonParams.topMargin = (int) (AppUtil.getScreenHeight(this) * 0.044);
		nextButton.setLayoutParams(nextButtonParams);
	}

	/**
	 * 初始化控件
	 */
	@Override
	public void initView() {
		titleView.setLeftClickListener(new RegisterPhoneFinishListener(this));
		phoneEdit.addTextChangedListener(watcher);
		nextButton.setOnClickListener(new RegisterPhoneSendCodeListener(this));
	}
	/**
	 * Created at construction, so it exists when initView attaches it.
	 */
	private TextWatcher watcher = new RegisterPhoneWatcher(this);
	@Override
	public void initListener() {
	}

	@Override
	public void processMessage(Message msg) {
	}
}
