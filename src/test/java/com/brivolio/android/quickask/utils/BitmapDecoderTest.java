/*
 * Checks that BitmapDecoder.decodeSampledBitmap shrinks a large picked photo by a power-of-two
 * factor.
 */
package com.brivolio.android.quickask.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapDecoderTest {
	/** A picked 3000x2000 photo is halved twice, until both sides fit in 1000. */
	@Test
	public void decodeSampledBitmapShrinksByPowersOfTwoUntilItFits() throws Exception {
		File file = File.createTempFile("picked", ".png");
		ImageIO.write(new BufferedImage(3000, 2000, BufferedImage.TYPE_INT_RGB), "png", file);

		// Halving once gives 1500x1000, which is still wider than 1000, so the factor becomes 4:
		// 3000 / 4 = 750 and 2000 / 4 = 500, the sizes asserted below.
		Bitmap bitmap = BitmapDecoder.decodeSampledBitmap(file.getPath());

		assertEquals(750, bitmap.getWidth());
		assertEquals(500, bitmap.getHeight());
	}
}
