/*
 * Data of the logged-in user: session id, numeric uid, name fields, identity data and several
 * status strings. Every field has a setter, but only sessionid, uid and username have getters.
 * Those three are what EventDispatcher caches on login.
 */
package com.galvovo.web.finance.modules.ucenter.bean;

/**
 * 说明：登录用户信息
 */
public class UserInfoRecord {

	private String sessionid;
	/**
	 * An int, so callers that need text convert it; for example, uid 42 is cached as "42".
	 */
	private int uid;
	private String user_sign;
	/**
	 * Unlike sessionid, the cached copy of this value survives logout.
	 */
	private String username;
	private String realname;
	private String id_card;
	private String real_verify_status;
	private String card_bind_status;
	private String set_paypwd_status;
	private String is_novice;
	
	public String getSessionid() {
		return sessionid;
	}
	public void setSessionid(String sessionid) {
		this.sessionid = sessionid;
	}
	public int getUid() {
		return uid;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public void setUser_sign(String user_sign) {
		this.user_sign = user_sign;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
	public void setId_card(String id_card) {
		this.id_card = id_card;
	}
	public void setReal_verify_status(String real_verify_status) {
		this.real_verify_status = real_verify_status;
	}
	public void setCard_bind_status(String card_bind_status) {
		this.card_bind_status = card_bind_status;
	}
	public void setSet_paypwd_status(String set_paypwd_status) {
		this.set_paypwd_status = set_paypwd_status;
	}
	public void setIs_novice(String is_novice) {
		this.is_novice = is_novice;
	}
	
}
