/*
 * Lazy singleton that reads the device image library through a ContentResolver and groups the
 * images into ImageFolder buckets. init must be called with a Context before the first
 * getImageFolders, because loadFolders queries through the stored resolver. getImageFolders caches
 * the folder list and rebuilds it only on first use or when refresh is true. getImageItems
 * flattens that cached list, so it returns images folder by folder, not in overall date order.
 */
package com.brivolio.android.quickask.common;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.brivolio.android.quickask.bean.ImageFolder;
import com.brivolio.android.quickask.bean.ImageItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 本地相册：从媒体库读出全部图片，按文件夹分组（新的在前），缩略图有就带上。读一次后缓存，refresh为true时重读。
 */
public class DataManager {
	private static DataManager instance;
	private ContentResolver resolver;
	private List<ImageFolder> folders;

	public static DataManager getInstance() {
		if (instance == null) {
			instance = new DataManager();
		}
		return instance;
	}

	public void init(Context context) {
		resolver = context.getContentResolver();
	}

	public List<ImageFolder> getImageFolders(boolean refresh) {
		if (refresh || folders == null) {
			folders = loadFolders();
		}
		return folders;
	}

	public List<ImageItem> getImageItems(boolean refresh) {
		// A new list is built on each call, but the ImageItem objects are the same ones held in
		// the cached folders. Changing isSelected on one therefore shows up in both.
		List<ImageItem> items = new ArrayList<ImageItem>();
		for (ImageFolder folder : getImageFolders(refresh)) {
			items.addAll(folder.imageList);
		}
		return items;
	}

	private List<ImageFolder> loadFolders() {
		// 图片id -> 缩略图路径
		HashMap<String, String> thumbnails = new HashMap<String, String>();
		Cursor cursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA },
				null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				// Keyed by image id, so a later thumbnail row for the same image replaces the
				// earlier one.
				thumbnails.put(cursor.getString(0), cursor.getString(1));
			}
			cursor.close();
		}
		// LinkedHashMap keeps buckets in first-seen order, and rows arrive newest first. For
		// example, rows Camera, Screenshots, Camera give folders Camera (2) then Screenshots (1).
		LinkedHashMap<String, ImageFolder> buckets = new LinkedHashMap<String, ImageFolder>();
		cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
						MediaStore.Images.Media.BUCKET_DISPLAY_NAME },
				null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String bucketName = cursor.getString(2);
				ImageFolder folder = buckets.get(bucketName);
				if (folder == null) {
					folder = new ImageFolder();
					folder.bucketName = bucketName;
					folder.imageList = new ArrayList<ImageItem>();
					buckets.put(bucketName, folder);
				}
				ImageItem item = new ImageItem();
				item.imagePath = cursor.getString(1);
				// Null when the image has no thumbnail row.
				item.thumbnailPath = thumbnails.get(cursor.getString(0));
				folder.imageList.add(item);
				folder.count++;
			}
			cursor.close();
		}
		return new ArrayList<ImageFolder>(buckets.values());
	}
}
