/*
 * Downloads the avatar whose URL is stored under "userPhoto" and saves the original to
 * AppConfig.avatarPath. It then blurs a copy into cachedPhoto and posts message 1 to the
 * activity's uiHandler, where MyActivityHandler puts both bitmaps on screen. All results go into
 * fields of the shared MyActivity.
 */
package com.brivolio.android.quickask.activity.my;

import com.brivolio.android.quickask.AppConfig;
import com.brivolio.android.quickask.utils.AppPrefs;
import com.brivolio.android.quickask.utils.BitmapBlur;
import com.brivolio.android.quickask.utils.BitmapIO;

class AvatarLoader implements Runnable {

    final MyActivity activity;

    AvatarLoader( MyActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String photoPath = AppPrefs.getString( activity.context, "userPhoto", "" );
        // An empty stored path skips the download, leaving defaultPhoto as the activity already
        // held it; if that is null, nothing is saved and no message is sent.
        if( !photoPath.equals( "" ) )
            activity.defaultPhoto = BitmapIO.downloadBitmap( photoPath );// 原图片
        if( activity.defaultPhoto != null ) {
            BitmapIO.saveBitmap( AppConfig.avatarPath, activity.defaultPhoto );// 存储原图片
            activity.cachedPhoto = BitmapBlur.blurBitmap( activity.context, activity.defaultPhoto, 5 );// 模糊图片
            // The blurred copy is written to disk only when the "isblursuccess" flag is set, but
            // message 1 is sent either way.
            if( AppPrefs.getBoolean( activity.context, "isblursuccess", false ) ) {
                BitmapIO.saveBitmap( AppConfig.avatarTempPath, activity.cachedPhoto );// 存储模糊图片
            }
            activity.uiHandler.sendEmptyMessage( 1 );
        }
    }

}
