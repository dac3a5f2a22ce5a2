/*
 * Response wrapper for chat history: an error_code and the list of MessageContext records in
 * result.
 */
package com.brivolio.android.quickask.bean;

import com.brivolio.android.quickask.bean.biggod.MessageContext;

import java.util.ArrayList;

/**
 * 聊天记录列表
 */
public class MessageContextListInfo {
	public String error_code;
	public ArrayList<MessageContext> result;
}
