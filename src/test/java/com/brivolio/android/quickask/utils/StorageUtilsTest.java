/*
 * Checks how StorageUtils.pickNonEmpty picks one of three download addresses by index, falling
 * back when the chosen one is empty.
 */
package com.brivolio.android.quickask.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {
	/** A download takes the saved quality's address, else the first one the video has. */
	@Test
	public void pickNonEmptyFallsBackToFirstAddressThatExists() {
		// Index 1 picks the second address, which is set.
		assertEquals("h.mp4", StorageUtils.pickNonEmpty("s.mp4", "h.mp4", "", 1)[0]);
		// The third address is empty, so the first non-empty one, s.mp4, is used instead.
		assertEquals("s.mp4", StorageUtils.pickNonEmpty("s.mp4", "", "", 2)[0]);
		// With no address at all, one of them null, the result is "" rather than an exception.
		assertEquals("", StorageUtils.pickNonEmpty("", null, "", 0)[0]);
	}
}
