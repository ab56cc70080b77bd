/*
 * Drives SharePopup by taps: a tap on a channel item shares the content through ShareManager,
 * whose listener records each platform and status, and a tap on the popup's content view dismisses
 * it. The fake package manager gets one app installed, so one channel can succeed while another
 * cannot. idleMainLooper runs the main-thread work queued by a tap before each check, and tearDown
 * removes the listener from ShareManager.
 */
package cn.renvario.community.share;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.Gravity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.renvario.community.CommunityResources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class SharePopupTest {

	@After
	public void tearDown() {
		ShareManager.getInstance().setListener(null);
	}

	@Test
	public void itemTapSharesToItsChannelAndBackgroundTapDismisses() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		// Installing this package makes that app appear present, which lets the circle share below
		// finish with status 200.
		shadowOf(activity.getPackageManager()).installPackage(wechat);
		final List<String> results = new ArrayList<String>();
		ShareManager.getInstance().setListener(new SocializeListeners.SnsPostListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
				// Each result is kept as the platform name, a space and the status code, e.g.
				// "WEIXIN_CIRCLE 200".
				results.add(platform + " " + status);
			}
		});
		ShareContentBean content = new ShareContentBean();
		content.setTitle("帖子 7");
		content.setContent("内容");
		content.setTargetURL("http://127.0.0.1/bbs/topic?id=7&fromrrcj=1");
		SharePopup popup = new SharePopup(activity, content);
		popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

		popup.getContentView().findViewById(CommunityResources.IdResources.wechat_circle).performClick();
		idleMainLooper();
		assertEquals("[WEIXIN_CIRCLE 200]", results.toString());
		// weibo is channel 0, Sina, whose app is not installed
		popup.getContentView().findViewById(CommunityResources.IdResources.weibo).performClick();
		idleMainLooper();
		assertEquals(2, results.size());
		// The second entry is for SINA with a status other than 200, and the popup is still open
		// after both item taps.
		assertTrue(results.get(1).startsWith("SINA ") && !results.get(1).endsWith(" 200"));
		assertTrue(popup.isShowing());

		// A tap on the content view itself, outside any item, closes the popup.
		popup.getContentView().performClick();
		assertFalse(popup.isShowing());
	}
}
