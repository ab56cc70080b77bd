/*
 * Requests an SMS verification code for the register activity's phone when the send button is
 * tapped. It shows a progress dialog until the reply arrives.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.view.View;

import com.galvovo.util.AppUtil;
import com.galvovo.web.finance.component.MyApplication;
import com.galvovo.web.finance.modules.ucenter.bean.RegisterPhoneRequestBean;

class SendCodeClickListener implements View.OnClickListener {

	final RegisterPasswordActivity activity;

	SendCodeClickListener(RegisterPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AppUtil.showProgressDialog(activity, "发送验证码...");
		RegisterPhoneRequestBean requestBean = new RegisterPhoneRequestBean();
		requestBean.setPhone(activity.phone);
		String reqUrl=MyApplication.getGlobalConfig().getConfigValue("userRegGetCode");
		// The URL comes from config key "userRegGetCode". SendCodeResponseHandler receives this
		// listener so that it can reach the activity.
		activity.getNetService().post(reqUrl,requestBean,new SendCodeResponseHandler(this));
	}

}
