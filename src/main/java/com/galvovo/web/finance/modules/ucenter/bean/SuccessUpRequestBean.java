/*
 * Parameters that report a successful share: activity_id, activity_url and share_platform, all
 * strings set through setters. The class has no getters, and the field names keep their
 * underscores.
 */
package com.galvovo.web.finance.modules.ucenter.bean;

import com.galvovo.web.finance.net.bean.BaseRequestBean;

/**
 * 说明：分享成功上报请求参数
 */
public class SuccessUpRequestBean extends BaseRequestBean {

	private String activity_id;
	private String activity_url;
	private String share_platform;
	
	public void setActivity_id(String activity_id) {
		this.activity_id = activity_id;
	}
	public void setActivity_url(String activity_url) {
		this.activity_url = activity_url;
	}
	public void setShare_platform(String share_platform) {
		this.share_platform = share_platform;
	}
	
}
