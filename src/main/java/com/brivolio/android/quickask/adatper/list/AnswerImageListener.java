/*
 * Opens ImageDetailActivity when the image in a type "1" chat row is tapped. It passes the
 * message's answer image string as the "url" extra and starts the activity with the adapter's
 * context.
 */
package com.brivolio.android.quickask.adatper.list;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.quickask.activity.common.ImageDetailActivity;
import com.brivolio.android.quickask.bean.biggod.MessageContext;

class AnswerImageListener implements View.OnClickListener {
	final MessageContext message;
	final ChatAdapter adapter;

	AnswerImageListener(ChatAdapter chatAdapter, MessageContext messageContext) {
		adapter = chatAdapter;
		message = messageContext;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ImageDetailActivity.class);
		intent.putExtra("url", message.getAnswer_images());
		adapter.context.startActivity(intent);
	}
}
