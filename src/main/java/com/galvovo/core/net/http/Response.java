/*
 * Holds the immutable status and body of one HTTP exchange. It also declares the two callback
 * interfaces: Settable receives either a value or a Failure, and Cancelable receives a cancel
 * request.
 */
package com.galvovo.core.net.http;

/**
 * Response
 * 一次请求的服务器应答：状态码和内容
 */
public class Response {

	/**
	 * 可取消的结果
	 */
	public interface Cancelable {
		public boolean cancel(boolean mayInterruptIfRunning);
	}

	/**
	 * 可设置的结果：成功的值或失败
	 */
	public interface Settable<T> {
		public void set(T value);

		public void setFailure(Failure failure);
	}

	/**
	 * HTTP状态码
	 */
	private final int statusCode;

	/**
	 * 应答内容
	 */
	private final String body;

	/**
	 * The body may be an empty string when the server sent no readable stream.
	 */
	public Response(int statusCode, String body) {
		this.statusCode = statusCode;
		this.body = body;
	}

	/**
	 * @return HTTP状态码
	 */
	public int getStatusCode() {
		return statusCode;
	}

	/**
	 * @return 应答内容
	 */
	public String getBody() {
		return body;
	}
}
