/*
 * A single shared dispatcher that routes each AppEvent by its concrete type to one handler and
 * ignores unknown types. Login and logout update the user held by the global AppConfig and the
 * DataCache entries. Only after that do they post a LoginEvent on the default EventBus, so that
 * subscribers learn the new state.
 */
package com.galvovo.web.finance.event;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.galvovo.web.finance.common.DataCache;
import com.galvovo.web.finance.component.MyApplication;
import com.galvovo.web.finance.modules.ucenter.LoginActivity;
import com.galvovo.web.finance.modules.ucenter.bean.UserInfoRecord;

import de.greenrobot.event.EventBus;

/**
 * 处理应用事件：登录、退出登录、rrcjapp:// 链接
 */
public class EventDispatcher {

	private static final EventDispatcher instance = new EventDispatcher();

	public static EventDispatcher getInstance() {
		return instance;
	}

	public void dispatch(AppEvent event) {
		if (event instanceof UserLoginEvent) {
			onUserLogin((UserLoginEvent) event);
		} else if (event instanceof LogoutEvent) {
			onLogout((LogoutEvent) event);
		} else if (event instanceof AppSchemeEvent) {
			onAppScheme((AppSchemeEvent) event);
		}
	}

	private void onUserLogin(UserLoginEvent event) {
		UserInfoRecord userInfo = event.getUserInfo();
		MyApplication.getGlobalConfig().setUserInfo(userInfo);
		DataCache cache = DataCache.getInstance(event.getContext());
		// Three keys are cached: sessionid, uid as text (uid 42 becomes "42") and username.
		cache.put("sessionid", userInfo.getSessionid());
		cache.put("uid", String.valueOf(userInfo.getUid()));
		cache.put("username", userInfo.getUsername());
		// Posted after the state is stored, so subscribers that read AppConfig or DataCache see
		// the new user.
		EventBus.getDefault().post(new LoginEvent(0));
	}

	/**
	 * 用户名保留，登录页显示它
	 */
	private void onLogout(LogoutEvent event) {
		MyApplication.getGlobalConfig().setUserInfo(null);
		// Putting null removes sessionid, while uid and username stay in the cache.
		DataCache.getInstance(event.getContext()).put("sessionid", null);
		EventBus.getDefault().post(new LoginEvent(1));
	}

	/**
	 * rrcjapp://login 打开登录页，其他地址不处理
	 */
	private void onAppScheme(AppSchemeEvent event) {
		Uri uri = Uri.parse(event.getUrl());
		if ("login".equals(uri.getHost())) {
			Context context = event.getContext();
			Intent intent = new Intent(context, LoginActivity.class);
			// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
			if (!(context instanceof Activity)) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);
		}
	}
}
