/*
 * Runs when a selected image's remove indicator is tapped and works on BitmapDecoder's static
 * lists and counter. It derives the file name from the stored path, drops the entry at the
 * captured position, deletes the matching .JPEG file and decrements selectedIndex. It then
 * refreshes photoAdapter or answerAdapter of the owning activity, chosen by the owner's mode, 1 or
 * 2.
 */
package com.brivolio.android.quickask.adatper.imagepicker;

import android.view.View;

import com.brivolio.android.quickask.activity.quick.QuickAskActivity;
import com.brivolio.android.quickask.activity.quick.QuickQuestionDetailActivity;
import com.brivolio.android.quickask.utils.BitmapDecoder;
import com.brivolio.android.quickask.utils.ImageFileUtils;

/**
 * Removes one chosen image from the parallel lists and deletes its file.
 */
class DeleteImageClickListener implements View.OnClickListener {

    final SelectedImageAdapter owner;
    
    final int position;
    
    DeleteImageClickListener(SelectedImageAdapter parent, int position) {
        this.owner = parent;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Takes the text between the last slash and the last dot: "/a/b/img_12.jpg" yields
        // "img_12".
        String imageName = BitmapDecoder.pathList.get(position).substring(
                BitmapDecoder.pathList.get(position).lastIndexOf("/") + 1,
                BitmapDecoder.pathList.get(position).lastIndexOf("."));
        // The three lists are indexed in parallel, so they must be removed together.
        BitmapDecoder.bitmapList.remove(position);
        BitmapDecoder.pathList.remove(position);
        BitmapDecoder.nameList.remove(position);
        ImageFileUtils.deleteFormatFile(imageName + ".JPEG");
        BitmapDecoder.selectedIndex--;
        // The casts assume mode 1 runs inside QuickAskActivity and mode 2 inside
        // QuickQuestionDetailActivity.
        if(owner.getMode() == 1)
        	((QuickAskActivity)owner.activity).photoAdapter.notifyDataSetChanged();
        else if(owner.getMode() == 2)
        	((QuickQuestionDetailActivity)owner.activity).answerAdapter.notifyDataSetChanged();
        
    }
    
}
