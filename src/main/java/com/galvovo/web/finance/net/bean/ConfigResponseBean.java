/*
 * A config response that adds a bbsUrl string, a ConfigDetailBean (dataUrl) and an UpdateBean
 * (update_msg) to the fields of BaseResponseBean. Each stays null until it is set.
 */
package com.galvovo.web.finance.net.bean;

/**
 * 说明：配置接口返回数据
 */
public class ConfigResponseBean extends BaseResponseBean {

	private String bbsUrl;
	private ConfigDetailBean dataUrl;
	private UpdateBean update_msg;
	
	public String getBbsUrl() {
		return bbsUrl;
	}
	public void setBbsUrl(String bbsUrl) {
		this.bbsUrl = bbsUrl;
	}
	public ConfigDetailBean getDataUrl() {
		return dataUrl;
	}
	public void setDataUrl(ConfigDetailBean dataUrl) {
		this.dataUrl = dataUrl;
	}
	public UpdateBean getUpdate_msg() {
		return update_msg;
	}
	public void setUpdate_msg(UpdateBean update_msg) {
		this.update_msg = update_msg;
	}
	
}
