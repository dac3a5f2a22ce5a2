/*
 * Handles a tap on an image folder in ChoicPicFolderActivity by opening ChoiceImageGridActivity
 * with that folder's imageList as the "imagelist" extra. It then finishes the folder screen, so
 * Back from the grid does not return to it.
 */
package com.brivolio.android.quickask.activity.common;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class FolderItemClickListener implements AdapterView.OnItemClickListener {
    final ChoicPicFolderActivity activity;

    FolderItemClickListener(ChoicPicFolderActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        activity.folderAdapter.notifyDataSetChanged();
        Intent intent = new Intent(activity, ChoiceImageGridActivity.class);
        // position indexes imageFolders directly, so the folder adapter must show its rows in the
        // same order as that list.
        intent.putExtra("imagelist", (Serializable) activity.imageFolders.get(position).imageList);
        activity.startActivity(intent);
        activity.finish();
    }
}
