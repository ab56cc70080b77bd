/*
 * Checks StringUtil's phone validation and masking, and isEmpty on empty, null and non-empty
 * input.
 */
package com.galvovo.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StringUtilTest {

	@Test
	public void phoneCheckAndMask() {
		// Valid means exactly 11 digits starting with 1. Ten or twelve digits, a leading 2, a
		// letter, and the empty string all fail.
		assertTrue(StringUtil.isValidPhone("13812345678"));
		assertFalse(StringUtil.isValidPhone("1381234567"));
		assertFalse(StringUtil.isValidPhone("138123456789"));
		assertFalse(StringUtil.isValidPhone("23812345678"));
		assertFalse(StringUtil.isValidPhone("1381234567a"));
		assertFalse(StringUtil.isValidPhone(""));
		assertTrue(StringUtil.isEmpty(""));
		assertTrue(StringUtil.isEmpty(null));
		assertFalse(StringUtil.isEmpty("1"));

		// The middle four digits become asterisks; the first three and last four stay.
		assertEquals("138****5678", StringUtil.maskPhone("13812345678"));
	}
}
