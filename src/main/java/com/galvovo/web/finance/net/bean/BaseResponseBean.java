/*
 * Common part of every response: a message and the data as a raw string, both read-only.
 */
package com.galvovo.web.finance.net.bean;

/**
 * 说明：接口返回数据的公共部分
 */
public class BaseResponseBean {

	private String message;
	private String data;
	
	public String getMessage() {
		return message;
	}
	public String getData() {
		return data;
	}
	
}
