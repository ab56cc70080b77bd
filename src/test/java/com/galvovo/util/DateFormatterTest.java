package com.galvovo.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DateFormatterTest {

	@Test
	public void phoneCheckAndMask() {
		assertTrue(DateFormatter.isValidPhone("13812345678"));
		assertFalse(DateFormatter.isValidPhone("1381234567"));
		assertFalse(DateFormatter.isValidPhone("138123456789"));
		assertFalse(DateFormatter.isValidPhone("23812345678"));
		assertFalse(DateFormatter.isValidPhone("1381234567a"));
		assertFalse(DateFormatter.isValidPhone(""));
		assertTrue(DateFormatter.isEmpty(""));
		assertTrue(DateFormatter.isEmpty(null));
		assertFalse(DateFormatter.isEmpty("1"));

		assertEquals("138****5678", DateFormatter.maskPhone("13812345678"));
	}
}
