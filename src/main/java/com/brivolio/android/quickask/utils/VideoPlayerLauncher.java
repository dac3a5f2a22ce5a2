/*
 * Builds a VideoDetail from a Video and starts VideoViewPlayingActivity with it. The question id,
 * data type, stat flag and from_video marker go along as intent extras. Constructors only store
 * fields. play() does all the work and may be called repeatedly, each time building a fresh detail
 * and intent. The three-argument constructor covers videos with no question: qid is null, the int
 * type becomes the data-type string and stat is empty.
 */
package com.brivolio.android.quickask.utils;

import android.content.Context;
import android.content.Intent;

import com.brivolio.android.quickask.activity.VideoViewPlayingActivity;
import com.brivolio.android.quickask.bean.biggod.Video;
import com.brivolio.android.quickask.bean.play.VideoDetail;

/**
 * 打开视频播放页：视频的标题、封面和地址作为"vDetail"，连同问题id、数据类型等传给VideoViewPlayingActivity
 */
public class VideoPlayerLauncher {
	private Context context;
	private Video video;
	private String qid;
	private String dataType;
	/** 播放进度记录的标记（"stat"） */
	private String stat;
	/** "video"时播放页不能再跳去提问 */
	private String fromVideo;

	public VideoPlayerLauncher(Context context, Video video, String qid, String dataType, String stat) {
		this.context = context;
		this.video = video;
		this.qid = qid;
		this.dataType = dataType;
		this.stat = stat;
	}

	public VideoPlayerLauncher(Context context, Video video, String qid, String dataType, String stat, String fromVideo) {
		// The other constructors leave fromVideo null, so the from_video extra is then null.
		this(context, video, qid, dataType, stat);
		this.fromVideo = fromVideo;
	}

	/**
	 * 私聊里的视频：没有问题id，type作为数据类型
	 */
	public VideoPlayerLauncher(Context context, Video video, int type) {
		this(context, video, null, String.valueOf(type), "");
	}

	public void play() {
		VideoDetail detail = new VideoDetail();
		detail.name = video.getTitle();
		detail.img = video.getImages();
		detail.video_addr = video.getAddr();
		// 只有一个地址：三种清晰度都用它（为空时播放页的高清、超清按钮播放空地址出错）
		detail.video_addr_high = video.getAddr();
		detail.video_addr_super = video.getAddr();
		Intent intent = new Intent(context, VideoViewPlayingActivity.class);
		intent.putExtra("vDetail", detail);
		// The same address also goes out separately as "url", next to the copy inside vDetail.
		intent.putExtra("url", video.getAddr());
		intent.putExtra("qid", qid);
		intent.putExtra("data_type", dataType);
		intent.putExtra("stat", stat);
		intent.putExtra("from_video", fromVideo);
		context.startActivity(intent);
	}
}
