/*
 * Asks the server to send a voice verification code to the register activity's phone when the
 * dialog is confirmed. Cancelling sends nothing.
 */
package com.galvovo.web.finance.modules.ucenter;

import com.galvovo.sdk.component.ui.dailog.OnDialogClickEvent;
import com.galvovo.util.AppUtil;
import com.galvovo.web.finance.component.MyApplication;
import com.galvovo.web.finance.modules.ucenter.bean.RegisterPhoneRequestBean;

class RegisterSendCodeDialogListener implements OnDialogClickEvent {

	final RegisterPasswordActivity activity;

	RegisterSendCodeDialogListener(RegisterPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		AppUtil.showProgressDialog(activity, "发送验证码...");
		RegisterPhoneRequestBean requestBean = new RegisterPhoneRequestBean();
		requestBean.setPhone(activity.phone);
		// The request URL comes from the global config under "userRegGetAudioCode". The reply is
		// handled by AudioCodeResponseHandler, which reaches the activity through this listener.
		String reqUrl=MyApplication.getGlobalConfig().getConfigValue("userRegGetAudioCode");
		activity.getNetService().post(reqUrl,requestBean,new AudioCodeResponseHandler(this));
		// This second progress call comes after the post has been issued, and the handler's
		// dismiss closes the progress dialog when the reply arrives.
		AppUtil.showProgressDialog(activity, "正在发送...");
	}

	@Override
	public void onCancel() {
	}

}
