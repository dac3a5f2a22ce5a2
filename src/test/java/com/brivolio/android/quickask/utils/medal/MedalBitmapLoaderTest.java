/*
 * Checks that level and medal pictures load for known ids and that an unknown level id gives null
 * rather than throwing.
 */
package com.brivolio.android.quickask.utils.medal;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Level and medal pictures come from the assets by id; an unknown id has none. */
@RunWith(RobolectricTestRunner.class)
public class MedalBitmapLoaderTest {
	@Test
	public void loadsThePicturesOfKnownIds() {
		Context context = RuntimeEnvironment.getApplication();
		assertNotNull(LevelBitmapLoader.loadLevelBitmap(context, "3"));
		assertNotNull(MedalBitmapLoader.loadMedalBigBitmap(context, "1"));
		assertNotNull(MedalBitmapLoader.loadMedalSmallBitmap(context, "2"));
		// Level id "9" has no picture, so null comes back.
		assertNull(LevelBitmapLoader.loadLevelBitmap(context, "9"));
	}
}
