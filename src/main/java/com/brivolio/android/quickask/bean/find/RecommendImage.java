/*
 * One banner entry: an id, an image address and a title, all held as text.
 */
package com.brivolio.android.quickask.bean.find;

/**
 * 推荐页顶部轮播图
 */
public class RecommendImage {
	public String id;
	public String img;
	public String title;
}
