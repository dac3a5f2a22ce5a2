/*
 * Reuses two static Toasts so repeated calls replace the message on screen instead of queueing new
 * toasts. show uses a plain one, and showWithIcon uses a centered one with an icon above the text.
 * Each is built with the first call's Context; later calls only update text and duration. cancel
 * hides only the plain toast.
 */
package com.brivolio.android.quickask.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.brivolio.android.quickask.R;

public class ToastUtil {
	private static Toast toast = null;
	private static Toast imageToast = null;
	
	public static void cancel() {
		if(toast != null) {
			toast.cancel();
		}
	}
	
	public static void show(Context context, String str, int time) {
		if(null == toast) {
			toast = Toast.makeText(context, str, time);
		}
		else {
			toast.setText(str);
			toast.setDuration(time);
		}
		toast.show();
	}
	
	public static void showWithIcon(Context context, String str, int time, boolean done) {
		if(null == imageToast) {
			imageToast = Toast.makeText(context, str, time);
			imageToast.setGravity(Gravity.CENTER, 0, 0);
			LinearLayout toastView = (LinearLayout) imageToast.getView();
			ImageView imageCodeProject = new ImageView(context);
			imageCodeProject.setImageResource(R.drawable.toast_done);
			imageCodeProject.setPadding(0, 20, 0, 20);
			// Inserting at child index 0 places the done icon above the toast's text.
			toastView.addView(imageCodeProject, 0);
			imageToast.show();
		}
		else {
			imageToast.setText(str);
			imageToast.setDuration(time);
		}
		imageToast.show();
	}
}
