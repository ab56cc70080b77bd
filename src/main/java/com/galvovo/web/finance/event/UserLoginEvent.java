/*
 * Carries the logged-in UserInfoRecord. EventDispatcher stores it in AppConfig and caches its
 * sessionid, uid and username.
 */
package com.galvovo.web.finance.event;

import android.content.Context;

import com.galvovo.web.finance.modules.ucenter.bean.UserInfoRecord;

/**
 * 用户登录（或注册）成功
 */
public class UserLoginEvent extends AppEvent {

	private UserInfoRecord userInfo;

	public UserLoginEvent(Context context, UserInfoRecord userInfo) {
		super(context);
		this.userInfo = userInfo;
	}

	public UserInfoRecord getUserInfo() {
		return userInfo;
	}
}
