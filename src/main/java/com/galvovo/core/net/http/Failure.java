/*
 * A checked exception that carries a NetworkError through the request path to the listener.
 */
package com.galvovo.core.net.http;

import com.galvovo.core.net.NetworkError;

/**
 * Failure
 * 一次请求失败的原因，带着交给监听者的网络错误
 */
public class Failure extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * 网络错误对象
	 */
	private final NetworkError error;

	public Failure(NetworkError error) {
		// The message is read from the error first, so a null error throws here.
		super(error.getMessage());
		this.error = error;
	}

	/**
	 * @return 网络错误对象
	 */
	public NetworkError getError() {
		return error;
	}
}
