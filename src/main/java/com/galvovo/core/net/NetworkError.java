package com.galvovo.core.net;

/**
 * NetworkError
 * 网络错误信息
 */
public class NetworkError {
	
	//服务器错误
	public static final int 	SERVER_ERROR_CODE = 20001;
	public static final String 	SERVER_ERROR_MESSAGE = "服务器出错";
	//连接错误
	public static final int 	CONNECT_ERROR_CODE = 20002;
	public static final String 	CONNECT_ERROR_MESSAGE = "连接出错";
	//请求错误
	public static final int 	REQUEST_ERROR_CODE = 20003;
	public static final String 	REQUEST_ERROR_MESSAGE = "请求出错";
		//连接超时
	public static final int 	TIMEOUT_CODE = 20004;
	public static final String 	TIMEOUT_MESSAGE = "连接超时";
	//未知错误
	public static final int 	UNKNOWN_CODE = 10001;
	public static final String 	UNKNOWN_MESSAGE = "未知错误";
	
	/**
	 * 返回错误码
	 */
	private int code;
	
	/**
	 * 返回错误消息
	 */
	private String message;
	
	/**
	 * 返回数据
	 */
	private String data; 
	
	public NetworkError(){}
	
	public NetworkError(int code, String message){
		this.code = code;
		this.message = message;
	}
	
	/**
	 * @return the code
	 */
	public int getCode() {
		return code;
	}
	/**
	 * @param code the code to set
	 */
	public void setCode(int code) {
		this.code = code;
	}
	/**
	 * @return the message
	 */
	public String getMessage() {
		return message;
	}
	/**
	 * @param message the message to set
	 */
	public void setMessage(String message) {
		this.message = message;
	}
	
	/**
	 * @return the data
	 */
	public String getData() {
		return data;
	}
	/**
	 * @param data the data to set
	 */
	public void setData(String data) {
		this.data = data;
	}
	
}
