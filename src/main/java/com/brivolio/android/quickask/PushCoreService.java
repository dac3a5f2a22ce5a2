/*
 * Keeps the JPush PushService running. Each start command launches it again, and when this service
 * is destroyed it sends a broadcast announcing the shutdown so another component can react. The
 * service cannot be bound, because onBind returns null.
 */
package com.brivolio.android.quickask;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.service.PushService;

import com.brivolio.android.quickask.utils.LogUtils;

public class PushCoreService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public boolean stopService(Intent name) {
        LogUtils.log(PushCoreService.class, "stopService");
        return super.stopService(name);
    }

    @Override
    public void onDestroy() {
        LogUtils.log(PushCoreService.class, "onDestroy");
        Intent intent = new Intent("com.brivolio.android.quickask.pushcore.destroy");
        // FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach receivers in apps that are in the
        // stopped state.
        intent.setFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        PushCoreService.this.sendBroadcast(intent);
        super.onDestroy();
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This runs on every start request. Calling startService on a PushService that is already
        // running only delivers another start command; it does not create a second instance.
        Intent push = new Intent(getApplicationContext(), PushService.class);
        startService(push);
        LogUtils.log(PushCoreService.class, "onStartCommand");
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

}
