/*
 * Handles the album choice in QuickAskActivity's image-source dialog. It dismisses the dialog and
 * starts ChoicPicFolderActivity with startActivity, so no result returns here; the grid screen
 * instead adds picked paths to BitmapDecoder.pathList.
 */
package com.brivolio.android.quickask.activity.quick;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.brivolio.android.quickask.activity.common.ChoicPicFolderActivity;

class AlbumClickListener implements View.OnClickListener {
    final QuickAskActivity activity;
    final Dialog dialog;

    AlbumClickListener(QuickAskActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
        Intent intent = new Intent(activity, ChoicPicFolderActivity.class);
        this.activity.startActivity(intent);
    }
}
