/*
 * Shows image folders as grid cells with bucket name, image count and a thumbnail of the folder's
 * first image. Thumbnails load through a BitmapCache owned by this adapter. Before each load the
 * thumbnail view is tagged with the real path, so FolderImageCallback can reject results meant for
 * a cell's earlier folder.
 */
package com.brivolio.android.quickask.adatper.imagepicker;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.ImageFolder;
import com.brivolio.android.quickask.common.BitmapCache;
import com.brivolio.android.quickask.utils.ImageLoadCallback;

import java.util.List;

public class ImageFolderAdapter extends BaseAdapter {

    /**
     * Log tag, also used by FolderImageCallback.
     */
    final String tag = getClass().getSimpleName();
    
	Activity activity;

	List<ImageFolder> folders;

	BitmapCache cache;

	/**
	 * One callback serves every cell; the view and arguments passed back identify the target.
	 */
	ImageLoadCallback loadCallback = new FolderImageCallback(this);

	public ImageFolderAdapter(Activity activity, List<ImageFolder> folders) {
		this.activity = activity;
		this.folders = folders;

		cache = new BitmapCache();
	}

	@Override
	public int getCount() {
		// A null folder list gives an empty grid instead of throwing.
		return folders != null ? folders.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Always null; code that needs a folder reads it from the folders list by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    FolderViewHolder holder;
		if (convertView == null) {
		    holder = new FolderViewHolder(this);
		    convertView = View.inflate(activity, R.layout.grid_image_folder_item, null);
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.imageview);
			holder.checkMark = (ImageView) convertView.findViewById(R.id.checkmark);
            holder.folderNameView = (TextView) convertView.findViewById(R.id.folderName);
            holder.imageCountView = (TextView) convertView.findViewById(R.id.imageCount);
            convertView.setTag(holder);
		} else {
		    holder = (FolderViewHolder) convertView.getTag();
		}

		ImageFolder folder = folders.get(position);

        holder.imageCountView.setText(folder.count + "");
        holder.folderNameView.setText(folder.bucketName);

        // The check mark is hidden in every folder cell.
        holder.checkMark.setVisibility(View.GONE);
		// A null or empty image list clears the thumbnail, so a recycled cell does not keep
		// another folder's picture, and logs the bucket name.
		if (folder.imageList != null && folder.imageList.size() > 0) {
	        String thumbPath = folder.imageList.get(0).thumbnailPath;
	        String realPath = folder.imageList.get(0).imagePath;
	        holder.thumbnail.setTag(realPath);
	        cache.displayImage(holder.thumbnail, thumbPath, realPath, loadCallback);
		} else {
			holder.thumbnail.setImageBitmap(null);
			Log.e(tag, "no images in bucket " + folder.bucketName);
		}

		return convertView;
	}

	

}
