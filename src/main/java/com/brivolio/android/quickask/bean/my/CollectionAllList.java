/*
 * Holds result as a plain String array next to an error_code string.
 */
package com.brivolio.android.quickask.bean.my;

/**
 * 我的收藏全部问题id列表
 */
public class CollectionAllList {
	public String error_code;
	public String[] result;
}
