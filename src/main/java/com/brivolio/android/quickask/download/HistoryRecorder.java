/*
 * Replaces the stored watch-history entry for one video. When run, it reads all HistoryVideo rows,
 * deletes every row whose id matches, and then saves a new row with the given fields.
 */
package com.brivolio.android.quickask.download;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.brivolio.android.quickask.bean.my.HistoryVideo;

import java.util.List;

public class HistoryRecorder implements Runnable {

	private Context context;
	private String videoId;
	private String name; 
	private String addr;
	private String stat;
	private List<HistoryVideo> videos;
	
	public HistoryRecorder(
			Context context,
			String videoId,
			String name,
			String addr,
			String stat
			) {
		this.context = context;
		this.videoId = videoId;
		this.name = name;
		this.addr = addr;
		this.stat = stat;
	}

	@Override
	public void run() {
        DbUtils mDB = DbUtils.create(context);
        HistoryVideo historyVideo = new HistoryVideo();

        try {
			// If the read throws, videos stays null on a first run, or keeps the previous run's
			// list, and the exception is only printed.
			videos = mDB.findAll(HistoryVideo.class);
		} catch (com.lidroid.xutils.exception.DbException e2) {
			e2.printStackTrace();
		}

        if (videos!=null) {
			for (int i = 0; i < videos.size(); i++) {
				// Every match is deleted, so duplicate rows for one id reduce to the single new
				// row; a stored row with a null id would throw here.
				if (videos.get(i).getId().equals(videoId)) {
					try {
						mDB.delete(videos.get(i));
					} catch (com.lidroid.xutils.exception.DbException e) {
						e.printStackTrace();
					}
				}
	        }
		}

        historyVideo.setId(videoId);
        historyVideo.setName(name);
        historyVideo.setAddr(addr);
        historyVideo.setStat(stat);
        // setTimes stores when this run saved the row, in epoch milliseconds.
        historyVideo.setTimes(System.currentTimeMillis());

        try {
			// The matching rows are already deleted at this point, so if this save throws, the
			// video has no history row left.
			mDB.save(historyVideo);
		} catch (com.lidroid.xutils.exception.DbException e) {
			e.printStackTrace();
		}
	}
}
