/*
 * A request bean carrying string fields that describe a device, its network type and its user. It
 * inherits the cookie, retry policy and tag behaviour from BaseRequestBean.
 */
package com.galvovo.web.finance.net.bean;

/**
 * 说明：上报设备信息
 */
public class ReportDeviceRequestBean extends BaseRequestBean{

	private String device_id;
	/**
	 * Every field, including the install time, is stored as a String. The format is whatever the
	 * caller passes to the setter, since no conversion happens here.
	 */
	private String installed_time;
	private String uid;
	private String username;
	private String net_type;
	private String identifyID;
	
	public String getDevice_id() {
		return device_id;
	}
	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}
	public String getInstalled_time() {
		return installed_time;
	}
	public void setInstalled_time(String installed_time) {
		this.installed_time = installed_time;
	}
	public String getUid() {
		return uid;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getNet_type() {
		return net_type;
	}
	public void setNet_type(String net_type) {
		this.net_type = net_type;
	}
	public String getIdentifyID() {
		return identifyID;
	}
	public void setIdentifyID(String identifyID) {
		this.identifyID = identifyID;
	}
	
}
