/*
 * Binder that carries the NoticeService instance for clients bound in the same process.
 */
package com.brivolio.android.quickask.service;

import android.os.Binder;

/**
 * 同一进程内绑定NoticeService用的Binder。
 */
class LocalBinder extends Binder {
	final NoticeService service;

	LocalBinder(NoticeService service) {
		this.service = service;
	}
}
