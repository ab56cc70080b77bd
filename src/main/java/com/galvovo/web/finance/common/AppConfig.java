/*
 * Holds app-wide state: whether this is the first launch after install, the server's config
 * response and the logged-in user. Only the launch flag is read from and written to the app_config
 * preferences, in the constructor. The response and the user live in memory and are set by
 * setConfigResponse and setUserInfo. getConfigValue answers null until a response has been set,
 * and isLogin only checks whether a user is set.
 */
package com.galvovo.web.finance.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvovo.web.finance.BuildConfig;
import com.galvovo.web.finance.component.MyApplication;
import com.galvovo.web.finance.modules.ucenter.bean.UserInfoRecord;
import com.galvovo.web.finance.net.bean.ConfigDetailBean;
import com.galvovo.web.finance.net.bean.ConfigResponseBean;

import java.lang.reflect.Field;

/**
 * 全局配置：配置接口地址与返回、首次启动标记、当前登录用户
 */
public class AppConfig {

	/**
	 * 第三方分享的 key，与 ShareConfig 相同的占位值
	 */
	public static String wechatAppId = "YOUR_WECHAT_APP_ID";
	public static String wechatAppSecret = "YOUR_WECHAT_APP_SECRET";
	public static String qqAppId = "YOUR_QQ_APP_ID";
	public static String qqAppKey = "YOUR_QQ_APP_KEY";

	/**
	 * 配置接口地址，默认线上环境
	 */
	public String configUrl = "http://api.community-app.example/bbs-app/config";

	private Context context;
	private boolean firstLaunch;
	private ConfigResponseBean configResponse;
	private UserInfoRecord userInfo;

	public AppConfig(Context context) {
		this.context = context;
		SharedPreferences preferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
		// Computed once per instance: this object keeps reporting true, while a later AppConfig in
		// the same install reads launched as already set.
		firstLaunch = !preferences.getBoolean("launched", false);
		if (firstLaunch) {
			// commit writes synchronously, so the flag is stored before the constructor returns.
			preferences.edit().putBoolean("launched", true).commit();
		}
	}

	public boolean isDebug() {
		return BuildConfig.DEBUG;
	}

	/**
	 * 安装后第一次启动为 true
	 */
	public boolean isFirstLaunch() {
		return firstLaunch;
	}

	public void setConfigResponse(ConfigResponseBean configResponse) {
		this.configResponse = configResponse;
	}

	/**
	 * 按 ConfigDetailBean 的字段名取配置地址，SERVICE_URL_COMMUNITY_KEY 为社区地址 bbsUrl；没有时返回 null
	 */
	public String getConfigValue(String key) {
		if (configResponse == null) {
			return null;
		}
		if ("SERVICE_URL_COMMUNITY_KEY".equals(key)) {
			return configResponse.getBbsUrl();
		}
		ConfigDetailBean detail = configResponse.getDataUrl();
		if (detail == null) {
			return null;
		}
		try {
			// Reflection maps the key to the ConfigDetailBean field with exactly that name, so
			// renaming a field changes which keys resolve.
			Field field = ConfigDetailBean.class.getDeclaredField(key);
			field.setAccessible(true);
			return (String) field.get(detail);
		} catch (NoSuchFieldException e) {
			return null;
		} catch (IllegalAccessException e) {
			return null;
		}
	}

	public String getAppMarket() {
		return MyApplication.getChannelName(context);
	}

	public boolean isLogin() {
		return userInfo != null;
	}

	public UserInfoRecord getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(UserInfoRecord userInfo) {
		this.userInfo = userInfo;
	}
}
