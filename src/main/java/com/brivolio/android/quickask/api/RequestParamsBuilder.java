/*
 * Returns a new empty RequestParams on each call, so two callers never share parameters.
 */
package com.brivolio.android.quickask.api;

import com.lidroid.xutils.http.RequestParams;

/**
 * 请求参数的起点: 调用方 build() 之后再逐个 addBodyParameter。
 */
public class RequestParamsBuilder {

	public RequestParams build() {
		return new RequestParams();
	}
}
