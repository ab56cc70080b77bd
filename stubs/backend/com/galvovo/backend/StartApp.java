package com.galvovo.backend;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovo.web.finance.MainActivity;
import com.galvovo.web.finance.SplashAcitivty;
import com.galvovo.web.finance.component.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command's host part, Robolectric being the app's host here: starts the replacement backend on
 * 127.0.0.1, points MyApplication.config.configUrl at it, launches SplashAcitivty, lets the clock run past
 * the splash delay and prints which screen shows and what it shows. Run by name: see README.md.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		BackendServer server = new BackendServer().start();
		try {
			MyApplication.config.configUrl = server.configUrl();
			System.out.println("backend: " + server.url("/"));
			Activity activity = Robolectric.buildActivity(SplashAcitivty.class).setup().get();
			for (int i = 0; i < 100 && server.requestsTo("/bbs-app/config").isEmpty(); i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("config received: " + (MyApplication.config.getConfigValue("SERVICE_URL_COMMUNITY_KEY") != null)
					+ ", community url " + MyApplication.config.getConfigValue("SERVICE_URL_COMMUNITY_KEY"));
			ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
			Activity next = activity;
			android.content.Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null) {
				next = Robolectric.buildActivity(MainActivity.class, started).setup().get();
				for (int i = 0; i < 20; i++) {
					Thread.sleep(100);
					shadowOf(Looper.getMainLooper()).idle();
				}
			}
			System.out.println("screen: " + next.getClass().getSimpleName());
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog.isShowing()) {
				System.out.println("dialog: " + texts(dialog.getWindow().getDecorView()));
			} else {
				System.out.println("shows: " + texts(next.getWindow().getDecorView()));
			}
			if (next instanceof MainActivity) {
				android.webkit.WebView webView = webView(next.getWindow().getDecorView());
				System.out.println("title: " + ((TextView) next.findViewById(com.galvovo.web.finance.R.id.tv_title)).getText()
						+ ", web view loaded: " + (webView == null ? null : shadowOf(webView).getLastLoadedUrl()));
			}
		} finally {
			server.stop();
		}
	}

	private static android.webkit.WebView webView(View view) {
		if (view instanceof android.webkit.WebView) {
			return (android.webkit.WebView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			android.webkit.WebView found = webView(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static String texts(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			return text.length() == 0 ? "" : "[" + text + "] ";
		}
		StringBuilder builder = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				builder.append(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return builder.toString();
	}
}
