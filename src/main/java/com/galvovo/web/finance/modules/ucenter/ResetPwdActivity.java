/*
 * Final step of password recovery. Phone and code arrive as intent extras, and the user types the
 * new password twice. submitNewPassword posts the phone, code and password to "userResetPassword",
 * and ResetPwdCallback handles the reply. Both inputs are masked password fields capped at 16
 * characters, each with its own ResetPwdTextWatcher.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.galvovo.core.net.api.ResponseListener;
import com.galvovo.sdk.component.click.BaseClickListener;
import com.galvovo.web.finance.R;
import com.galvovo.web.finance.component.BaseActivity;
import com.galvovo.web.finance.component.MyApplication;
import com.galvovo.web.finance.controls.TitleView;
import com.galvovo.web.finance.modules.ucenter.bean.ResetPwdRequestBean;

/**
 * 重置密码页面
 */
public class ResetPwdActivity extends BaseActivity {
	String phone;
	String code;
	TitleView titleView;
	EditText newPwdEdit;
	EditText confirmPwdEdit;
	TextView completeButton;

	@Override
	public void initData(Bundle savedInstanceState) {
		setContentView(R.layout.activity_ucenter_resetpwd);
		titleView = findViewById(R.id.layout_title);

		// 新密码输入框
		newPwdEdit = findViewById(R.id.et_new_pwd);
		confirmPwdEdit = findViewById(R.id.et_new_pwd_again);
		completeButton = findViewById(R.id.tv_complete);

		newPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		confirmPwdEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// LengthFilter stops typing past 16 characters, matching the upper bound checked in
		// submitNewPassword.
		newPwdEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });
		confirmPwdEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(16) });

		phone = this.getIntent().getStringExtra("phone");
		code = this.getIntent().getStringExtra("code");
		initTitle();
	}

	private void initTitle() {
		titleView.setTitle("输入新密码");
		titleView.setLeftClickListener(new ResetPwdFinishListener(this));
		titleView.setLeftImageButton(R.drawable.icon_back);
		titleView.setLeftTextButton("返回");
	}

	/**
	 * 提交验证
	 */
	final void submitNewPassword() {
		String newPwd = newPwdEdit.getText().toString().trim();
		String confirmPwd = confirmPwdEdit.getText().toString().trim();

		// Length is measured after trimming, so "  abc12  " counts as 5 and is rejected; 6 to 16
		// characters pass.
		if (newPwd.length() < 6 || newPwd.length() > 16) {
			showToast("密码长度不一致");
			return;
		}

		if (!confirmPwd.equals(newPwd)) {
			showToast("两次密码不一致");
			return;
		}

		ResponseListener resultCallback = new ResetPwdCallback(this);
		String url = MyApplication.getGlobalConfig().getConfigValue("userResetPassword");
		ResetPwdRequestBean requestBean = new ResetPwdRequestBean();
		requestBean.setCode(code);
		requestBean.setPhone(phone);
		// confirmPwd equals newPwd at this point, so either value gives the same request.
		requestBean.setPassword(confirmPwd);

		getNetService().post(url, requestBean, resultCallback);
	}

	/**
	 * 初始化控件
	 */
	@Override
	public void initView() {
		newPwdEdit.addTextChangedListener(new ResetPwdTextWatcher(this));
		confirmPwdEdit.addTextChangedListener(new ResetPwdTextWatcher(this));
	}

	/**
	 * Created at construction with this activity, before any view is found.
	 */
	BaseClickListener submitClickListener = new ResetPwdSubmitListener(this);

	@Override
	public void initListener() {
	}

	@Override
	public void processMessage(Message msg) {
	}
}
