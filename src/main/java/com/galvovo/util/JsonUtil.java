/*
 * Wraps one shared Gson instance for parsing and writing JSON. The parse methods print a parse
 * failure and return null instead of throwing.
 */
package com.galvovo.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON 工具（Gson）
 */
public class JsonUtil {

	/**
	 * Gson instances are thread-safe, so one static instance serves all callers.
	 */
	private static final Gson gson = new Gson();

	/**
	 * 解析失败返回 null
	 */
	public static <T> T fromJson(String json, Class<T> clazz) {
		try {
			return gson.fromJson(json, clazz);
		} catch (JsonParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String toJson(Object object) {
		return gson.toJson(object);
	}

	/**
	 * JSON 数组转 List；null 或解析失败返回 null
	 */
	public static List<Object> parseList(String json) {
		try {
			// The anonymous TypeToken keeps the generic list type. Without a target class, Gson
			// reads JSON numbers as Double.
			return gson.fromJson(json, new TypeToken<List<Object>>() {
			}.getType());
		} catch (JsonParseException e) {
			e.printStackTrace();
			return null;
		}
	}
}
