/*
 * Request parameters for asking for a password-reset code: phone and type, set through setters,
 * with no getters.
 */
package com.galvovo.web.finance.modules.ucenter.bean;

import com.galvovo.web.finance.net.bean.BaseRequestBean;

/**
 * 说明：找回密码获取验证码请求参数
 */
public class GetFindPwdVerifyCodeRequestBean extends BaseRequestBean {

	private String phone;
	private String type;
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setType(String type) {
		this.type = type;
	}
	
}
