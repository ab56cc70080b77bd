/*
 * Runs the community share flow end to end under Robolectric against a local BackendServer. setUp
 * stores the backend's config reply in the static MyApplication.config, and MainActivity uses it
 * to pick the page it loads. mainWithSharePage replays the web view callbacks and the JavaScript
 * call a loaded page would make, then waits until the share button shows. openSheet taps that
 * button, checks the ShareContentBean in the started intent and builds ShareActivity from that
 * intent. The share tests then tap the wechat button and check whether a successUp report reached
 * the backend. The last test checks push registration and the analytics resumed screen, then
 * clears the static user it set.
 */
package com.galvovo.web.finance;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;

import com.galvovo.backend.BackendServer;
import com.galvovo.sdk.component.ui.webview.CustomWebView;
import com.galvovo.util.JsonUtil;
import com.galvovo.web.finance.component.MyApplication;
import com.galvovo.web.finance.modules.ucenter.bean.UserInfoRecord;
import com.galvovo.web.finance.net.bean.ConfigResponseBean;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import cn.renvario.community.CommunityResources;
import cn.renvario.community.share.ShareActivity;
import cn.renvario.community.share.ShareContentBean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShareFlowTest {

	/**
	 * Created in setUp and stopped in tearDown, so each test starts with its own server and its
	 * own recorded requests.
	 */
	private BackendServer server;
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startBackend();
		// stores the config as SplashAcitivty does with the reply of the config URL
		try (InputStream in = new URL(server.configUrl()).openStream()) {
			// The "\\A" delimiter matches only at the start of input, so next() returns the whole
			// reply as one token; on an empty reply next() throws NoSuchElementException.
			String reply = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			// Only the reply's "data" object is mapped to ConfigResponseBean. The config is
			// static, so every activity built later in the test reads it.
			MyApplication.config.setConfigResponse(JsonUtil.fromJson(
					new JSONObject(reply).getJSONObject("data").toString(), ConfigResponseBean.class));
		}
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** MainActivity with the community page loaded and the page's share info handed over. */
	private MainActivity mainWithSharePage() throws Exception {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The page URL is read only after MainActivity has both created its web view and given it
		// a load URL; the poll waits for both.
		AppTestSupport.waitFor(() -> main.webView != null && ((CustomWebView) main.webView).getLoadUrl() != null);
		WebView webView = main.webView;
		String url = ((CustomWebView) webView).getLoadUrl();
		// The expected URL comes from the config stored in setUp, which ties MainActivity's page
		// to the local backend.
		assertEquals(server.url(BackendServer.BBS_INDEX_PATH), url);
		// what the web view does while the page loads: the client hears the start, the page tells its
		// title and its getParam() calls rrcjShare.shareInfo
		shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
		// This title later becomes the share title, which openSheet checks.
		shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "帖子 7 - 示例论坛");
		MainActivity.ShareInfoJavaScriptInterface share =
				(MainActivity.ShareInfoJavaScriptInterface) shadowOf(webView).getJavascriptInterface("rrcjShare");
		// question_id 7 is later sent as activity_id in the report, and bbs_share_content becomes
		// the share content. The test then waits for the share button to become visible.
		share.shareInfo("{\"question_id\":\"7\",\"bbs_share\":1,\"bbs_share_content\":\"帖子 7\"}");
		AppTestSupport.waitFor(() -> main.shareTextView.getVisibility() == View.VISIBLE);
		return main;
	}

	/** Taps the share button and opens the sheet from the intent MainActivity started. */
	private ShareActivity openSheet(MainActivity main) {
		main.shareTextView.performClick();
		// getNextStartedActivity removes the intent from the shadow's queue as it returns it, so
		// each call sees the next start.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), intent.getComponent().getClassName());
		ShareContentBean content = (ShareContentBean) intent.getSerializableExtra("ShareContent");
		assertEquals("帖子 7 - 示例论坛", content.getTitle());
		assertEquals("帖子 7", content.getContent());
		// The target is the page URL with ?fromrrcj=1 appended.
		assertEquals(server.url(BackendServer.BBS_INDEX_PATH) + "?fromrrcj=1", content.getTargetURL());
		// The sheet is built from the same intent, so it reads the same ShareContent extra checked
		// above.
		return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
	}

	@Test
	public void shareToWechatIsReportedToTheBackend() throws Exception {
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		// The next test makes the same tap without this package installed and sees no report.
		shadowOf(context.getPackageManager()).installPackage(wechat);
		ShareActivity sheet = openSheet(mainWithSharePage());

		sheet.findViewById(CommunityResources.IdResources.wechat).performClick();
		// The report arrives on the server from another thread, so the test polls for it before
		// reading the first recorded request.
		AppTestSupport.waitFor(() -> !server.received("successUp").isEmpty());
		BackendServer.RecordedRequest report = server.received("successUp").get(0);
		assertEquals("7", report.param("activity_id"));
		assertEquals("1", report.param("share_platform"));
		// The sheet finishes after the report is sent.
		assertTrue(sheet.isFinishing());
	}

	@Test
	public void shareWithoutTheAppReportsNothingAndClosesTheSheet() throws Exception {
		ShareActivity sheet = openSheet(mainWithSharePage());

		sheet.findViewById(CommunityResources.IdResources.wechat).performClick();
		AppTestSupport.waitFor(sheet::isFinishing);
		// a report would go out from a thread MainActivity's handler starts
		AppTestSupport.waitFor(() -> true);
		// Gives a report sent from a background thread time to reach the server before the test
		// asserts that none arrived.
		Thread.sleep(300);
		assertTrue(server.received("successUp").isEmpty());
	}

	@Test
	public void resumedScreensTellAnalyticsAndMainRegistersPushWithTheUser() {
		UserInfoRecord user = new UserInfoRecord();
		user.setUsername("13800000001");
		MyApplication.config.setUserInfo(user);
		// setup() runs create, start and resume, so push registration and the analytics resume
		// call have happened by the next line. The user is set first so that its username is
		// available as the push account.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(XGPushManager.isRegistered());
		assertEquals("13800000001", XGPushManager.getAccount());
		assertEquals(MainActivity.class.getName(), MobclickAgent.getResumedScreen());
		controller.pause();
		// After pause, no screen is recorded as resumed.
		assertNull(MobclickAgent.getResumedScreen());
		// Clears the static user so that later tests do not start logged in.
		MyApplication.config.setUserInfo(null);
	}
}
