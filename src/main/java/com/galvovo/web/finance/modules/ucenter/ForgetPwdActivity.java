/*
 * Password-recovery screen where the user proves ownership of a phone number with an SMS code. If
 * the "phone" extra is valid it is used directly and shown masked; otherwise the number typed in
 * the edit is used. requestVerifyCode posts a "find_pwd" code request, and submit posts the phone
 * and code for verification; the callback classes handle the replies. An SMS content observer
 * posts MSG_CODE_RECEIVED to the activity handler, and processMessage copies the observer's code
 * into the input. onDestroy unregisters the observer and cancels the countdown timer.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovo.core.net.api.ResponseListener;
import com.galvovo.sdk.component.ui.ClearEditText;
import com.galvovo.util.StringUtil;
import com.galvovo.util.ToastHelper;
import com.galvovo.web.finance.R;
import com.galvovo.web.finance.component.BaseActivity;
import com.galvovo.web.finance.component.MyApplication;
import com.galvovo.web.finance.controls.TitleView;
import com.galvovo.web.finance.modules.ucenter.bean.GetFindPwdVerifyCodeRequestBean;
import com.galvovo.web.finance.modules.ucenter.bean.GetFindPwdVerifyRequestBean;

/**
 * 找回登录密码页面
 */
public class ForgetPwdActivity extends BaseActivity {
	/**
	 * Keeps the unmasked number from the intent; the edit shows only the masked form, so both
	 * requests read this field whenever it is valid.
	 */
	String phone = "";

	TitleView titleView;
	ClearEditText phoneEdit;
	ClearEditText realNameEdit;
	ClearEditText idCardEdit;
	EditText verificationEdit;
	TextView verificationButton;
	TextView nextButton;

	private SmsContentObserver smsObserver;
	private CodeCountDownTimer timer;

	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_ucenter_forgetpwd);
		titleView = findViewById(R.id.layout_title);

		// 注册手机号输入框
		phoneEdit = findViewById(R.id.et_back_phone_number);
		realNameEdit = findViewById(R.id.et_back_realname);
		idCardEdit = findViewById(R.id.et_back_idcard);
		verificationEdit = findViewById(R.id.et_back_verification);
		verificationButton = findViewById(R.id.tv_back_verification);
		nextButton = findViewById(R.id.tv_next);
		initTitle();
		// getStringExtra returns null when the extra is absent, and the requests then fall back to
		// the typed number.
		phone = this.getIntent().getStringExtra("phone");
		if (!StringUtil.isEmpty(phone)) {
			phoneEdit.setText(StringUtil.maskPhone(phone));
		}
		// Registration here pairs with the unregister in onDestroy, tying the observer to the
		// activity's lifetime.
		registerSmsObserver();
	}

	private void initTitle() {
		titleView.setTitle("找回登录密码");
		titleView.setLeftClickListener(new ForgetPwdFinishListener(this));
		titleView.setLeftImageButton(R.drawable.icon_back);
		titleView.setLeftTextButton("返回");
	}

	/**
	 * 初始化控件
	 */
	@Override
	public void initView() {
		verificationButton.setOnClickListener(new ForgetPwdRequestCodeListener(this));
		verificationEdit.addTextChangedListener(new ForgetPwdTextWatcher(this));
		nextButton.setOnClickListener(new ForgetPwdSubmitListener(this));
	}

	/**
	 * 提交验证
	 */
	final void submit() {
		String phoneNumber;
		// When phone is valid, the masked text in the edit is never sent.
		if (!StringUtil.isValidPhone(phone)) {
			phoneNumber = phoneEdit.getText().toString();
			if (!StringUtil.isValidPhone(phoneNumber)) {
				ToastHelper.showToast(ForgetPwdActivity.this, "请输入正确的手机号");
				return;
			}
		} else {
			phoneNumber = phone;
		}

		String vcode = verificationEdit.getText().toString().trim();
		// Both branches above already guarantee a valid phoneNumber, so in practice only an empty
		// trimmed code reaches this toast.
		if (!StringUtil.isValidPhone(phoneNumber) || StringUtil.isEmpty(vcode)) {
			ToastHelper.showToast(ForgetPwdActivity.this, "手机号或验证码不正确");
			return;
		}

		ResponseListener resultCallback = new ForgetPwdVerifyCallback(this, phoneNumber, vcode);
		String url = MyApplication.getGlobalConfig().getConfigValue("userVerifyResetPassword");
		GetFindPwdVerifyRequestBean requestBean = new GetFindPwdVerifyRequestBean();
		requestBean.setPhone(phoneNumber);
		requestBean.setCode(vcode);
		// Both requests send the same type "find_pwd".
		requestBean.setType("find_pwd");
		getNetService().post(url, requestBean, resultCallback);
	}

	/**
	 * 获取短信验证码
	 */
	final void requestVerifyCode() {
		String phoneNumber;
		if (!StringUtil.isValidPhone(phone)) {
			phoneNumber = phoneEdit.getText().toString();
			if (!StringUtil.isValidPhone(phoneNumber)) {
				ToastHelper.showToast(ForgetPwdActivity.this, "请输入正确的手机号");
				return;
			}
		} else {
			phoneNumber = phone;
		}

		ResponseListener resultCallback = new ForgetPwdSendCodeCallback(this);
		String url = MyApplication.getGlobalConfig().getConfigValue("userResetPwdCode");
		GetFindPwdVerifyCodeRequestBean requestBean = new GetFindPwdVerifyCodeRequestBean();
		requestBean.setPhone(phoneNumber);
		requestBean.setType("find_pwd");
		getNetService().post(url, requestBean, resultCallback);
	}

	/**
	 * 启动倒计时
	 */
	final void startCountdown() {
		// The button is greyed out and made unclickable before a 60 000 ms timer with 1000 ms
		// ticks starts (60 ticks). The timer field is kept so onDestroy can cancel it.
		verificationButton.setTextColor(getResources().getColor(R.color.global_label_color));
		verificationButton.setClickable(false);
		timer = new CodeCountDownTimer(this, 60000L, 1000L);
		timer.start();
	}

	@Override
	public void initListener() {
	}

	@Override
	public void processMessage(Message msg) {
		switch (msg.what) {
			case SmsContentObserver.MSG_CODE_RECEIVED:
				// The code is read from the observer's field; selection at code.length() puts the
				// cursor after it, for example at position 6 for a 6-digit code.
				verificationEdit.setText(smsObserver.code);
				verificationEdit.setSelection(smsObserver.code.length());
				break;
			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		getContentResolver().unregisterContentObserver(smsObserver);
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 注册验证码短信观察器
	 */
	private void registerSmsObserver() {
		smsObserver = new SmsContentObserver(getHandler());
		getContentResolver().registerContentObserver(smsUri, true, smsObserver);
	}

	/**
	 * Field initializers run at construction, so smsUri is set before initData registers the
	 * observer with it.
	 */
	private Uri smsUri = Uri.parse("content://sms/");
}
