/*
 * One album bucket built by DataManager: its name, its image count and its images, newest first.
 */
package com.brivolio.android.quickask.bean;

import java.util.List;

/**
 * 本地相册的一个文件夹
 */
public class ImageFolder {
	public String bucketName;
	public int count;
	public List<ImageItem> imageList;
}
