/*
 * Runs the main web screen end to end against a local backend started fresh for each test.
 * startMain goes through the splash with the first-run flag off, waits for the config, and builds
 * MainActivity from the intent the splash started. Page loads, titles and link taps are then
 * played by calling the web view's clients directly. Tests cover titles, pages stacked by links
 * and back, redirects, the double-back exit, login, sharing, image upload, a rejected update and a
 * push task. tearDown closes the static dialogs, the activity and the EventBus registration so
 * nothing carries into the next test.
 */
package com.galvovo.web.finance;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galvovo.backend.BackendServer;
import com.galvovo.res.R;
import com.galvovo.util.AppUtil;
import com.galvovo.web.finance.component.MyApplication;
import com.galvovo.web.finance.event.UserLoginEvent;
import com.galvovo.web.finance.modules.ucenter.LoginActivity;
import com.galvovo.web.finance.modules.ucenter.bean.UserInfoRecord;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.security.Permission;
import java.time.Duration;

import de.greenrobot.event.EventBus;

import static com.galvovo.web.finance.AppTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main web screen against the replacement backend; the page's own events are played through the web view's clients. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** The titles of the replacement's pages (index and topic 1). */
	private static final String INDEX_TITLE = "示例论坛";
	/**
	 * The screen is expected to show these titles with the backend's site name replaced by its
	 * own, as the title assertions check.
	 */
	private static final String TOPIC_TITLE = "帖子 1 - 示例论坛";

	private BackendServer server;
	/**
	 * Kept for tearDown; null if the test failed before startMain built the activity.
	 */
	private ActivityController<MainActivity> controller;
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		server = AppTestSupport.startBackend();
	}

	@After
	public void tearDown() {
		// The app's dialogs are static: none may outlive its screen into the next test.
		AppUtil.dismissProgressDialog();
		AppUtil.dismissSweetDialog();
		if (controller != null) {
			// Ends the activity through its whole lifecycle so its own cleanup runs before the
			// backend stops.
			controller.pause().stop().destroy();
		}
		// Removes the registration startBackend added.
		EventBus.getDefault().unregister(MyApplication.instance);
		server.stop();
	}

	/** Runs the splash (not a first run) and starts the MainActivity it asks for, with the community page loaded. */
	private MainActivity startMain(String taskId) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Marks the app as already run so the splash starts MainActivity instead of the first-run
		// path.
		app.getSharedPreferences("app_info", Context.MODE_PRIVATE).edit().putBoolean("first", false).commit();
		SplashAcitivty splash = Robolectric.buildActivity(SplashAcitivty.class).setup().get();
		// The splash fetches the config from the backend; a "msgpush" value shows that it has
		// arrived.
		waitFor(() -> MyApplication.config.getConfigValue("msgpush") != null);
		// Three seconds of looper time let the splash's delayed start of MainActivity happen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Intent intent = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		if (taskId != null) {
			intent.putExtra("task_id", taskId);
		}
		// Resumed once the community page has loaded, so a push task's page opens on top of it.
		controller = Robolectric.buildActivity(MainActivity.class, intent).create().start().postCreate(null);
		main = controller.get();
		// The community page is the backend's BBS index, reached through a redirect; the activity
		// is resumed only after the web view was asked to load it.
		waitFor(() -> main.webView != null
				&& server.url(BackendServer.BBS_INDEX_PATH).equals(shadowOf(main.webView).getLastLoadedUrl()));
		controller.resume().visible();
		return main;
	}

	/** What the web view reports while the current page loads url with the given title. */
	private void pageLoads(String url, String title) {
		// Started, title and finished are called in the order a real load reports them, so the
		// activity's handlers see the same sequence.
		WebView web = main.webView;
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageStarted(web, url, null);
		shadowOf(web).getWebChromeClient().onReceivedTitle(web, title);
		client.onPageFinished(web, url);
	}

	/** A tap on a link of the current page. */
	private boolean tapLink(String url) {
		// True means the activity handled the link itself; false lets the current web view load it
		// in place.
		return shadowOf(main.webView).getWebViewClient().shouldOverrideUrlLoading(main.webView, url);
	}

	@Test
	public void communityPageLoadsThroughRedirectWithTitle() throws Exception {
		startMain(null);
		String index = server.url(BackendServer.BBS_INDEX_PATH);
		// The app asked for the BBS path once and kept the index URL it was redirected to as
		// communityUrl.
		assertEquals(1, server.requestsTo(BackendServer.BBS_PATH).size());
		assertEquals(index, main.communityUrl);

		pageLoads(index, INDEX_TITLE);
		assertEquals("样板资讯", main.titleView.getText().toString());
		// Finishing the page evaluates getParam(), and both JavaScript interfaces are registered
		// on the web view.
		assertEquals("getParam()", shadowOf(main.webView).getLastEvaluatedJavascript());
		assertNotNull(shadowOf(main.webView).getJavascriptInterface("rrcjShare"));
		assertNotNull(shadowOf(main.webView).getJavascriptInterface("kdlcUploadFile"));
	}

	@Test
	public void linkOpensSecondPageAndBackReturns() throws Exception {
		startMain(null);
		String index = server.url(BackendServer.BBS_INDEX_PATH);
		pageLoads(index, INDEX_TITLE);
		WebView first = main.webView;

		String topic = server.url(BackendServer.BBS_TOPIC_PATH + "?id=1");
		// A link to another page is handled by opening a second page in the container, with its
		// own web view.
		assertTrue(tapLink(topic));
		assertEquals(2, main.webContainer.getPageCount());
		assertNotSame(first, main.webView);
		assertEquals(topic, shadowOf(main.webView).getLastLoadedUrl());
		pageLoads(topic, TOPIC_TITLE);
		assertEquals("帖子 1 - 样板资讯", main.titleView.getText().toString());
		assertEquals(View.VISIBLE, main.backLayout.getVisibility());
		// Any page above the first shows back and hides refresh; the first page shows the reverse.
		assertEquals(View.GONE, main.refreshButton.getVisibility());

		// The back text pops the top page, and the first web view returns as the same instance.
		main.backTextView.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, main.webContainer.getPageCount());
		assertSame(first, main.webView);
		assertEquals("样板资讯", main.titleView.getText().toString());
		assertEquals(View.GONE, main.backLayout.getVisibility());
		assertEquals(View.VISIBLE, main.refreshButton.getVisibility());

		// The community page itself loads in place, on the first page.
		assertFalse(tapLink(index));
		assertEquals(1, main.webContainer.getPageCount());

		// The first press only shows the exit toast.
		assertFalse(pressBackExits());
		assertEquals("再次点击返回按钮，退出应用", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		// Moving the last press 2100 ms into the past makes the next press count as a first one
		// again, so it toasts. The press right after it falls inside the window and exits.
		main.lastBackPressTime -= 2100;
		assertFalse(pressBackExits());
		assertTrue(pressBackExits());
		assertTrue(main.isFinishing());
	}

	/** The start page loads after a 301 with a relative Location, on a 404, and as asked when the server can't be reached. */
	@Test
	public void startPageLoadsOnOtherAnswersAndFailures() throws Exception {
		startMain(null);
		// A throwaway server on a free port: /old answers 301 with the relative Location /new, and
		// every other path answers 404 with the same header.
		HttpServer moved = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		moved.createContext("/", exchange -> {
			exchange.getResponseHeaders().set("Location", "/new");
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/old") ? 301 : 404, -1);
			exchange.close();
		});
		moved.start();
		String base = "http://127.0.0.1:" + moved.getAddress().getPort();
		main.resolveRedirect(base + "/old");
		// The relative Location is resolved against the base, then loaded and kept as
		// communityUrl.
		assertEquals(base + "/new", shadowOf(main.webView).getLastLoadedUrl());
		assertEquals(base + "/new", main.communityUrl);

		// With the server stopped the request fails, and the URL is loaded exactly as given.
		moved.stop(0);
		main.resolveRedirect(base + "/old");
		assertEquals(base + "/old", shadowOf(main.webView).getLastLoadedUrl());
	}

	/** Presses back; true when the app then exits (System.exit, stopped here). */
	private boolean pressBackExits() {
		// This manager allows everything except System.exit, which it turns into an exception, so
		// an exit ends only the onBackPressed call. The previous manager is restored in finally.
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			main.onBackPressed();
			return false;
		} catch (SecurityException exit) {
			// Any exit must use status 0.
			assertEquals("exit 0", exit.getMessage());
			return true;
		} finally {
			System.setSecurityManager(previous);
		}
	}

	@Test
	public void loginSchemeOpensLoginAndLoginLoadsRedirect() throws Exception {
		startMain(null);
		String topic = server.url(BackendServer.BBS_TOPIC_PATH + "?id=1");
		tapLink(topic);
		pageLoads(topic, TOPIC_TITLE);
		WebView web = main.webView;
		// Counted before the tap so that the single reload the login link causes can be checked.
		int reloads = shadowOf(web).getReloadInvocations();

		// The app's login scheme is consumed: it starts LoginActivity, reloads the current web
		// view and hides back.
		assertTrue(tapLink("rrcjapp://login"));
		Intent login = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());
		assertEquals(View.GONE, main.backLayout.getVisibility());

		UserInfoRecord user = new UserInfoRecord();
		user.setUid(10001);
		user.setUsername("13800138000");
		user.setSessionid("s1");
		// A login event on the default bus makes the same web view load the backend's login data
		// URL, with the topic URL UTF-8 encoded as redirectUrl.
		EventBus.getDefault().post(new UserLoginEvent(RuntimeEnvironment.getApplication(), user));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(server.dataUrl("pageKoudaiBbs") + "?redirectUrl=" + URLEncoder.encode(topic, "utf-8"),
				shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void shareButtonFollowsPageShareInfo() throws Exception {
		startMain(null);
		String topic = server.url(BackendServer.BBS_TOPIC_PATH + "?id=2");
		tapLink(topic);
		pageLoads(topic, "帖子 2 - 示例论坛");
		// The interface the page calls with its share info as JSON.
		MainActivity.ShareInfoJavaScriptInterface share =
				(MainActivity.ShareInfoJavaScriptInterface) shadowOf(main.webView).getJavascriptInterface("rrcjShare");

		// bbs_share 0 hides the share button, and a click on it then only toasts.
		share.shareInfo("{\"question_id\":\"\",\"bbs_share\":0,\"bbs_share_content\":\"\"}");
		assertEquals(View.GONE, main.shareTextView.getVisibility());
		main.shareTextView.performClick();
		assertEquals("此页面不能分享", ShadowToast.getTextOfLatestToast());

		// bbs_share 1 shows the button, and the current page's URL becomes the share link.
		share.shareInfo("{\"question_id\":\"2\",\"bbs_share\":1,\"bbs_share_content\":\"帖子 2\"}");
		assertEquals(View.VISIBLE, main.shareTextView.getVisibility());
		assertEquals(topic, main.shareBean.getUrl());
	}

	@Test
	public void pageUploadsPickedImage() throws Exception {
		startMain(null);
		// The static upload URL is pointed at the backend before any upload starts.
		MainActivity.UPLOAD_URL = server.uploadUrl();
		String topic = server.url(BackendServer.BBS_TOPIC_PATH + "?id=3");
		tapLink(topic);
		pageLoads(topic, "帖子 3 - 示例论坛");
		WebView web = main.webView;
		MainActivity.UploadFileJavaScriptInterface upload =
				(MainActivity.UploadFileJavaScriptInterface) shadowOf(web).getJavascriptInterface("kdlcUploadFile");

		// A GIF is refused and a cancelled pick toasts; neither uploads, as the single attachment
		// below shows.
		pick(upload, Activity.RESULT_OK, new Intent().setData(galleryImage("anim.gif", "image/gif")));
		assertEquals("请选择JPG或PNG格式文件", ShadowToast.getTextOfLatestToast());
		pick(upload, Activity.RESULT_CANCELED, null);
		assertEquals("请选择图片文件", ShadowToast.getTextOfLatestToast());

		pick(upload, Activity.RESULT_OK, new Intent().setData(galleryImage("photo.jpg", "image/jpeg")));
		// The upload finishes asynchronously; the wait ends once its result has been passed to the
		// page's uploadFileDone.
		waitFor(() -> {
			String js = shadowOf(web).getLastEvaluatedJavascript();
			return js != null && js.startsWith("uploadFileDone(");
		});
		assertEquals(1, server.attachments().size());
		BackendServer.Attachment attachment = server.attachments().get(0);
		assertEquals("kdlc_bbs_upload", attachment.field);
		// The uploaded name keeps the picked file's stem at the start and its .jpg extension at
		// the end; anything may come between them.
		assertTrue(attachment.fileName.startsWith("photo") && attachment.fileName.endsWith(".jpg"));
		assertArrayEquals(server.png(), attachment.content);
		// The page receives the delete URL, the attachment id, the attachment URL, the file name
		// and the byte size, in that order. Each is a JSON string, and the size is quoted as well.
		assertEquals("uploadFileDone(" + JSONObject.quote(server.url(BackendServer.ATTACH_DELETE_PATH + "1")) + ",\"1\","
				+ JSONObject.quote(server.url(BackendServer.ATTACH_PATH + "1")) + "," + JSONObject.quote(attachment.fileName)
				+ ",\"" + server.png().length + "\")", shadowOf(web).getLastEvaluatedJavascript());

		// The page's own navigation after the upload stays on this page, once.
		String next = server.url(BackendServer.BBS_TOPIC_PATH + "?id=4");
		// The first link after the upload loads in the current web view, so the count stays at 2.
		// The next link opens a new page again, making 3.
		tapLink(next);
		assertEquals(2, main.webContainer.getPageCount());
		assertEquals(next, shadowOf(web).getLastLoadedUrl());
		tapLink(server.url(BackendServer.BBS_TOPIC_PATH + "?id=5"));
		assertEquals(3, main.webContainer.getPageCount());
	}

	/** A tap on the page's upload button, answered by the image picker with data. */
	private void pick(MainActivity.UploadFileJavaScriptInterface upload, int resultCode, Intent data) {
		// The page's tap starts a chooser wrapping an ACTION_PICK for any image type; the result
		// is then delivered as if the picker had answered.
		upload.clickToUploadOnAndroid();
		shadowOf(Looper.getMainLooper()).idle();
		Intent chooser = shadowOf(main).getNextStartedActivityForResult().intent;
		Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals("image/*", pick.getType());
		shadowOf(main).receiveResult(chooser, resultCode, data);
	}

	/** An image in the gallery (MediaStore), holding the replacement's PNG bytes. */
	private Uri galleryImage(String name, String mimeType) throws Exception {
		// Inserts a MediaStore row with the given name and MIME type and reads back the file path
		// stored in its DATA column. It then writes the backend's PNG bytes there, so the type the
		// app sees comes from the row and not from the content.
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
		Uri uri = main.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		Cursor cursor = main.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		cursor.moveToFirst();
		File file = new File(cursor.getString(0));
		cursor.close();
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		out.write(server.png());
		out.close();
		return uri;
	}

	@Test
	public void updateWithForeignSignatureIsDeletedAndFails() throws Exception {
		// External storage reports as mounted before the update is offered and downloaded.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		byte[] apk = "not an apk of this app".getBytes("UTF-8");
		// The offered bytes are not a package signed like this app, so the check after the
		// download is expected to reject them.
		server.setUpdateOffer(false, "新功能", apk);
		startMain(null);
		// The offer appears as the confirm dialog once the screen starts, with the notes at the
		// end of its text.
		assertTrue(AppUtil.sweetDialog.isShowing());
		String offer = ((TextView) AppUtil.sweetDialog.findViewById(R.id.sweet_content_text)).getText().toString();
		assertTrue(offer, offer.endsWith("新功能"));
		AppUtil.sweetDialog.findViewById(R.id.sweet_confirm_button).performClick();

		// Confirming downloads the file once; the failure toast shows, no file is left at the
		// download path, and no installer is started.
		waitFor(() -> "更新失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(1, server.requestsTo(BackendServer.DOWNLOAD_PATH).size());
		// The whole file was written before its check.
		assertEquals(apk.length, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
		assertFalse(new File(Environment.getExternalStorageDirectory(),
				main.getPackageName() + "/download/rrcj.apk").exists());
		assertNull(shadowOf(main).getNextStartedActivity());
		assertFalse(main.isFinishing());
	}

	@Test
	public void pushTaskOpensAnsweredPage() throws Exception {
		// The task id goes into the start intent. The screen sends it to the backend's msgpush as
		// platform and opens the answered topic as a second page.
		startMain("42");
		waitFor(() -> main.webContainer.getPageCount() == 2);
		assertEquals("42", server.received("msgpush").get(0).param("platform"));
		assertEquals(server.url(BackendServer.BBS_TOPIC_PATH + "?id=42"), shadowOf(main.webView).getLastLoadedUrl());
	}
}
