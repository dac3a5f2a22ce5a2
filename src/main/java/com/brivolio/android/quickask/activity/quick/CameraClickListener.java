/*
 * Handles the camera choice in the image-source dialog. It dismisses the dialog, names the photo
 * after the current time in milliseconds, and asks the camera app to write it as that name plus
 * ".jpg" in the external storage root, using request code 2.
 */
package com.brivolio.android.quickask.activity.quick;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.util.Date;

class CameraClickListener implements View.OnClickListener {
    final QuickAskActivity activity;
    final Dialog dialog;

    CameraClickListener(QuickAskActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name is kept on the activity because it is the only record of which file the camera
        // was told to write.
        this.activity.photoName = ("" + (new Date()).getTime());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), this.activity.photoName + ".jpg")));
        this.activity.startActivityForResult(intent, 2);
    }
}
