/*
 * Response holder pairing an error_code string with a list of Message entries.
 */
package com.brivolio.android.quickask.bean.message;

import java.util.ArrayList;

public class MessageList {
	public ArrayList<Message> result;
	public String error_code;
}
