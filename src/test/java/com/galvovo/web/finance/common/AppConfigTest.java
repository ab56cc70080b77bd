/*
 * Checks that AppConfig looks up values in the backend's config reply. fetchConfig reads the whole
 * reply, keeps only its "data" object and maps it to ConfigResponseBean. The test stores that bean
 * and expects each data URL key to map to its own URL on the backend, the community key to map to
 * BBS_PATH, and an unknown key to give null.
 */
package com.galvovo.web.finance.common;

import com.galvovo.backend.BackendServer;
import com.galvovo.util.JsonUtil;
import com.galvovo.web.finance.component.MyApplication;
import com.galvovo.web.finance.net.bean.ConfigResponseBean;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

	/** The backend's config reply, parsed as SplashAcitivty parses it. */
	public static ConfigResponseBean fetchConfig(BackendServer server) throws Exception {
		String reply;
		try (InputStream in = new URL(server.configUrl()).openStream()) {
			// readAllBytes reads the stream to its end, and the bytes are decoded as UTF-8.
			reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		return JsonUtil.fromJson(new JSONObject(reply).getJSONObject("data").toString(), ConfigResponseBean.class);
	}

	@Test
	public void looksUpKeysOfTheConfigReply() throws Exception {
		// The server is stopped in the finally block, so it is shut down even when an assertion
		// fails.
		BackendServer server = new BackendServer().start();
		try {
			AppConfig config = MyApplication.config;
			config.setConfigResponse(fetchConfig(server));

			for (String key : BackendServer.DATA_URL_KEYS) {
				// The key is passed as the assertion message, so a failure names the key that did
				// not match.
				assertEquals(key, server.dataUrl(key), config.getConfigValue(key));
			}
			assertEquals(server.url(BackendServer.BBS_PATH), config.getConfigValue("SERVICE_URL_COMMUNITY_KEY"));
			assertNull(config.getConfigValue("noSuchKey"));
		} finally {
			server.stop();
		}
	}
}
