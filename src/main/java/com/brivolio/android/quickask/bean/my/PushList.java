/*
 * Response holder pairing an error_code string with a list of Push entries.
 */
package com.brivolio.android.quickask.bean.my;

import java.util.ArrayList;

/**
 * 推送消息Bean
 *
 */
public class PushList {
	public ArrayList<Push> result;
	public String error_code;
}
