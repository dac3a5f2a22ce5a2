/*
 * Response wrapper for an app recommendation push: an error_code plus one AppRecommendd result.
 */
package com.brivolio.android.quickask.bean;

/**
 * 应用推荐推送. id 是整数文本; url 为空时打开问题 (id, data_type)
 */
public class AppRecommend {
	public String error_code;
	public AppRecommendd result;

	public class AppRecommendd {
		public String id;
		public String url;
		public String data_type;
		// 对话框里显示的标题和内容
		public String title;
		public String content;
	}
}
