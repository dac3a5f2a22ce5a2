/*
 * Serializable, so the whole object, with its title, cover and three quality addresses, can be put
 * into an Intent extra in one piece.
 */
package com.brivolio.android.quickask.bean.play;

import java.io.Serializable;

/**
 * 要播放的视频: 标题、封面和三种清晰度的地址 (作为 Intent 的 "vDetail" 传递)
 */
public class VideoDetail implements Serializable {
	public String name;
	public String img;
	public String video_addr;
	public String video_addr_high;
	public String video_addr_super;
}
