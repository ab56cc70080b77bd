package com.galvovo.web.finance.modules.ucenter;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galvovo.backend.BackendServer;
import com.galvovo.util.AppUtil;
import com.galvovo.util.JsonUtil;
import com.galvovo.util.ToastHelper;
import com.galvovo.web.finance.AppTestSupport;
import com.galvovo.web.finance.R;
import com.galvovo.web.finance.component.MyApplication;
import com.galvovo.web.finance.net.bean.ConfigResponseBean;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.robolectric.Shadows.shadowOf;

/** The user screens' tests: the backend replacement with its config loaded, and the steps they share. */
abstract class UcenterTestBase {

	static final String PHONE = "13800001111";

	BackendServer server;

	@Before
	public void startServer() throws Exception {
		server = AppTestSupport.startBackend();
		// The config the splash screen would have loaded: the URLs of the user centre's endpoints.
		try (InputStream in = new URL(server.configUrl()).openStream()) {
			JSONObject reply = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			MyApplication.config.setConfigResponse(
					JsonUtil.fromJson(reply.getJSONObject("data").toString(), ConfigResponseBean.class));
		}
	}

	/** The app keeps its dialogs and toast in statics and MyApplication on the event bus: none outlives the test. */
	@After
	public void stopServer() {
		AppUtil.dismissProgressDialog();
		AppUtil.dismissSweetDialog();
		ToastHelper.cancelToast();
		EventBus.getDefault().unregister(MyApplication.instance);
		server.stop();
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Waits for the next screen the activity starts and returns its intent. */
	static Intent nextStarted(Activity activity) throws InterruptedException {
		Intent[] started = new Intent[1];
		AppTestSupport.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return started[0];
	}

	/** The message of the app's current dialog, or null. */
	static String dialogText() {
		return AppUtil.sweetDialog == null ? null
				: ((TextView) AppUtil.sweetDialog.findViewById(R.id.sweet_content_text)).getText().toString();
	}

	static void confirmDialog() {
		AppUtil.sweetDialog.findViewById(R.id.sweet_confirm_button).performClick();
	}

	/** The button's listener takes one tap per 600 ms; a second tap on it waits that long first. */
	static void waitForNextTap() throws InterruptedException {
		Thread.sleep(com.galvovo.sdk.component.click.BaseClickListener.CLICK_INTERVAL_MS + 50);
	}
}
