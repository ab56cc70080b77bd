/*
 * Password-reset request parameters: phone, the verification code and the new password, each set
 * through its own setter, with no getters.
 */
package com.galvovo.web.finance.modules.ucenter.bean;

import com.galvovo.web.finance.net.bean.BaseRequestBean;

/**
 * 说明：重置密码请求参数
 */
public class ResetPwdRequestBean extends BaseRequestBean {

	private String phone;
	private String code;
	private String password;
	
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	
}
