/*
 * Started service that downloads the new installer to quickask.apk in the app's external files
 * directory, opens the package installer view on it and stops itself. On failure it only stops
 * itself.
 */
package com.brivolio.android.quickask.common;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.brivolio.android.quickask.AppUrls;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

/**
 * 升级: 下载新版安装包(AppUrls.downloadUrl), 下载完打开安装界面。
 */
public class UpdateService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		File apk = new File(getExternalFilesDir(null), "quickask.apk");
		// The two false flags turn off resume and automatic renaming, so each start downloads
		// afresh to the same path.
		new HttpUtils().download(AppUrls.downloadUrl, apk.getAbsolutePath(), false, false,
				new RequestCallBack<File>() {
					@Override
					public void onSuccess(ResponseInfo<File> responseInfo) {
						Intent install = new Intent(Intent.ACTION_VIEW);
						install.setDataAndType(Uri.fromFile(responseInfo.result),
								"application/vnd.android.package-archive");
						// Needed because the activity is started from a Service context, which has
						// no task of its own.
						install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(install);
						stopSelf();
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						stopSelf();
					}
				});
		// The service is not restarted if the process is killed during the download.
		return START_NOT_STICKY;
	}
}
