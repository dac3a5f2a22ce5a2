/*
 * Response holder pairing an error_code string with one Notify result.
 */
package com.brivolio.android.quickask.bean.message;

/**
 * 消息计数Bean
 *
 */
public class NotifyInfo {
	public Notify result;
	public String error_code;
}
