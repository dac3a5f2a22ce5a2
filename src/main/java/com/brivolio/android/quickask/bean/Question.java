/*
 * Serializable holder of a question name, so it can travel inside a serialized chat message.
 */
package com.brivolio.android.quickask.bean;

import java.io.Serializable;

/**
 * 聊天消息里附带的问题 (只有名字), 随 MessageContext 序列化
 */
public class Question implements Serializable {
	public String name;

	public String getName() {
		return name;
	}
}
