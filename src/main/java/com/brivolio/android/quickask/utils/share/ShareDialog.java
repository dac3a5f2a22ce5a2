/*
 * Builds and shows a share sheet with three share targets and a cancel button, and wires each one
 * to a listener class in this package. The animation field is loaded on every showShareDialog call
 * and is read by those listeners, so playIconAnimation and the cancel listener depend on
 * showShareDialog having run first. The activity serves as the context, as the host of the share
 * button view, and as the receiver of share results.
 */
package com.brivolio.android.quickask.utils.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivolio.android.quickask.R;

/** 分享类 */
public class ShareDialog {
	/**
	 * The share button's push animation; it is null until showShareDialog runs, and each call
	 * replaces it.
	 */
	Animation animation;

	/**
	 * @param imageUrl
	 *            为分享的图片地址
	 * @param title
	 *            为展示的标题
	 * @param url
	 *            为链接地址
	 * @param text
	 *            未使用
	 * @param activity
	 *            为当前Activity，需实现PlatformActionListener
	 * @param playAnimation
	 *            为是否需要播放分享按钮的动画
	 */
	public void showShareDialog(String imageUrl, String title, String url,
			String text, final Activity activity, final boolean playAnimation) {
		animation = AnimationUtils.loadAnimation(activity, R.anim.voice_btn_push);
		final Dialog dialog;
		dialog = new Dialog(activity, R.style.MyAlertDialogStyle);
		dialog.setContentView(R.layout.dialog_share_main);
		dialog.show();

		Window window = dialog.getWindow();

		RelativeLayout r_current_friend = (RelativeLayout) dialog
				.findViewById(R.id.r_current_friend);
		RelativeLayout r_wechat = (RelativeLayout) dialog
				.findViewById(R.id.r_wechat);
		RelativeLayout r_sina_weibo = (RelativeLayout) dialog
				.findViewById(R.id.r_sina_weibo);
		TextView tv_cancel = (TextView) dialog.findViewById(R.id.tv_cancel);

		r_current_friend.setOnClickListener(new MomentsShareClickListener(this, activity, playAnimation, dialog, title, imageUrl, url));
		r_wechat.setOnClickListener(new WechatShareClickListener(this, activity, playAnimation, dialog, title, imageUrl, url));
		// The argument order differs here: the url goes into the Weibo listener's content
		// parameter, so the post text becomes the title followed by the url.
		r_sina_weibo.setOnClickListener(new WeiboShareClickListener(this, activity, playAnimation, dialog, title, url, imageUrl));
		tv_cancel.setOnClickListener(new DismissClickListener(this, dialog, activity, playAnimation));

		// 设置显示动画
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
		wl.width = WindowManager.LayoutParams.MATCH_PARENT;
		wl.height = WindowManager.LayoutParams.WRAP_CONTENT;

		// 设置显示位置
		dialog.onWindowAttributesChanged(wl);

		// dismiss dialog by touch out side no click
		dialog.setCanceledOnTouchOutside(false);

		// set the dialog show
		dialog.show();
		dialog.setOnCancelListener(new DialogCancelListener(this, activity));
	}

	// 播放分享按钮边上的动画提示
	public void playIconAnimation(Context context, Boolean playAnimation) {
		// The context is cast to Activity, so callers must pass an Activity whose layout contains
		// a share_btn view.
		if (playAnimation) {
			((Activity) context).findViewById(R.id.share_btn).startAnimation(animation);
			playAnimation = false;
		}
	}
}
