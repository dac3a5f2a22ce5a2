/*
 * Decodes medal images by id from the app's assets, in a large variant and a small variant kept in
 * separate folders. Both methods build the path the same way, and when the asset cannot be opened
 * they print the stack trace and return null.
 */
package com.brivolio.android.quickask.utils.medal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

//从assets加载勋章bitmap的类
public class MedalBitmapLoader {

	public static Bitmap loadMedalBigBitmap(Context context,String lev_id) {
        Bitmap bitmap = null;
        // For example, lev_id "12" opens medal_big/12.png, while the small loader opens
        // medal_small/12.png.
        String fileName = "medal_big/"+lev_id+ ".png";
        try {
            InputStream is = context.getAssets().open(fileName);
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
	}
	
	public static Bitmap loadMedalSmallBitmap(Context context,String lev_id) {
        Bitmap bitmap = null;
        String fileName = "medal_small/"+lev_id+ ".png";
        try {
            InputStream is = context.getAssets().open(fileName);
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
	}
}
