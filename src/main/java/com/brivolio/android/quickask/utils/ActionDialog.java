/*
 * Builds a dialog whose layout and wiring depend on the type string given to the constructor.
 * "copy" shows the answerer's nickname with a copy button, "video" shows the video title with play
 * and cancel buttons, and any other value shows the reply layout with no listeners attached. Each
 * listener receives the dialog itself, so it can act on it or dismiss it.
 */
package com.brivolio.android.quickask.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.bean.biggod.MessageContext;
import com.brivolio.android.quickask.bean.biggod.Video;

public class ActionDialog extends AlertDialog {
	private String type;
	MessageContext message;
	Context context;
	Video video;
	public ActionDialog(Context context, int theme, String type, MessageContext message, Video video) {
		super(context);
		this.context = context; 
		this.type = type;
		this.message = message;
		this.video = video;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		 // Views are looked up only after setContentView, so each branch sets its layout first.
		 // "copy" needs a non-null message and "video" needs a non-null video.
		 if ("copy".equals(type)){
			 //复制答案 
			setContentView(R.layout.dialog_action_copy); 
			TextView copyAction = (TextView) findViewById(R.id.btn_copy);
			TextView answerName = (TextView) findViewById(R.id.tv_answer_name);
			 
			// A null or empty nickname falls back to a fixed label.
			if (TextUtils.isEmpty(message.getNick_name())) {
				answerName.setText("1006用户");
			}else {
				answerName.setText(""+message.getNick_name());
			}
			copyAction.setOnClickListener(new CopyAnswerListener(ActionDialog.this));
		
		}else if("video".equals(type)){
			//微视频播放显示
			setContentView(R.layout.dialog_action);
			TextView tv_audioname = (TextView) findViewById(R.id.tv_audioname);
			TextView tv_present = (TextView) findViewById(R.id.tv_present);
			tv_present.setText("评论次数：");
			tv_audioname.setText(video.getTitle().toString());
			findViewById(R.id.tv_audiocomment).setOnClickListener(new PlayVideoListener(ActionDialog.this));
			findViewById(R.id.tv_cancel).setOnClickListener(new DismissListener(ActionDialog.this));
		}else {
			setContentView(R.layout.dialog_action_reply);
		} 
	}
}
