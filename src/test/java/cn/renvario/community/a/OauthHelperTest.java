/*
 * Checks that OauthHelper.doOauth hands the callback the info map of the signed-in account, and
 * does not call it at all while no account is signed in. UMSocialService.setSignedInAccount sets
 * that account, and tearDown clears it.
 */
package cn.renvario.community.a;

import android.app.Activity;

import com.umeng.socialize.controller.UMSocialService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.renvario.community.share.ShareConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class OauthHelperTest {

	@After
	public void tearDown() {
		// Clearing the account keeps a signed-in state from carrying over into later tests.
		UMSocialService.setSignedInAccount(null, null);
	}

	@Test
	public void signedInAccountReachesTheCallbackAndNoAccountNothing() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final List<Map<String, Object>> results = new ArrayList<Map<String, Object>>();
		OauthHelper.ResultCallback callback = new OauthHelper.ResultCallback() {
			@Override
			public void onResult(Map<String, Object> info) {
				results.add(info);
			}
		};

		// No account is set yet, so this call must leave the list empty.
		OauthHelper.getInstance().doOauth(activity, ShareConfig.ShareChannel.qq, callback);
		assertEquals(0, results.size());

		Map<String, Object> info = new HashMap<String, Object>();
		info.put("screen_name", "示例用户");
		UMSocialService.setSignedInAccount("uid-42", info);
		OauthHelper.getInstance().doOauth(activity, ShareConfig.ShareChannel.wechat, callback);
		assertEquals(1, results.size());
		// assertSame: the callback receives the very map that was registered with the account, not
		// an equal copy.
		assertSame(info, results.get(0));
	}
}
