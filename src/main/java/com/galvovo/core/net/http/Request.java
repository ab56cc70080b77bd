/*
 * A cancel handle shared between the calling thread and the worker and delivery code, which read
 * its flag.
 */
package com.galvovo.core.net.http;

/**
 * Request
 * 调度器对一次请求的句柄，结果类型为T；cancel(tag)通过它取消请求
 */
public class Request<T> {

	/**
	 * 请求标记
	 */
	private final Object tag;

	/**
	 * 是否已取消
	 */
	private volatile boolean canceled = false;

	public Request(Object tag) {
		this.tag = tag;
	}

	/**
	 * @return 请求标记
	 */
	public Object getTag() {
		return tag;
	}

	/**
	 * 取消请求，之后不再交付任何结果
	 */
	public void cancel() {
		// The flag is volatile, so a worker thread sees the change without taking a lock.
		canceled = true;
	}

	/**
	 * @return 是否已取消
	 */
	public boolean isCanceled() {
		return canceled;
	}
}
