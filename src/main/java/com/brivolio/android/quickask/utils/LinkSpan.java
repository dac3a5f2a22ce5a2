/*
 * Makes a stretch of text a link that opens WebLinkActivity with the href from params[3] as the
 * "url" extra. The link is drawn in the zblue colour with no underline. params is the link record
 * built by HtmlTextParser.
 */
package com.brivolio.android.quickask.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.activity.WebLinkActivity;

final class LinkSpan extends ClickableSpan {
	final Context context ;
	final Object[] params;
	LinkSpan(Context context, Object[] params){
		this.context=context;
		this.params=params;
 
	} 
@Override
public void onClick(View widget) {
	Intent intent = new Intent(context,
			WebLinkActivity.class);  
	// params[3] must be non-null, or toString throws when the link is clicked.
	intent.putExtra("url", params[3].toString()); 
	context.startActivity(intent);
}
@Override
public void updateDrawState(TextPaint ds) { 
	ds.setColor(context.getResources().getColor(R.color.zblue));//设置链接显示的颜色
	ds.setUnderlineText(false); // 去掉下划线
}
	}
