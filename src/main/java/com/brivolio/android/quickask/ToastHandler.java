/*
 * Maps a message's what code, from 0 through 6, to a short toast showing a matching string
 * resource. Any other code shows nothing, and no toast appears once the weakly held context has
 * been collected.
 */
package com.brivolio.android.quickask;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.ref.WeakReference;

public class ToastHandler extends Handler{

	/**
	 * Held weakly so the handler does not keep the context alive; get() returns null once it is
	 * collected, and messages are then ignored.
	 */
	private WeakReference<Context> contextRef;
	
	public ToastHandler(Context context) {
        contextRef = new WeakReference<Context>(context);
    }

	@Override
	public void handleMessage(Message msg) {
		// The context is read once into a local, so it stays reachable for the rest of this call
		// once the null check passes.
		Context context = contextRef.get();
		if (context == null) {
			return;
		}
		
		// Codes are positional: the number a sender passes to sendEmptyMessage selects the text.
		// For example, 3 gives tips_download_ok and 4 gives tips_no_sdcard, so senders and cases
		// must change together.
		switch (msg.what) {
		case 0:
			Toast.makeText(context, context.getString(R.string.tips_no_network), Toast.LENGTH_SHORT).show();
			break;
		case 1:
			Toast.makeText(context, context.getString(R.string.tips_download_fail), Toast.LENGTH_SHORT).show();
			break;
		case 2:
			Toast.makeText(context, context.getString(R.string.tips_no_url), Toast.LENGTH_SHORT).show();
			break;
		case 3:
			Toast.makeText(context, context.getString(R.string.tips_download_ok), Toast.LENGTH_SHORT).show();
			break;
		case 4:
			Toast.makeText(context, context.getString(R.string.tips_no_sdcard), Toast.LENGTH_SHORT).show();
			break;
		case 5:
			Toast.makeText(context, context.getString(R.string.tips_no_enough_space), Toast.LENGTH_SHORT).show();
			break;
		case 6:
			Toast.makeText(context, context.getString(R.string.lol_storage_sdcard_insufficient), Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
