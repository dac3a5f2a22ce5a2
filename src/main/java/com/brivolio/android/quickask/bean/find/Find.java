/*
 * One question-and-answer item from a list, with every field held as text, including time.
 */
package com.brivolio.android.quickask.bean.find;

/**
 * 发现/热点列表里的一条问答. data_type 是整数文本 (0..4)
 */
public class Find {
	public String qid;
	public String data_type;
	public String question;
	public String answer;
	public String time;
}
