package com.galvovo.core.net.request;

import com.galvovo.core.net.impl.RetryPolicy;

import java.util.HashMap;
import java.util.Map;

/**
 * BaseRequest 
 * 数据请求对象
 */
public abstract class BaseRequest {

	/**
	 * 请求类名称
	 */
	private String bean_class_name;
	
	
	public BaseRequest() {
		this.bean_class_name = getClass().getName();
	}
	
	/**
	 * 得到请求类名称
	 * @return 请求类名称
	 */
	public String getClassName() {
		return bean_class_name;
	}

	/**
	 * 得到请求的cookie
	 * @return 返回请求cookie
	 */
	public abstract Map<String, String> getCookie();

	/**
	 * 得到请求参数
	 * @return 返回所有请求参数
	 */
	public abstract HashMap<String, String> getParams();
	
	/**
	 * 得到请求重试策略
	 * @return 请求重试策略
	 */
	public abstract RetryPolicy getRetryPolicy();
	
	/**
	 * 得到请求标记
	 * @return 返回请求的标记
	 */
	public abstract Object getTag();
	
	/**
	 * 本请求是否支持缓存 
	 * @return
	 */
	public abstract boolean isSetCache();
}
