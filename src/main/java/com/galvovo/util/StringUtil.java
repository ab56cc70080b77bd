/*
 * Small string helpers with no shared state. Each one handles null input itself, except format,
 * which takes a primitive time and a pattern.
 */
package com.galvovo.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 字符串工具：判空、手机号校验与掩码、时间格式化
 */
public class StringUtil {

	/**
	 * null 或空串为空
	 */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 大陆手机号：11 位数字，以 1 开头
	 */
	public static boolean isValidPhone(String phone) {
		// matches tests the whole string, so "1" followed by exactly ten digits passes and 12
		// digits fail.
		return phone != null && phone.matches("1\\d{10}");
	}

	/**
	 * 13812345678 显示为 138****5678；不是 11 位的原样返回
	 */
	public static String maskPhone(String phone) {
		if (phone == null || phone.length() != 11) {
			return phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}

	/**
	 * 按 pattern 格式化毫秒时间
	 */
	public static String format(long millis, String pattern) {
		// Builds a new formatter on each call, using the default locale and time zone; an invalid
		// pattern throws IllegalArgumentException.
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}
}
