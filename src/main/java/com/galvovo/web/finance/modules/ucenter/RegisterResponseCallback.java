/*
 * Completes registration from the server's reply. A code of 0 builds a UserInfoRecord on the
 * activity from the session id and user object, hides the keyboard, adds the username to a JSON
 * list of known accounts in DataCache, toasts success, posts a UserLoginEvent on the default
 * EventBus and finishes the activity. Any other code shows the server message in a dialog, while
 * parse errors and network failures toast a generic network error. The progress dialog is
 * dismissed first on every path.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.galvovo.core.net.NetworkError;
import com.galvovo.core.net.api.ResponseListener;
import com.galvovo.util.AppUtil;
import com.galvovo.util.StringUtil;
import com.galvovo.util.JsonUtil;
import com.galvovo.web.finance.common.DataCache;
import com.galvovo.web.finance.event.UserLoginEvent;
import com.galvovo.web.finance.modules.ucenter.bean.UserInfoRecord;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

class RegisterResponseCallback implements ResponseListener {
    final RegisterSubmitListener submitListener;

    RegisterResponseCallback(RegisterSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    @Override
    public void onSuccess(String json) {
    	AppUtil.dismissProgressDialog();
        try {
            JSONObject res = new JSONObject(json);
            // getString and getInt throw when a key is missing, sending the reply to the catch
            // below; user_sign alone uses optString, which falls back to an empty string.
            if(res.getInt("code") == 0) {
            	JSONObject userObj = res.getJSONObject("user");
            	submitListener.activity.userInfo = new UserInfoRecord();
            	submitListener.activity.userInfo.setSessionid(res.getString("sessionid"));
            	submitListener.activity.userInfo.setUid(userObj.getInt("uid"));
            	submitListener.activity.userInfo.setUser_sign(userObj.optString("user_sign"));
            	submitListener.activity.userInfo.setUsername(userObj.getString("username"));
            	submitListener.activity.userInfo.setRealname(userObj.getString("realname"));
            	submitListener.activity.userInfo.setId_card(userObj.getString("id_card"));
            	submitListener.activity.userInfo.setReal_verify_status(userObj.getString("real_verify_status"));
            	submitListener.activity.userInfo.setCard_bind_status(userObj.getString("card_bind_status"));
            	submitListener.activity.userInfo.setSet_paypwd_status(userObj.getString("set_paypwd_status"));
            	submitListener.activity.userInfo.setIs_novice(userObj.getString("is_novice"));
            	
            	//隐藏输入法面板
        		InputMethodManager imm = (InputMethodManager) submitListener.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        		imm.hideSoftInputFromWindow(submitListener.activity.passwordEdit.getWindowToken(), 0);
        		
        		List<Object> userList;
        		// The cached value is a JSON array of usernames; an empty value starts a fresh
        		// list instead of being parsed.
        		String userListStr = DataCache.getInstance(submitListener.activity).get("userList");
        		if(StringUtil.isEmpty(userListStr)) {
        			userList = new ArrayList<Object>();
        		} else {
        			userList = JsonUtil.parseList(userListStr);
        		}
        		
        		// Adds the name only when absent, so each username appears once: ["a"] plus "a"
        		// stays ["a"], while plus "b" it becomes ["a","b"].
        		if(userList.indexOf(userObj.getString("username"))<0) {
        			userList.add(userObj.getString("username"));
        		}
        		DataCache.getInstance(submitListener.activity).put("userList", JsonUtil.toJson(userList));
        		submitListener.activity.showToast("恭喜您，注册成功！");
        		// Registration is treated as a login: the new record travels with the event, which
        		// uses the application context because the activity is finished on the next line.
        		EventBus.getDefault().post(new UserLoginEvent(submitListener.activity.getApplicationContext(), submitListener.activity.userInfo));
                submitListener.activity.finish();
            } else {
            	// A missing "message" key throws here too and ends in the network-error toast.
            	submitListener.activity.showDialog("提示", res.getString("message"), null, "确定", null);
            }
        } catch (Exception e) {
        	submitListener.activity.showToast("网络出错,请稍候再试");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(NetworkError error) {
        AppUtil.dismissProgressDialog();
        submitListener.activity.showToast("网络出错,请稍候再试");
    }
}
