/*
 * Replaces Robolectric's Toast.makeText. For apps targeting below Android 11, a text toast gets
 * the framework's transient_notification view with the text filled in, and ShadowToast still
 * records it.
 */
package com.brivolio.android.quickask;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Host setting for the tests and the start command (robolectric.properties): Robolectric's Toast.makeText gives
 * every text toast no view, as the framework does only for apps that target Android 11 or later. This app targets
 * 22, where a text toast carries the framework's own view (transient_notification: a LinearLayout with the text
 * in android.R.id.message), the view ToastUtil.showWithIcon puts its icon into. Everything else stays
 * Robolectric's (ShadowToast keeps the shown toasts and their texts).
 */
@Implements(Toast.class)
public class TextToastShadow extends ShadowToast {
	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		Toast toast = ShadowToast.makeText(context, text, duration);
		// The app targets 22, so it always takes this branch. The layout id is looked up by name
		// among the system resources.
		if (context.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.R) {
			View view = LayoutInflater.from(context)
					.inflate(Resources.getSystem().getIdentifier("transient_notification", "layout", "android"), null);
			((TextView) view.findViewById(android.R.id.message)).setText(text);
			toast.setView(view);
		}
		return toast;
	}
}
