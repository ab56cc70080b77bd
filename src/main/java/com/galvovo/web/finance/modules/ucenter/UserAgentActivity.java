/*
 * Shows a web page such as the user agreement, loading the URL and title passed as the intent
 * extras "url" and "title" into a WebView under a TitleView with a back button. initData sets up
 * the views, and initView attaches UserAgentFinishListener to the title's left button, relying on
 * titleView having been assigned in initData.
 */
package com.galvovo.web.finance.modules.ucenter;

import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;

import com.galvovo.web.finance.R;
import com.galvovo.web.finance.component.BaseActivity;
import com.galvovo.web.finance.controls.TitleView;

/**
 * 用户协议界面
 */
public class UserAgentActivity extends BaseActivity {
	private WebView webView;
	private TitleView titleView;
	
	@Override
	public void initData(Bundle savedInstanceState) {
		//set layout
		setContentView(R.layout.activity_useragent);
		
		String url = getIntent().getStringExtra("url");
		webView = findViewById(R.id.wv_useragent);
		webView.loadUrl(url);
		
		//titleView
		titleView = findViewById(R.id.title);
		titleView.setTitle(R.string.register_title_2);
		// The title passed in the extra replaces the resource title set on the line above.
		titleView.setTitle(getIntent().getStringExtra("title"));
		titleView.setLeftImageButton(R.drawable.icon_back);
		titleView.setLeftTextButton("返回");
	}

	@Override
	public void processMessage(Message msg) {
		
	}

	@Override
	public void initView() {
		titleView.setLeftClickListener(new UserAgentFinishListener(this));
	}

	@Override
	public void initListener() {
	}
	
}
