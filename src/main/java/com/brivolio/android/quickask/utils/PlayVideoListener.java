/*
 * Click handler that closes its ActionDialog, checks connectivity through
 * AppUtil.getActiveNetworkType, and hands the video's address to an external player. With no
 * network it only shows a toast; on mobile data it shows a warning and then continues. Addresses
 * containing ".html" only show an explanatory toast.
 */
package com.brivolio.android.quickask.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.brivolio.android.quickask.R;

class PlayVideoListener implements View.OnClickListener {
	final ActionDialog dialog;
	
	PlayVideoListener(ActionDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		int net = AppUtil.getActiveNetworkType(dialog.context);
		if(net == 0) {
			Toast.makeText(dialog.context, dialog.context.getString(R.string.network_no_network), Toast.LENGTH_LONG).show();
		}else {
			if(net == 2) {
				Toast.makeText(dialog.context, dialog.context.getString(R.string.network_using_extranet), Toast.LENGTH_LONG).show();
			}
			// Empty or whitespace-only addresses are skipped without any message.
			if(!"".equals(dialog.video.getAddr().trim()) && !"".equals(dialog.video.getAddr().trim())) {
				int index = dialog.video.getAddr().trim().indexOf(".html");
				// index > 0, so an address that starts with ".html" still goes to the player.
				if(index > 0) {
					//如果是html格式
					Toast.makeText(dialog.context, "视频为网页版，无法使用自选播放器/无法缓存到本地", Toast.LENGTH_SHORT).show();
				}else {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					Uri uri = Uri.parse(dialog.video.getAddr().trim());
					intent.setDataAndType(uri, "video/*");
					try {
						dialog.context.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// No installed app can play this video.
					}
				}
			}
		}
	}
}
