/*
 * Starts the app. Debug builds first list four server environments and use the chosen one's config
 * URL; other builds go straight to the splash layout. It then fetches the remote config with the
 * app version, stores the response and any update info, and keeps the splash up for at least three
 * seconds before proceedToMain. While the stored first flag is unset or true, proceedToMain shows
 * a confirm dialog instead of moving on. Otherwise it registers push and opens the main activity
 * with the update info, then finishes.
 */
package com.galvovo.web.finance;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galvovo.core.net.NetworkError;
import com.galvovo.core.net.api.ResponseListener;
import com.galvovo.util.AppUtil;
import com.galvovo.util.JsonUtil;
import com.galvovo.web.finance.component.BaseActivity;
import com.galvovo.web.finance.component.MyApplication;
import com.galvovo.web.finance.controls.StatusBarHelper;
import com.galvovo.web.finance.net.bean.ConfigRequestBean;
import com.galvovo.web.finance.net.bean.ConfigResponseBean;
import com.galvovo.web.finance.net.bean.UpdateBean;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class SplashAcitivty extends BaseActivity {

	@Override
	public void initData(Bundle bundle) {
		StatusBarHelper.getInstance().withActivity(this).applyStatusBar(R.color.transparent, true);
		
		if(MyApplication.getGlobalConfig().isDebug()) {
			
			ListView serversView = new ListView(this);
			serversView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_expandable_list_item_1, getEnvironmentNames()));
			setContentView(serversView);

			serversView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
			    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
					// Maps the position through getServerUrl, so the list order must match its
					// switch; a position outside 0 to 3 yields an empty URL.
					MyApplication.getGlobalConfig().configUrl = getServerUrl(position);
					
					showSplashScreen();
			    }
			});
		}
		else {
			showSplashScreen();
		}
	}

	@Override
	public void initView() {
	}

	@Override
	public void initListener() {
	}

	@Override
	public void processMessage(Message msg) {
	}
	
	// 启动页屏蔽返回键
	@Override
	public void onBackPressed() {
	}
	
	private List<String> getEnvironmentNames() {
		List<String> environments = new ArrayList<String>();
		environments.add("预发环境");
		environments.add("114外网测试环境");
		environments.add("214内网开发调试");
		environments.add("online线上环境");
		
		return environments;
	}
	
	private String getServerUrl(int position) {
		String  url = "";
		switch(position) {
		case 0: url = "http://pre-api.community-app.example/bbs-app/config"; break;
		case 1: url = "http://203.0.113.114/koudai/frontend/web/bbs-app/config"; break;
		case 2:  url = "http://192.168.39.214/frontend/web/bbs-app/config"; break;
		case 3: url = "http://api.community-app.example/bbs-app/config"; break;
		}
		
		return url;
	}

	UpdateBean updateMessage;

	final void showSplashScreen() {
		setContentView(R.layout.activity_splash);
		
		requestConfig();
	}
	
	private void requestConfig() {
		String requestUrl = MyApplication.config.configUrl;

		// 加载配置请求
		ConfigRequestBean configRequestBean = new ConfigRequestBean();
		
		
		configRequestBean.setConfigVersion(AppUtil.getAppVersionName(this));
	
		final long currentTimeMillis = System.currentTimeMillis();

		getNetService().get(requestUrl,	configRequestBean, new ResponseListener() {

			@Override
			public void onSuccess(String result) {
				try {
					// The config sits under the data key. A reply without it throws JSONException,
					// which shows an error toast and goes straight to proceedToMain, skipping the
					// minimum delay.
					JSONObject responseObject = new JSONObject(result);
					ConfigResponseBean responseBean = JsonUtil.fromJson(responseObject.getJSONObject("data").toString(), ConfigResponseBean.class);
					MyApplication.config.setConfigResponse(responseBean);
					if(responseBean != null && responseBean.getUpdate_msg() != null) {
						updateMessage = responseBean.getUpdate_msg();
					}
					waitForMinimumDelay(currentTimeMillis);
				} catch (JSONException e) {
					showToast("服务器出错");
					e.printStackTrace();
					proceedToMain();
				}
			}

			@Override
			public void onError(NetworkError error) {
				showToast("服务器出错");
				proceedToMain();
			}
		});
	}
	
	private void waitForMinimumDelay(long requestTime) {
		// Three seconds are counted from the request: a reply after 1200 ms waits 1800 ms more,
		// and one after 3500 ms moves on at once.
		if(System.currentTimeMillis() - requestTime > 3*1000) {
			proceedToMain();
		}
		else {
			getHandler().postDelayed(new Runnable() {
				@Override
				public void run() {
					proceedToMain();
				}
			}, (3*1000 - (System.currentTimeMillis() - requestTime)));
		}
		
		// Device reporting happens only after a successful parse, not on either error path.
		MyApplication.instance.reportDevice();
	}

	final void proceedToMain() {

		SharedPreferences sharedPreferences = getSharedPreferences("app_info", Context.MODE_PRIVATE);
		// The flag defaults to true, so with no stored value the confirm dialog is shown and its
		// listener receives the preferences.
		if(!sharedPreferences.getBoolean("first", true)) {
			registerXGPush();
			
			Intent intent = new Intent(this,MainActivity.class);
			// updateMessage stays null when the config had no update info, and MainActivity then
			// shows no update dialog.
			intent.putExtra("updateBean", updateMessage);
			startActivity(intent);
			finish();
		}
		else {
			AppUtil.showConfirmDialog(this, 0, null, "开启消息提醒，随时把握时时理财资讯  不错过每一次有奖活动", null, "确定", new SplashConfirmListener(this, sharedPreferences));
		}
	}
	
	final void registerXGPush() {
		// 注册信鸽推送
		Context context = getApplicationContext();
		XGPushManager.registerPush(context);
		// Below Honeycomb the push service is also started explicitly after registration.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
			
			context.startService(new Intent(context, XGPushService.class));
		}
	}

}
