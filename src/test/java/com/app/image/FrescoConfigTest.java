/*
 * Checks FrescoConfig: the hierarchy it creates rounds its image as a circle and draws both
 * placeholder colours, and getPipelineConfig hands out one and the same config on every call. The
 * first test calls loadPlaceholders before createHierarchy.
 */
package com.app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.galvovo.imageloader.ImageLoaderTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FrescoConfigTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void hierarchyHasBothPlaceholdersAndACircle() {
		FrescoConfig.loadPlaceholders(context.getResources());
		GenericDraweeHierarchy hierarchy = FrescoConfig.createHierarchy(context);
		assertTrue(hierarchy.getRoundingParams().getRoundAsCircle());
		Set<Integer> colors = new HashSet<Integer>();
		// Every drawable reached from the top-level drawable adds its colour to a set, so the
		// checks below ignore order and repeats.
		for (Drawable drawable : ImageLoaderTest.tree(hierarchy.getTopLevelDrawable())) {
			colors.add(ImageLoaderTest.colorOf(drawable));
		}
		// the placeholder and error colours of res/values/colors.xml
		assertTrue(colors.contains(0xFFEEEEEE));
		assertTrue(colors.contains(0xFFCCCCCC));
	}

	@Test
	public void pipelineConfigIsBuiltOnce() {
		assertNotNull(FrescoConfig.getPipelineConfig(context));
		// Two further calls are compared with assertSame, so repeated calls return one object
		// rather than building a new config each time.
		assertSame(FrescoConfig.getPipelineConfig(context), FrescoConfig.getPipelineConfig(context));
	}
}
