/*
 * A config request that adds a configVersion string to the cookie, retry and tag behaviour of
 * BaseRequestBean.
 */
package com.galvovo.web.finance.net.bean;

/**
 * 说明：配置接口请求参数
 */
public class ConfigRequestBean extends BaseRequestBean {

	private String configVersion;
	
	public String getConfigVersion() {
		return configVersion;
	}
	public void setConfigVersion(String configVersion) {
		this.configVersion = configVersion;
	}
	
}
