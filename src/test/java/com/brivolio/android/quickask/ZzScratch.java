package com.brivolio.android.quickask;

import android.widget.TabHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZzScratch {
	@Test
	public void t() throws Exception {
		try {
			Robolectric.buildActivity(MainActivity.class).setup();
		} catch (Throwable e) {
			e.printStackTrace(System.out);
		}
	}
}
