package com.brivolio.android.quickask;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.brivolio.android.quickask.download2.GameDbHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The aapt-made resources and the first commit's code run together under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class BuildPipelineTest {
	@Test
	public void resourcesAndGameDatabaseWork() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("QuickAsk", context.getString(R.string.app_name));
		assertEquals(0, new GameDbHelper(context).countGames());
	}
}
