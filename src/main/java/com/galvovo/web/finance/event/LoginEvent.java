/*
 * Posted on EventBus by EventDispatcher: 0 after login, 1 after logout.
 */
package com.galvovo.web.finance.event;

/**
 * 登录状态变化，result 为 0 表示登录成功，其他值表示已退出
 */
public class LoginEvent {

	private int result;

	public LoginEvent(int result) {
		this.result = result;
	}

	public int getResult() {
		return result;
	}
}
