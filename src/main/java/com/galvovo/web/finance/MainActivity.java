/*
 * Hosts the main web screen. It loads the community service URL from a background thread, and
 * resolveRedirect follows HTTP redirects before handing the final URL to the main thread. Title
 * bar buttons and web view listeners are wired to a shared web container. Pages call back through
 * two JavaScript bridges: one records an upload type and opens the image picker, whose result
 * onActivityResult checks and passes to the upload manager; the other stores share data, and a
 * later share success arrives as a handler message. Login events reload the page, and launch
 * extras can show an update dialog or report push statistics.
 */
package com.galvovo.web.finance;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovo.util.AppUtil;
import com.galvovo.util.JsonUtil;
import com.galvovo.util.StringUtil;
import com.galvovo.util.Logger;
import com.galvovo.sdk.component.ui.webview.CustomWebView;
import com.galvovo.sdk.component.ui.webview.WebContainer;
import com.galvovo.web.finance.event.LoginEvent;
import com.galvovo.web.finance.upload.UploadManager;
import com.galvovo.web.finance.upload.listener.UploadListener;
import com.galvovo.web.finance.component.BaseActivity;
import com.galvovo.web.finance.component.MyApplication;
import com.galvovo.web.finance.js.bean.ShareBean;
import com.galvovo.web.finance.modules.ucenter.bean.SuccessUpRequestBean;
import com.galvovo.web.finance.net.bean.UpdateBean;
import com.galvovo.web.finance.xgpush.XgPushHelper;
import com.galvovo.web.finance.xgpush.payload.PushPayload;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class MainActivity extends BaseActivity {

	public static final int SHARE_MESSAGE = 0;

	WebView webView;
	String userAgent;
	
	ImageView refreshButton;

	View backLayout;
	TextView titleView;
	TextView backTextView;
	TextView leftTextView;
	TextView shareTextView;
	
	WebContainer webContainer;
	
	String communityUrl;
	
	boolean reloadPending = false;
	
	/**
	 * Set in initData and read through getInstance by outside code, such as the share callback
	 * that posts to this activity's handler.
	 */
	static MainActivity instance;
	
	long lastBackPressTime;
	ShareBean shareBean;
	
	/**
	 * 1 means a post image upload and 2 an avatar upload. A JavaScript call sets it before the
	 * picker opens, and onActivityResult reads it to choose the endpoint and field name.
	 */
	int uploadType = 1;
	/**
	 * Both endpoints are fixed when the class loads, from the global debug flag, so changing that
	 * flag later does not change them.
	 */
	public static String UPLOAD_URL = (MyApplication.getGlobalConfig().isDebug() ?"http://192.168.39.214/bbs/?/publish/ajax/android_upload/":"http://bbs.community-app.example/publish/ajax/android_upload/"); 
	public static String AVATAR_UPLOAD_URL = (MyApplication.getGlobalConfig().isDebug() ? "http://192.168.39.214/bbs/?/people/ajax/android_exchange_avatar/" : "http://bbs.community-app.example/people/ajax/android_exchange_avatar/");
	
	String uploadFilePostId;
	ValueCallback<Uri> fileChooserCallback;
	ValueCallback<Uri[]> fileChooserCallbackLollipop;
	String uploadCookie;
	
	boolean uploadPending;
	int FILE_CHOOSER_REQUEST = 1;
	int PICK_IMAGE_REQUEST = 2;
	
    public static MainActivity getInstance() {
        return instance;
    }

    /**
	 * 异步处理对象
	 */
	private UploadListener uploadCallback = new UploadResultListener(this);

	@Override
	public void initData(Bundle bundle) {
		setContentView(R.layout.activity_main);
		
		instance = this;
		
		backLayout = findViewById(R.id.layout_back);
		refreshButton = findViewById(R.id.iv_refresh);
		shareTextView = findViewById(R.id.tv_share);

		titleView = findViewById(R.id.tv_title);
		backTextView = findViewById(R.id.tv_back);
		leftTextView = findViewById(R.id.tv_left);
		
		communityUrl = MyApplication.config.getConfigValue("SERVICE_URL_COMMUNITY_KEY");
		
		webContainer = new WebContainer(this, R.id.layout_container);
		
		loadServiceUrl(MyApplication.config.getConfigValue("SERVICE_URL_COMMUNITY_KEY"));
		
		EventBus.getDefault().register(this);
		
		// Update info arrives as a serializable extra; when it is absent, no dialog is shown.
		if(getIntent().getSerializableExtra("updateBean") != null) {
			UpdateBean updateBean = (UpdateBean) getIntent().getSerializableExtra("updateBean");
			showUpdateDialog(updateBean);
		}
	}
	
	private void showUpdateDialog(UpdateBean updateBean) {
		// 新版本就提示更新
		if (updateBean.getHas_upgrade() == 1) {
			String negativeString = "取消";
			if (updateBean.getIs_force_upgrade() == 1) {
				// 强制更新不用显示取消按钮
				negativeString = null;
			}
			// The message puts the file size on its first line and the feature notes after it.
			AppUtil.showConfirmDialog(this, 0, "更新提示", "文件大小："
					+ updateBean.getArd_size() + "\r\n"
					+ updateBean.getNew_features(), negativeString, "更新",
					new UpdateConfirmListener(this, updateBean));
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// 信鸽推送统计
		if (!StringUtil.isEmpty(getIntent().getStringExtra("task_id"))) {
			// task_id must hold an integer, since it is parsed with Integer.parseInt and sent as
			// the payload's platform value.
			PushPayload payload = new PushPayload();
			payload.setToken(MyApplication.instance.getVersionName());
			payload.setAccount(MyApplication.getChannelName(this));
			payload.setPlatform(Integer.parseInt(
					getIntent().getStringExtra("task_id")));
			// Removed before the request, so a later onResume on the same intent does not report
			// it again.
			getIntent().removeExtra("task_id");

			AppUtil.showProgressDialog(this, "正在加载...");
			MyApplication.getGlobalNetService().post(MyApplication.config.getConfigValue("msgpush"),
					payload, new PushStatisticCallback(this));
		}
	}
	
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	public void onEventMainThread(LoginEvent event) {
		if(webView != null) {
			// Result 0 reloads through a login-redirect page that returns to the current URL; any
			// other result refreshes the container and marks a reload as pending.
			if(event.getResult() == 0) {
				String redirectUrl = ((CustomWebView) webView).getLoadUrl();
				// 需编码
				try {
					redirectUrl = URLDecoder.decode(redirectUrl, "utf-8");
					redirectUrl = URLEncoder.encode(redirectUrl, "utf-8");
				} catch (Exception e) {
					e.printStackTrace();
				}
				String url = MyApplication.config.getConfigValue("pageKoudaiBbs") + "?redirectUrl=" + redirectUrl;
				((CustomWebView) webView).loadPage(url);
			} else {
				webContainer.refresh();
				reloadPending = true;
			}
		}
	}

	@Override
	public void initView() {
		
		// Uses the views and container set up in initData, so initData must run first.
		initPush();

		backTextView.setOnClickListener(new BackButtonClickListener(this));
		leftTextView.setOnClickListener(new HomeButtonClickListener(this));
		refreshButton.setOnClickListener(new ReloadClickListener(this));
	
		webContainer.setWebViewClient(new MainWebViewClient(this));
		webContainer.setWebViewListener(new MainWebViewListener(this));
		webContainer.setWebChromeListener(new MainWebChromeListener(this));
	}

	@Override
	public void initListener() {
	}

	@Override
	public void processMessage(Message msg) {
		switch (msg.what) {
		case SHARE_MESSAGE:
			SuccessUpRequestBean requestBean = new SuccessUpRequestBean();
			// Needs shareBean set earlier by shareInfo. msg.obj holds the platform index as a
			// string, and the report is sent from a new thread, off the main thread that runs this
			// handler.
			requestBean.setActivity_id(shareBean.getQuestion_id());
			requestBean.setActivity_url(shareBean.getUrl());
			requestBean.setShare_platform((String) msg.obj);
			new Thread(new SuccessUpRunnable(this, requestBean)).start();
			break;

		}
	}
	
	private void initPush() {
		String userName = "";
		if(MyApplication.config.isLogin()) {
			userName = MyApplication.config.getUserInfo().getUsername();
		}
		
		XgPushHelper.getInstance().register(getApplicationContext(), userName);
	}

	@Override
	public void onBackPressed() {
		//判断是否保存了2条或2条以上的浏览记录
		if(webContainer.getPageCount() > 1) {
			// With exactly two pages, going back lands on the first page, so the back and share
			// controls are hidden and refresh is shown again.
			if(webContainer.getPageCount() == 2) {
				backLayout.setVisibility(View.GONE);
				refreshButton.setVisibility(View.VISIBLE);
				shareTextView.setVisibility(View.GONE);
			}
			super.onBackPressed();
		}
		else {
			//如果浏览记录只有1条就询问是否结束应用
			if(System.currentTimeMillis() - lastBackPressTime > 2000) {
				showToast("再次点击返回按钮，退出应用");
				lastBackPressTime = System.currentTimeMillis();
			}
			else {
				finish();
				System.exit(0);
			}
		}
	}
	
	private void loadServiceUrl(String serverUrl) {
		AppUtil.showProgressDialog(this, "正在加载...");
		new Thread(new LoadPageRunnable(this, serverUrl)).start();
	}
	
	/**
	 * Makes one request per hop, sending the web view's user agent and not letting the connection
	 * follow redirects itself, until a response is not 3xx. It does blocking network calls, so it
	 * must run off the main thread.
	 */
	final void resolveRedirect(String locationUrl) {
		try {
			URL url = new URL(locationUrl);

			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();

			connection.setInstanceFollowRedirects(false);
			connection.setConnectTimeout(5000);

			connection.setRequestProperty("User-Agent", userAgent);
			int responseCode = connection.getResponseCode();

			String redirectUrl = connection.getHeaderField("Location");
			
			connection.disconnect();
			
			// Any 3xx counts as a redirect. The Location header is resolved against the current
			// URL, so a relative /next from path /a on host h becomes /next on h.
			if (responseCode / 100 == 3) {
				resolveRedirect(new URL(url, redirectUrl).toString());
			} else {
				runOnUiThread(new SetPageUrlRunnable(this, locationUrl));
			}
		} catch (Exception e) {
			e.printStackTrace();
			runOnUiThread(new SetPageUrlRunnable(this, locationUrl));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(requestCode == FILE_CHOOSER_REQUEST) {
			
			if(fileChooserCallback != null) {
				// The older single-URI callback gets the picked URI, or null on cancel, and is
				// then cleared so it is answered once.
				Uri uri = (data != null && resultCode == Activity.RESULT_OK) ? data.getData() : null;
				if(fileChooserCallback != null) {
					fileChooserCallback.onReceiveValue(uri);
					fileChooserCallback = null;
				}
			}
			
			if(fileChooserCallbackLollipop != null) {
				// The newer callback gets a one-element array on success and an empty array on
				// cancel.
				Uri resultUri = (data != null && resultCode == Activity.RESULT_OK) ? data.getData() : null;
				if(resultUri != null) {
					fileChooserCallbackLollipop.onReceiveValue(new Uri[]{resultUri});
				}
				else {
					fileChooserCallbackLollipop.onReceiveValue(new Uri[]{});
				}
			}
		}
		
		if(requestCode == PICK_IMAGE_REQUEST) {
            
    		if(data == null) {
    			Toast.makeText(this, "请选择图片文件", Toast.LENGTH_SHORT).show();
    		}
    		else {
	    		Uri uri = data.getData();
	    		
	    		if(uri == null) {
	    			Toast.makeText(this, "请选择图片文件", Toast.LENGTH_SHORT).show();
	    		}
	    		else {
	    			String uploadPath;
	                String[] proj = {MediaStore.Images.Media.DATA};
	                Cursor cursor = this.managedQuery(uri, proj, null, null, null);
	                if (cursor != null) {
	                    int column_index = cursor.getColumnIndexOrThrow(proj[0]);
	                    cursor.moveToFirst();
	                    uploadPath = cursor.getString(column_index);
	                    // Below ICS the cursor is closed here; on later versions it is left to
	                    // managedQuery, which ties the cursor to the activity.
	                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
	                        cursor.close();
	                    }
	                }
	                else {
	                	uploadPath = "";
	                }
	                
	                // Only png, jpg and jpeg pass, in all-lower or all-upper case, so photo.Jpg is
	                // rejected; a null path, or the empty path used when no cursor came back, is
	                // rejected too.
	                if(uploadPath == null || (!uploadPath.endsWith(".png") && !uploadPath.endsWith(".PNG") && !uploadPath.endsWith(".jpg") && !uploadPath.endsWith(".JPG") && !uploadPath.endsWith(".jpeg") && !uploadPath.endsWith(".JPEG"))) {
	                	Toast.makeText(this, "请选择JPG或PNG格式文件", Toast.LENGTH_SHORT).show();
	                }
	                else {
	                	UploadManager.getInstance().setCallback(uploadCallback);
	                	
	                	// With a post id the cookie gains a suffix, so cookie a=1 and id 42 give
	                	// a=1;uploadFilePostId=42. Without a web view, only the suffix is sent.
	                	String cookieString = "";
	                	if(webView != null) {
	                		cookieString = uploadCookie;
	                	}
	                	
	                	if(!StringUtil.isEmpty(uploadFilePostId)) {
	                		cookieString += (";uploadFilePostId=" + uploadFilePostId);
	                	}
	                	
	                	switch (uploadType) {
	                	case 1: UploadManager.getInstance().upload(uploadPath, "kdlc_bbs_upload", UPLOAD_URL, cookieString, null); break;
	                	case 2: UploadManager.getInstance().upload(uploadPath, "kdlc_bbs_avatar_upload", AVATAR_UPLOAD_URL, cookieString, null); break;
	                	}
	                }
	    		}
    		}
		}
	}
	
	void openImagePicker(int requestCode) {
		Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(Intent.createChooser(intent, "选择图片"), requestCode);
	}
	
	final class UploadFileJavaScriptInterface {
		
		public UploadFileJavaScriptInterface() {
		}
		
		/**
		 * Bridge methods are not called on the main thread, so the picker is opened through the
		 * activity's handler.
		 */
		@JavascriptInterface
		public void clickToUploadOnAndroid() {
			uploadType = 1;
			
			getHandler().post(new Runnable() {
				@Override
				public void run() {
					openImagePicker(PICK_IMAGE_REQUEST);
				}
			});
		}
		
		@JavascriptInterface
		public void clickToUploadPortraitOnAndroid() {
			Logger.log("TAG", "clickToUploadPortraitOnAndroid");
			uploadType = 2;
			
			getHandler().post(new Runnable() {
				@Override
				public void run() {
					openImagePicker(PICK_IMAGE_REQUEST);
				}
			});
		}
	}
	
	final class ShareInfoJavaScriptInterface {
		final MainActivity mainActivity = MainActivity.this;
		public ShareInfoJavaScriptInterface() {
		}

		@JavascriptInterface
		public void shareInfo(String info) {
			Logger.log("TAG", "info:::" + info);
			// If the JSON parses, the bean takes the current page's title, with one fixed fragment
			// swapped for another, plus the web view's current URL, and is stored as the current
			// page's tag object.
			shareBean = JsonUtil.fromJson(info, ShareBean.class);
			if (shareBean != null) {
				if(webContainer.getCurrentPage().getTitle().contains("示例社区")) {
					webContainer.getCurrentPage().setTitle(webContainer.getCurrentPage().getTitle().replace("示例社区", "示例频道"));
				}
				shareBean.setTitle(webContainer.getCurrentPage().getTitle());
				
				shareBean.setUrl(((CustomWebView) webView).getLoadUrl());
				webContainer.getCurrentPage().setTagObject(shareBean);
				// Only bbs_share 1 shows the share button, and showing it runs on the main thread
				// because this method is called from the bridge.
				if (shareBean.getBbs_share() == 1) {
					runOnUiThread(new ShowShareButtonRunnable(this));
					shareTextView.setOnClickListener(new ShareClickListener(this));
				}
			}
		}
	}

	

}
