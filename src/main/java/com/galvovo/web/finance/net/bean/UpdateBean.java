/*
 * Update info from the config response: upgrade flags, package size, feature text and download
 * URL. Read-only, and Serializable with a fixed serialVersionUID of 1.
 */
package com.galvovo.web.finance.net.bean;

import java.io.Serializable;

/**
 * 说明：版本更新信息（配置接口返回的 update_msg）
 */
public class UpdateBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int has_upgrade;
	private int is_force_upgrade;
	private String ard_size;
	private String new_features;
	private String ard_url;
	
	public int getHas_upgrade() {
		return has_upgrade;
	}
	public int getIs_force_upgrade() {
		return is_force_upgrade;
	}
	public String getArd_size() {
		return ard_size;
	}
	public String getNew_features() {
		return new_features;
	}
	public String getArd_url() {
		return ard_url;
	}
	
}
