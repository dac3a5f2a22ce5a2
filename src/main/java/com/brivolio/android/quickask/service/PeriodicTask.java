/*
 * Runnable that starts one sync, then reposts itself on the service handler, so it repeats until
 * it is removed from that handler.
 */
package com.brivolio.android.quickask.service;

/**
 * 每隔INTERVAL_MS同步一次通知, 然后再排下一次。
 */
class PeriodicTask implements Runnable {
	final NoticeService service;

	PeriodicTask(NoticeService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.startSyncTask();
		service.handler.postDelayed(this, NoticeService.INTERVAL_MS);
	}
}
