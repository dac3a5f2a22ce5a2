/*
 * One local image, with its file path, a thumbnail path that is null when the media store has
 * none, and a selection flag.
 */
package com.brivolio.android.quickask.bean;

import java.io.Serializable;

/**
 * 本地相册的一张图片 (列表作为 Intent 的 "imagelist" 传递)
 */
public class ImageItem implements Serializable {
	public String imagePath;
	public String thumbnailPath;
	public boolean isSelected;
}
