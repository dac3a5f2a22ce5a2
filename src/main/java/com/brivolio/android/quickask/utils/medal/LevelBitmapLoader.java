/*
 * Decodes a level image from the app's assets at manito_level/v<lev_id>.png, so lev_id "3" opens
 * manito_level/v3.png; if the asset cannot be opened, the stack trace is printed and null is
 * returned.
 */
package com.brivolio.android.quickask.utils.medal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

//从assets加载等级bitmap的类
public class LevelBitmapLoader {

	public static Bitmap loadLevelBitmap(Context context,String lev_id) {
        Bitmap bitmap = null;
        String fileName = "manito_level/v"+lev_id+ ".png";
        try {
            InputStream is = context.getAssets().open(fileName);
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
	}
}
