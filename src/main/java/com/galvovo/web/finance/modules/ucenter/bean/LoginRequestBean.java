/*
 * Login request parameters, username and password, filled through setters. The class exposes no
 * getters and adds nothing else.
 */
package com.galvovo.web.finance.modules.ucenter.bean;

import com.galvovo.web.finance.net.bean.BaseRequestBean;

/**
 * 说明：登录请求参数
 */
public class LoginRequestBean extends BaseRequestBean {

	private String username;
	private String password;
	
	public void setUsername(String username) {
		this.username = username;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	
}
