/*
 * Gives the timeout for each attempt and decides after each timeout whether another attempt
 * follows. When none does, retry throws the Failure it was given.
 */
package com.galvovo.core.net.impl;

import com.galvovo.core.net.http.Failure;

/**
 * DefaultRetryPolicy
 * 默认重试策略：首次超时initialTimeoutMs，最多重试maxRetries次，每次超时时间按backoffMultiplier增长
 */
public class DefaultRetryPolicy implements RetryPolicy {

	/**
	 * 当前超时时间(毫秒)
	 */
	private int currentTimeoutMs;

	/**
	 * 已重试次数
	 */
	private int currentRetryCount;

	/**
	 * 最多重试次数
	 */
	private final int maxRetries;

	/**
	 * 超时时间增长倍数
	 */
	private final float backoffMultiplier;

	public DefaultRetryPolicy(int initialTimeoutMs, int maxRetries, float backoffMultiplier) {
		this.currentTimeoutMs = initialTimeoutMs;
		this.maxRetries = maxRetries;
		this.backoffMultiplier = backoffMultiplier;
	}

	@Override
	public int getCurrentTimeout() {
		return currentTimeoutMs;
	}

	@Override
	public void retry(Failure failure) throws Failure {
		currentRetryCount++;
		// The timeout grows before the limit is checked. With 2500 ms, a multiplier of 1 and
		// maxRetries of 1, the second attempt gets 5000 ms, and the second timeout throws because
		// the count becomes 2.
		currentTimeoutMs += (int) (currentTimeoutMs * backoffMultiplier);
		if (currentRetryCount > maxRetries) {
			throw failure;
		}
	}
}
