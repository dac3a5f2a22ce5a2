/*
 * Checks that LetterSidebar maps a finger's height to a letter and calls its listener only when
 * the letter changes.
 */
package com.brivolio.android.quickask.view.lettersidebar;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LetterSidebarTest {
	/** 27 letters in 270 px: each is 10 px tall; a finger past the bottom stays on '#'. */
	@Test
	public void touchReportsTheLetterUnderTheFingerOncePerLetter() {
		LetterSidebar bar = new LetterSidebar(RuntimeEnvironment.getApplication());
		// Lays the bar out directly at 270 px tall, so the letter heights are known without
		// attaching it to a window.
		bar.layout(0, 0, 30, 270);
		List<String> letters = new ArrayList<String>();
		bar.setOnLetterSelectedListener(letters::add);

		// y = 5 lies in the first 10 px band, so A is reported.
		bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		// y = 8 is still in A's band, so nothing new is reported.
		bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 8, 0));
		// y = 35 falls in band 3 (30 to 40 px), which is D after A, B and C.
		bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 35, 0));
		// y = 300 would be band 30, past the 27 letters, so the last letter is reported.
		bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 5, 300, 0));

		assertEquals(Arrays.asList("A", "D", "#"), letters);
	}
}
