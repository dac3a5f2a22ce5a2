/*
 * Pairs an error_code string with a MessageContext result that is created up front, so result is
 * non-null on a freshly constructed instance.
 */
package com.brivolio.android.quickask.bean.biggod;

public class MessageContextInfo {
	public String error_code;
	public MessageContext result = new MessageContext();
}
