/*
 * Handles a tap on a remembered account in the multi-user list by logging out and reopening the
 * login screen with that account's phone prefilled. The "accountSwitch" extra on the list's own
 * intent picks the rule: without "1", any pick logs out. With "1", picking the account already
 * signed in does nothing.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galvovo.util.StringUtil;
import com.galvovo.web.finance.event.LogoutEvent;
import com.galvovo.web.finance.component.MyApplication;

import de.greenrobot.event.EventBus;

class AccountItemClickListener implements AdapterView.OnItemClickListener {

	final LoginMoreuserActivity activity;

	AccountItemClickListener(LoginMoreuserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String accountSwitch = activity.getIntent().getStringExtra("accountSwitch");

		// A missing or empty extra counts the same as any value other than "1", so the tapped
		// account is always used for a fresh login.
		if (StringUtil.isEmpty(accountSwitch) || !activity.getIntent().getStringExtra("accountSwitch").equals("1")) {
			EventBus.getDefault().post(new LogoutEvent(activity.getApplicationContext()));
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra("gestureToMain", "1");
			intent.putExtra("toMain", "1");
			intent.putExtra("phone", (String) activity.userList.get(position));
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			activity.finish();
		} else if (!((String) activity.userList.get(position)).equals(MyApplication.getGlobalConfig().getUserInfo().getUsername())) {
			EventBus.getDefault().post(new LogoutEvent(activity.getApplicationContext()));
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra("gestureToMain", "1");
			intent.putExtra("toMain", "1");
			intent.putExtra("phone", (String) activity.userList.get(position));
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			activity.startActivity(intent);
			activity.finish();
		}
	}

}
