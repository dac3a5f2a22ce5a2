/*
 * Toggles one image's selection when its thumbnail is tapped. It caps the images already in
 * BitmapDecoder.pathList plus those picked in this grid at 1 in "chat" mode and at 3 otherwise.
 * Each toggle updates the item's flag, the cell's check mark and background, the owner's
 * selectedCount and selectedPaths, and notifies the SelectionListener. At the cap, tapping a
 * selected image still deselects it; tapping an unselected one changes nothing and posts message 1
 * in chat mode, or 0 otherwise, to the owner's handler.
 */
package com.brivolio.android.quickask.adatper.imagepicker;

import android.graphics.Color;
import android.os.Message;
import android.view.View;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.ImageItem;
import com.brivolio.android.quickask.utils.BitmapDecoder;

class ImageItemClickListener implements View.OnClickListener {

    final ImageItemAdapter owner;
    
    final int position;
    final ImageItem item;
    final ImageItemViewHolder holder;
    
    ImageItemClickListener(ImageItemAdapter parent, int position, ImageItem item, ImageItemViewHolder holder) {
        this.owner = parent;
        this.position = position;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The path comes from the owner's list at the captured position and is the key added to or
        // removed from selectedPaths.
        final String path = owner.items.get(position).imagePath;
        if ("chat".equals(owner.mode)) {// 聊天模式
            // Example: with pathList empty and nothing picked, 0 + 0 < 1, so the tap selects; a
            // tap on another image then sees 0 + 1 >= 1 and goes to the branch below.
            if (BitmapDecoder.pathList.size() + owner.selectedCount < 1) {
                // Below the cap the flag simply flips, so tapping an already selected image
                // deselects it here as well.
                item.isSelected = !item.isSelected;
                if (item.isSelected) {
                    holder.checkMark
                            .setImageResource(R.drawable.checkbox_activated);
                    holder.background
                            .setBackgroundResource(R.drawable.comm_pad_select_rect);
                    owner.selectedCount++;
                    if (owner.selectionListener != null) {
                        owner.selectionListener
                                .onCountChanged(owner.selectedCount);
                    }
                    owner.selectedPaths.put(path, path);
                } else if (!item.isSelected) {
                    holder.checkMark.setImageResource(-1);
                    holder.background.setBackgroundColor(Color.TRANSPARENT);
                    owner.selectedCount--;
                    if (owner.selectionListener != null) {
                        owner.selectionListener
                                .onCountChanged(owner.selectedCount);
                    }
                    owner.selectedPaths.remove(path);
                }
            }else if(BitmapDecoder.pathList.size() + owner.selectedCount >= 1){
                // At the cap only deselection is allowed; a new selection is refused, and the
                // handler is told with message 1.
                if(item.isSelected){
                    item.isSelected = !item.isSelected;
                    holder.checkMark.setImageResource(-1);
                    holder.background.setBackgroundColor(Color.TRANSPARENT);
                    owner.selectedCount--;
                    if (owner.selectionListener != null) {
                        owner.selectionListener
                                .onCountChanged(owner.selectedCount);
                    }
                    owner.selectedPaths.remove(path);
                }else{
                    // 超过1个时不可继续选择
                    Message.obtain(owner.handler, 1)
                            .sendToTarget();
                }
            }
        } else {// 问答模式
            // Example: with two images already in pathList and none picked here, 2 + 0 < 3 allows
            // one selection; the next unselected tap sees 2 + 1 >= 3 and is refused with message
            // 0.
            if (BitmapDecoder.pathList.size() + owner.selectedCount < 3) {
                item.isSelected = !item.isSelected;
                if (item.isSelected) {
                    holder.checkMark
                            .setImageResource(R.drawable.checkbox_activated);
                    holder.background
                            .setBackgroundResource(R.drawable.comm_pad_select_rect);
                    owner.selectedCount++;
                    if (owner.selectionListener != null) {
                        owner.selectionListener
                                .onCountChanged(owner.selectedCount);
                    }
                    owner.selectedPaths.put(path, path);
                } else if (!item.isSelected) {
                    holder.checkMark.setImageResource(-1);
                    holder.background.setBackgroundColor(Color.TRANSPARENT);
                    owner.selectedCount--;
                    if (owner.selectionListener != null) {
                        owner.selectionListener
                                .onCountChanged(owner.selectedCount);
                    }
                    owner.selectedPaths.remove(path);
                }
            }else if(BitmapDecoder.pathList.size() + owner.selectedCount >= 3){
                // Same rule as the chat branch: a selected image can still be deselected at the
                // cap, and an unselected one is refused.
                if(item.isSelected){
                    item.isSelected = !item.isSelected;
                    holder.checkMark.setImageResource(-1);
                    holder.background.setBackgroundColor(Color.TRANSPARENT);
                    owner.selectedCount--;
                    if (owner.selectionListener != null) {
                        owner.selectionListener
                                .onCountChanged(owner.selectedCount);
                    }
                    owner.selectedPaths.remove(path);
                }else{
                    // 超过3个时不可继续选择
                    Message.obtain(owner.handler, 0)
                            .sendToTarget();
                }
            }

        }
    }

}
