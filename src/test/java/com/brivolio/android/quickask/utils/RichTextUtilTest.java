/*
 * Checks that RichTextUtil.parse leaves an answer's characters unchanged and lays spans over them:
 * an image span where a tag names a known file, and a link span for an anchor.
 */
package com.brivolio.android.quickask.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RichTextUtilTest {
	/** The answer text stays as sent; a known image tag shows its file and a link opens its url. */
	@Test
	public void parseMarksUploadedImagesAndLinksInPlace() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File file = File.createTempFile("upload", ".png");
		ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", file);
		HashMap<String, File> imageFiles = new HashMap<String, File>();
		imageFiles.put("img/1.png", file);
		// The map knows only img/1.png, so the second tag gets no image span. Index 0 is 看, which
		// puts the anchor, and therefore the link span, at index 1.
		String text = "看<a href=\"http://game.example/x\">攻略</a><图片>img/1.png</图片><图片>img/2.png</图片>";

		Spanned result = (Spanned) RichTextUtil.parse(text, context, imageFiles);

		// The spans sit over the original characters; no tag is removed or replaced.
		assertEquals(text, result.toString());
		ImageSpan[] images = result.getSpans(0, result.length(), ImageSpan.class);
		assertEquals(1, images.length);
		// The image span starts at the opening tag of img/1.
		assertEquals(text.indexOf("<图片>img/1"), result.getSpanStart(images[0]));
		URLSpan[] links = result.getSpans(0, result.length(), URLSpan.class);
		assertEquals(1, links.length);
		assertEquals("http://game.example/x", links[0].getURL());
		assertEquals(1, result.getSpanStart(links[0]));
	}
}
