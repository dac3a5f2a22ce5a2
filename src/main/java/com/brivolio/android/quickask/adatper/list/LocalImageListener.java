/*
 * Opens ImageDetailActivity for an image decoded from a local file. It passes the path under the
 * "url_local" extra rather than "url" and starts the activity with the adapter's context.
 */
package com.brivolio.android.quickask.adatper.list;

import android.content.Intent;
import android.view.View;

import com.brivolio.android.quickask.activity.common.ImageDetailActivity;
import com.brivolio.android.quickask.bean.biggod.MessageContext;

class LocalImageListener implements View.OnClickListener {
	final MessageContext message;
	final ChatAdapter adapter;

	LocalImageListener(ChatAdapter chatAdapter, MessageContext messageContext) {
		adapter = chatAdapter;
		message = messageContext;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, ImageDetailActivity.class);
		intent.putExtra("url_local", message.getAnswer_images());
		adapter.context.startActivity(intent);
	}
}
