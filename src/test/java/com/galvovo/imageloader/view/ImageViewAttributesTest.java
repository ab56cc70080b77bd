/*
 * Checks that the two image view classes turn XML attributes into their drawee hierarchies: circle
 * rounding or per-corner radii, the placeholder's scale type and the actual image's scale type.
 * Attribute sets are built in code. The hierarchy is searched with ImageLoaderTest's tree and
 * colorOf helpers, so the placeholder branch is found by its colour. KdlcImageView is given the
 * capitalised attribute names and LoaderImageView the lower-case ones.
 */
package com.galvovo.imageloader.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScaleTypeDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.galvovo.core.R;
import com.galvovo.imageloader.ImageLoaderTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ImageViewAttributesTest {

	private static final int PLACEHOLDER_COLOR = 0xFFEEEEEE;

	private final Context context = RuntimeEnvironment.getApplication();

	/** The scale type of the branch in the hierarchy whose image is the placeholder colour, or null. */
	static ScalingUtils.ScaleType placeholderScaleType(GenericDraweeHierarchy hierarchy) {
		// Trees are walked outer node first. The first ScaleTypeDrawable whose own subtree holds
		// the placeholder colour gives the answer, so an outer scaling wrapper that also encloses
		// the placeholder would win over an inner one.
		for (Drawable drawable : ImageLoaderTest.tree(hierarchy.getTopLevelDrawable())) {
			if (drawable instanceof ScaleTypeDrawable) {
				for (Drawable leaf : ImageLoaderTest.tree(drawable)) {
					if (ImageLoaderTest.colorOf(leaf) == PLACEHOLDER_COLOR) {
						return ((ScaleTypeDrawable) drawable).getScaleType();
					}
				}
			}
		}
		return null;
	}

	/** Whether a branch of the hierarchy scales with the type. */
	private static boolean hasScaleType(GenericDraweeHierarchy hierarchy, ScalingUtils.ScaleType type) {
		// Any scale-type branch counts, whatever image it wraps. This is how the actual image's
		// scale type is checked, since no image is loaded to identify that branch.
		List<Drawable> all = ImageLoaderTest.tree(hierarchy.getTopLevelDrawable());
		for (Drawable drawable : all) {
			if (drawable instanceof ScaleTypeDrawable && ((ScaleTypeDrawable) drawable).getScaleType() == type) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void kdlcImageViewCarriesItsAttributes() {
		AttributeSet circle = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.ImageSrc, "@color/placeholder")
				.addAttribute(R.attr.ImageScaleType, "fitXY")
				.addAttribute(R.attr.IsRoundAsCircle, "true")
				.addAttribute(R.attr.ImageActualImageScaleType, "centerInside")
				.build();
		GenericDraweeHierarchy hierarchy = new KdlcImageView(context, circle).getHierarchy();
		// ImageScaleType applies to the ImageSrc placeholder and ImageActualImageScaleType to the
		// actual image; IsRoundAsCircle turns on circle rounding.
		assertTrue(hierarchy.getRoundingParams().getRoundAsCircle());
		assertEquals(ScalingUtils.ScaleType.FIT_XY, placeholderScaleType(hierarchy));
		assertTrue(hasScaleType(hierarchy, ScalingUtils.ScaleType.CENTER_INSIDE));

		AttributeSet corners = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.RoundedCornerRadius, "8px")
				.build();
		hierarchy = new KdlcImageView(context, corners).getHierarchy();
		RoundingParams rounding = hierarchy.getRoundingParams();
		assertFalse(rounding.getRoundAsCircle());
		// A single 8px radius fills all eight entries, an x and a y radius for each of the four
		// corners.
		assertArrayEquals(new float[] { 8, 8, 8, 8, 8, 8, 8, 8 }, rounding.getCornersRadii(), 0f);
		// Without ImageSrc there is no placeholder branch, so the lookup returns null.
		assertEquals(null, placeholderScaleType(hierarchy));

		// With no rounding attribute at all, the hierarchy has no rounding params rather than zero
		// radii.
		assertEquals(null, new KdlcImageView(context, Robolectric.buildAttributeSet().build()).getHierarchy()
				.getRoundingParams());
	}

	@Test
	public void loaderImageViewCarriesItsAttributes() {
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.placeholderImage, "@color/placeholder")
				.addAttribute(R.attr.placeholderImageScaleType, "fitCenter")
				.addAttribute(R.attr.actualImageScaleType, "focusCrop")
				.addAttribute(R.attr.roundedCornerRadius, "6px")
				.addAttribute(R.attr.roundTopRight, "false")
				.addAttribute(R.attr.roundBottomRight, "false")
				.build();
		GenericDraweeHierarchy hierarchy = new LoaderImageView(context, attrs).getHierarchy();
		RoundingParams rounding = hierarchy.getRoundingParams();
		assertFalse(rounding.getRoundAsCircle());
		// Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left. Turning
		// off top-right and bottom-right zeroes entries 2 to 5, and the other corners keep 6.
		assertArrayEquals(new float[] { 6, 6, 0, 0, 0, 0, 6, 6 }, rounding.getCornersRadii(), 0f);
		assertEquals(ScalingUtils.ScaleType.FIT_CENTER, placeholderScaleType(hierarchy));
		assertTrue(hasScaleType(hierarchy, ScalingUtils.ScaleType.FOCUS_CROP));

		AttributeSet circle = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.roundAsCircle, "true")
				.build();
		// roundAsCircle on its own is enough to make the rounding a circle.
		assertTrue(new LoaderImageView(context, circle).getHierarchy().getRoundingParams().getRoundAsCircle());
	}
}
