/*
 * A service that hands a LocalBinder to binding clients and posts a PeriodicTask on a Handler
 * 600000 ms (ten minutes) after it is created. It offers showNotification, which shows a
 * custom-layout notification that opens MainActivity when tapped. It also offers startSyncTask,
 * which runs a SyncTask on its own thread. Returning START_STICKY asks the system to recreate the
 * service after it is killed.
 */
package com.brivolio.android.quickask.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.brivolio.android.quickask.MainActivity;
import com.brivolio.android.quickask.R;

public class NoticeService extends Service {
	static final Integer INTERVAL_MS = 600000;
	private IBinder binder;
	Handler handler;
	Runnable periodicTask;
	
	/**
	 * Android creates services on the main thread, so this Handler and the task posted to it run
	 * there.
	 */
	public NoticeService() {
		this.handler = new Handler();
		this.periodicTask = new PeriodicTask(this);
		this.binder = new LocalBinder(this);
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		return this.binder;
	}
	
	@Override
	public void onCreate() {
		// The task is posted once here, and only when the service is created.
		this.handler.postDelayed(this.periodicTask, INTERVAL_MS);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return START_STICKY;
	}
	
	/**
	 * Using R.drawable.log as the notification id means each call replaces the previous
	 * notification instead of adding another.
	 */
	final void showNotification(String title, String content) {
		NotificationManager nm = (NotificationManager) this.getSystemService(
				Context.NOTIFICATION_SERVICE);
		Notification notification = new Notification();
		notification.icon = R.drawable.log;
		notification.tickerText = title;
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.audioStreamType = -1;
		RemoteViews view = new RemoteViews(this.getPackageName(), R.layout.notification_item);
		view.setTextViewText(R.id.tv_notification, title);
		view.setTextViewText(R.id.tv_notificationcon, content);
		notification.contentView=view;
		Intent intent = new Intent(this,MainActivity.class);
		// FLAG_ONE_SHOT lets this tap intent be sent only once.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 
				0, intent, PendingIntent.FLAG_ONE_SHOT);
		notification.contentIntent = pendingIntent;
		nm.notify(R.drawable.log, notification);
	}
	
	final void startSyncTask() {
		// Each call starts a separate thread running a new SyncTask.
		Thread syncTask = new Thread(new SyncTask(this));
		syncTask.start();
	}
}
