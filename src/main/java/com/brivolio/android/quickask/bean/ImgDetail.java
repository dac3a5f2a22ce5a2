/*
 * Holds the address of one question image as a string.
 */
package com.brivolio.android.quickask.bean;

/**
 * 问题图片
 */
public class ImgDetail {
	public String imgUrl;
}
