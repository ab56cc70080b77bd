/*
 * Checks image loading end to end against a local backend that is started before each test and
 * stopped after it. One load must show the served PNG and report its 16 by 12 size. A load of a
 * path the backend does not serve must report one failure and switch the failure layer on. The
 * static helpers flatten a drawee hierarchy into a list so that assertions can find bitmap or
 * colour leaves and read which fade layer is on; ImageViewAttributesTest reuses them.
 */
package com.galvovo.imageloader;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ArrayDrawable;
import com.facebook.drawee.drawable.FadeDrawable;
import com.facebook.drawee.drawable.ForwardingDrawable;
import com.facebook.drawee.drawable.RoundedColorDrawable;
import com.facebook.imagepipeline.image.ImageInfo;
import com.galvovo.backend.BackendServer;
import com.galvovo.core.R;
import com.galvovo.imageloader.listener.ImageLoadListener;
import com.galvovo.imageloader.view.KdlcImageView;
import com.galvovo.imageloader.view.LoaderImageView;
import com.galvovo.web.finance.AppTestSupport;
import com.galvovo.web.finance.component.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

	/**
	 * Opaque ARGB colours: layerOn can only find a layer if these equal the values of the colour
	 * resources named in the attribute set.
	 */
	private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;
	private static final int ERROR_COLOR = 0xFFCCCCCC;

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		// startBackend also resets the default EventBus and points the app's config URL at the new
		// server.
		server = AppTestSupport.startBackend();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Every drawable of a drawee hierarchy, depth first. */
	public static List<Drawable> tree(Drawable drawable) {
		List<Drawable> all = new ArrayList<Drawable>();
		// A null child, such as an empty layer, adds nothing instead of breaking the recursion.
		if (drawable == null) {
			return all;
		}
		all.add(drawable);
		// Each node is added before its children. A forwarding wrapper contributes its single
		// child, an array drawable contributes each layer in index order, and any other drawable
		// is a leaf.
		if (drawable instanceof ForwardingDrawable) {
			all.addAll(tree(((ForwardingDrawable) drawable).getDrawable()));
		} else if (drawable instanceof ArrayDrawable) {
			ArrayDrawable array = (ArrayDrawable) drawable;
			for (int i = 0; i < array.getNumberOfLayers(); i++) {
				all.addAll(tree(array.getDrawable(i)));
			}
		}
		return all;
	}

	/** The colour of a (rounded) colour drawable, else 0. */
	public static int colorOf(Drawable drawable) {
		// Returning 0 for other drawables is enough here because callers only search for opaque
		// colours, whose alpha byte is never 0.
		if (drawable instanceof ColorDrawable) {
			return ((ColorDrawable) drawable).getColor();
		}
		if (drawable instanceof RoundedColorDrawable) {
			return ((RoundedColorDrawable) drawable).getColor();
		}
		return 0;
	}

	/**
	 * True as soon as any bitmap leaf anywhere in the hierarchy has exactly the given pixel width
	 * and height.
	 */
	private static boolean showsBitmap(KdlcImageView view, int width, int height) {
		for (Drawable drawable : tree(view.getHierarchy().getTopLevelDrawable())) {
			if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap().getWidth() == width
					&& ((BitmapDrawable) drawable).getBitmap().getHeight() == height) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Keeps the ImageInfo of the last success and counts failures; the test polls both fields
	 * through waitFor.
	 */
	private static class Recorder implements ImageLoadListener {
		ImageInfo info;
		int failures;

		@Override
		public void onSuccess(ImageInfo imageInfo) {
			info = imageInfo;
		}

		@Override
		public void onFailure() {
			failures++;
		}
	}

	@Test
	public void loadShowsThePngAndReportsItsSizeOrTheFailure() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ImageLoader.init(context);
		final KdlcImageView view = new KdlcImageView(context);
		final Recorder recorder = new Recorder();
		ImageLoader.load(server.imageUrl(), view, recorder);
		// Waits for either outcome, so a failed load ends the wait at once and is reported by the
		// next assertion instead of as a timeout.
		AppTestSupport.waitFor(() -> recorder.info != null || recorder.failures > 0);
		assertEquals(0, recorder.failures);
		assertEquals(16, recorder.info.getWidth());
		assertEquals(12, recorder.info.getHeight());
		// The same 16 x 12 size must show up twice: in the reported ImageInfo and as a bitmap
		// inside the view's hierarchy.
		assertTrue(showsBitmap(view, 16, 12));

		// The placeholder and failure images are plain colours so that layerOn can find their
		// layers by colour.
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.placeholderImage, "@color/placeholder")
				.addAttribute(R.attr.failureImage, "@color/error")
				.addAttribute(R.attr.failureImageScaleType, "centerInside")
				.build();
		final LoaderImageView missingView = new LoaderImageView(context, attrs);
		final Recorder missing = new Recorder();
		// This load goes through the app's network service rather than ImageLoader. It targets a
		// path the backend does not serve, so exactly one failure and no success info are
		// expected.
		MyApplication.getGlobalNetService().bindView(server.url("/img/missing.png"), missingView, missing);
		AppTestSupport.waitFor(() -> missing.failures > 0);
		assertEquals(1, missing.failures);
		assertEquals(null, missing.info);
		// After the failure, the fade drawable must have the error layer on and the placeholder
		// layer off.
		assertTrue(layerOn(missingView, ERROR_COLOR));
		assertFalse(layerOn(missingView, PLACEHOLDER_COLOR));
	}

	/** Whether the hierarchy's fade drawable shows the layer that holds the colour. */
	private static boolean layerOn(LoaderImageView view, int color) {
		// Fade drawables are searched in tree order and their layers in index order. The first
		// layer whose subtree holds a leaf of the colour decides the answer. False means either
		// that this layer is off or that no layer holds the colour.
		for (Drawable drawable : tree(view.getHierarchy().getTopLevelDrawable())) {
			if (drawable instanceof FadeDrawable) {
				FadeDrawable fade = (FadeDrawable) drawable;
				for (int i = 0; i < fade.getNumberOfLayers(); i++) {
					for (Drawable leaf : tree(fade.getDrawable(i))) {
						if (colorOf(leaf) == color) {
							return fade.isLayerOn(i);
						}
					}
				}
			}
		}
		return false;
	}
}
