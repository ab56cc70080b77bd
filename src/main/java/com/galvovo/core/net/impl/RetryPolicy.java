package com.galvovo.core.net.impl;

import com.galvovo.core.net.http.Failure;

/**
 * RetryPolicy
 * 请求的超时和重试策略
 */
public interface RetryPolicy {

	/**
	 * @return 本次尝试的超时时间(毫秒)
	 */
	public int getCurrentTimeout();

	/**
	 * 准备下一次尝试，没有剩余次数时抛出失败
	 * @param failure 本次尝试的失败
	 * @throws Failure 不再重试
	 */
	public void retry(Failure failure) throws Failure;
}
