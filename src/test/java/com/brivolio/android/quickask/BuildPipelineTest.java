/*
 * Checks under Robolectric that the app's string and colour resources resolve and that
 * PlayPositionPrefs returns an int it stored.
 */
package com.brivolio.android.quickask;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.brivolio.android.quickask.utils.PlayPositionPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The aapt-made resources and the first commit's code run together under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class BuildPipelineTest {
	@Test
	public void resourcesAndPrefsWork() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals("QuickAsk", context.getString(R.string.app_name));
		// The colour is looked up by its numeric resource id, so this check depends on the
		// generated id table.
		assertEquals(0xFF999999, context.getResources().getColor(2131296263));
		PlayPositionPrefs.putInt(context, "v1", 42);
		assertEquals(42, PlayPositionPrefs.getInt(context, "v1", 0));
	}
}
