/*
 * Counts stored games on a background thread and calls initStartup only when countGames reports
 * zero or fewer.
 */
package com.brivolio.android.quickask;

import com.brivolio.android.quickask.download2.GameDbHelper;

class StartupCheckThread extends Thread {
	final MyApplication app;
	StartupCheckThread(MyApplication application) {
		app = application;
	}

	@Override
	public void run() {
		GameDbHelper db = new GameDbHelper(app.getApplicationContext());
		int i = db.countGames();
		if (i <= 0) {
			app.initStartup();
		}
	}
}
