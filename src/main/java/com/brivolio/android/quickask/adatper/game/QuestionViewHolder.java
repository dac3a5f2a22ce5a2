/*
 * Caches the child views of one question row. QuestionAdapter builds it once per inflated row, and
 * the question-area listener keeps it to recolor the text and update the count after a tap.
 */
package com.brivolio.android.quickask.adatper.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.brivolio.android.quickask.view.CircularImage.CircleImageView;
import com.brivolio.android.quickask.view.bigimagview.SquareCenterImageView;

class QuestionViewHolder {
	CircleImageView avatar;

	TextView nickName;

	ImageView levelIcon;

	TextView recommTime;

	// 问题：
	TextView questionText;

	// 回答
	TextView answerText;

	SquareCenterImageView answerImage;

	// 游戏名
	TextView gameName;

	// 视频
	TextView videoTitle;

	// 视频截图
	SmartImageView videoImage;

	// 浏览数
	TextView viewCount;

	/**
	 * Shown only when the answer has videos; tapping it plays the first one.
	 */
	RelativeLayout videoContainer;
	
	LinearLayout questionContainer;
	// 分隔线
	View divider;
}
