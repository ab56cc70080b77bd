/*
 * Finishes a successful login by building the user record from the reply, posting a login event
 * and closing the login screen. The "user" object is parsed into a UserInfoRecord and given the
 * top-level "sessionid". The username is added once to a JSON list under the "userList" cache key,
 * which the multi-user screen uses as its account list.
 */
package com.galvovo.web.finance.modules.ucenter;

import com.galvovo.core.net.NetworkError;
import com.galvovo.core.net.api.ResponseListener;
import com.galvovo.util.AppUtil;
import com.galvovo.util.StringUtil;
import com.galvovo.util.JsonUtil;
import com.galvovo.web.finance.event.UserLoginEvent;
import com.galvovo.web.finance.common.DataCache;
import com.galvovo.web.finance.modules.ucenter.bean.UserInfoRecord;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResultCallback implements ResponseListener {

	final LoginActivity activity;

	LoginResultCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		AppUtil.dismissProgressDialog();
		try {
			// A missing "sessionid" or "user" key throws JSONException, so the screen shows a
			// toast and stays open, with no event posted.
			JSONObject json = new JSONObject(result);

			// 登录 成功
			// 构造当前用户，并发布事件
			String sessionid = json.getString("sessionid");

			JSONObject userJson = json.getJSONObject("user");

			UserInfoRecord userInfo = JsonUtil.fromJson(userJson.toString(), UserInfoRecord.class);

			userInfo.setSessionid(sessionid);

			// The event is posted before the cached list changes, so listeners see the new user
			// while the list is still unchanged.
			EventBus.getDefault().post(new UserLoginEvent(activity.getApplicationContext(), userInfo));

			// 将用户名加入已登录用户列表
			String userList = DataCache.getInstance(activity).get("userList");
			List<Object> list;
			if (StringUtil.isEmpty(userList)) {
				list = new ArrayList<Object>();
			} else {
				list = JsonUtil.parseList(userList);

			}
			// The list is kept free of duplicates. For example, a cached ["u1"] becomes
			// ["u1","u2"] when u2 logs in, and a login by u1 leaves it as it is.
			if (list.indexOf(userInfo.getUsername()) < 0) {
				list.add(userInfo.getUsername());
			}
			DataCache.getInstance(activity).put("userList", JsonUtil.toJson(list));
			activity.finish();
		} catch (JSONException e) {
			e.printStackTrace();
			activity.showToast("网络出错,请稍候再试");
		}
	}

	@Override
	public void onError(NetworkError error) {
		AppUtil.dismissProgressDialog();
		activity.showToast(error.getMessage());
	}

}
