/*
 * Holds a set of named string settings with a plain getter and setter for each. ConfigResponseBean
 * carries one of these as its dataUrl, so whatever fills that response fills these fields.
 */
package com.galvovo.web.finance.net.bean;

public class ConfigDetailBean {

	/**
	 * None of the fields has a default or any checks. Each getter returns null until its setter
	 * runs, and each setter stores its argument exactly as given, including null or an empty
	 * string.
	 */
	private String appDeviceReport;
	private String pageKoudaiBbs;
	private String successUp;
	private String userRegGetCode;
	private String userRegGetAudioCode;
	private String userRegister;
	private String userLogin;
	private String userLogout;
	private String userChangePwd;
	private String userResetPwdCode;
	private String userResetPassword;
	private String userState;
	private String userVerifyResetPassword;
	
	/**
	 * This field follows the same rules as those above it. It is simply set apart from them in the
	 * listing.
	 */
	private String msgpush;
	
	public String getAppDeviceReport() {
		return appDeviceReport;
	}
	public void setAppDeviceReport(String appDeviceReport) {
		this.appDeviceReport = appDeviceReport;
	}
	public String getPageKoudaiBbs() {
		return pageKoudaiBbs;
	}
	public void setPageKoudaiBbs(String pageKoudaiBbs) {
		this.pageKoudaiBbs = pageKoudaiBbs;
	}
	public String getSuccessUp() {
		return successUp;
	}
	public void setSuccessUp(String successUp) {
		this.successUp = successUp;
	}
	public String getUserRegGetCode() {
		return userRegGetCode;
	}
	public void setUserRegGetCode(String userRegGetCode) {
		this.userRegGetCode = userRegGetCode;
	}
	public String getUserRegGetAudioCode() {
		return userRegGetAudioCode;
	}
	public void setUserRegGetAudioCode(String userRegGetAudioCode) {
		this.userRegGetAudioCode = userRegGetAudioCode;
	}
	public String getUserRegister() {
		return userRegister;
	}
	public void setUserRegister(String userRegister) {
		this.userRegister = userRegister;
	}
	public String getUserLogin() {
		return userLogin;
	}
	public void setUserLogin(String userLogin) {
		this.userLogin = userLogin;
	}
	public String getUserLogout() {
		return userLogout;
	}
	public void setUserLogout(String userLogout) {
		this.userLogout = userLogout;
	}
	public String getUserChangePwd() {
		return userChangePwd;
	}
	public void setUserChangePwd(String userChangePwd) {
		this.userChangePwd = userChangePwd;
	}
	public String getUserResetPwdCode() {
		return userResetPwdCode;
	}
	public void setUserResetPwdCode(String userResetPwdCode) {
		this.userResetPwdCode = userResetPwdCode;
	}
	public String getUserResetPassword() {
		return userResetPassword;
	}
	public void setUserResetPassword(String userResetPassword) {
		this.userResetPassword = userResetPassword;
	}
	public String getUserState() {
		return userState;
	}
	public void setUserState(String userState) {
		this.userState = userState;
	}
	public String getUserVerifyResetPassword() {
		return userVerifyResetPassword;
	}
	public void setUserVerifyResetPassword(String userVerifyResetPassword) {
		this.userVerifyResetPassword = userVerifyResetPassword;
	}
	public String getMsgpush() {
		return msgpush;
	}
	public void setMsgpush(String msgpush) {
		this.msgpush = msgpush;
	}
	
}
