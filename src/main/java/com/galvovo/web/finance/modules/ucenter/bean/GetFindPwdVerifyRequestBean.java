/*
 * Request parameters for checking a password-reset code: phone, the code entered and type, each
 * set through a setter. The class has no getters.
 */
package com.galvovo.web.finance.modules.ucenter.bean;

import com.galvovo.web.finance.net.bean.BaseRequestBean;

/**
 * 说明：找回密码校验验证码请求参数
 */
public class GetFindPwdVerifyRequestBean extends BaseRequestBean {

	private String phone;
	private String code;
	private String type;
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setType(String type) {
		this.type = type;
	}
	
}
