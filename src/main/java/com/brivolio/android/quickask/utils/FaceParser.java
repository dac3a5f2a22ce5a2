/*
 * Replaces emoticon tokens such as "[smile]" in a text with inline images loaded from the assets
 * at face/png/<name>.png. Each image is drawn as a square whose side matches 15sp text. A token
 * with no matching asset is logged and stays as plain text.
 */
package com.brivolio.android.quickask.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情解析
 *
 */
public class FaceParser {

	/**
	 * 解析文字中的表情
	 * @param content 文本内容
	 * @param context 上下文
	 */
	public static SpannableStringBuilder buildFaceText(String content,Context context) {
		SpannableStringBuilder ssb=new SpannableStringBuilder(content);
		// Only lowercase ASCII letters count as a name. "[Smile]" is left alone, while "[]"
		// matches and looks up "face/png/.png".
		String regex="(\\[[a-z]*\\])";

		Pattern p=Pattern.compile(regex);
		Matcher m=p.matcher(content);

		//解析本地表情
		int pDpsize = AppUtil.spToPx(context,15);//设置字体大小与正文大小一致
		while(m.find()){
			//文本中的表情
			String faceStr=m.group();

			try {
				//获取匹配到的文件名
				String faceName=faceStr.substring(1,faceStr.length()-1);
				//通过io流从本地读取图片
				String name = "face/png/"+faceName+".png";
				InputStream is=context.getAssets().open(name);
				Bitmap bitmap = BitmapFactory.decodeStream(is);
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				Matrix matrix = new Matrix();
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
				Drawable drawable = new BitmapDrawable(bitmap);
				//设置图片大小
				drawable.setBounds(0, 0, pDpsize, pDpsize);
				// replace text image by span
				ImageSpan span = new CenteredImageSpan(drawable);
				// The span covers the brackets too, so the whole token is drawn as the image.
				ssb.setSpan(span,m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} catch (Exception e) {
				Log.i("HandlerFace", e.toString());
			}
		}
		return ssb;
	}



}
