/*
 * Share data from the web page: question id, link, title, a bbs_share flag and bbs_share_content.
 * Only url and title have setters, so only those two can be changed in code once the object is
 * filled.
 */
package com.galvovo.web.finance.js.bean;

/**
 * 说明：网页 rrcjShare.shareInfo 传来的分享信息
 */
public class ShareBean {

	private String question_id;
	private String url;
	private String title;
	private int bbs_share;
	private String bbs_share_content;
	
	public String getQuestion_id() {
		return question_id;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getBbs_share() {
		return bbs_share;
	}
	public String getBbs_share_content() {
		return bbs_share_content;
	}
	
}
