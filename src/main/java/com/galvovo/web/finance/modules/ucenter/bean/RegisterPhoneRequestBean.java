/*
 * Request parameters holding only a phone number, set through setPhone, with no getter.
 */
package com.galvovo.web.finance.modules.ucenter.bean;

import com.galvovo.web.finance.net.bean.BaseRequestBean;

/**
 * 说明：手机号请求参数（注册验证码、语音验证码、用户状态）
 */
public class RegisterPhoneRequestBean extends BaseRequestBean {

	private String phone;
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	
}
