package com.brivolio.android.quickask.bean.message;

/**
 * 消息计数Bean
 *
 */
public class NotifyInfo {
	/**
	 * Wrapper for the message count response; result holds the counts.
	 */
	public NotifyInfo$Notify result;
	public String error_code;
}
