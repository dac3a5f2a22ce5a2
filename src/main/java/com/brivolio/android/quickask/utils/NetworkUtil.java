/*
 * Scans every network the ConnectivityManager lists and returns at the first connected Wi-Fi or
 * mobile one. It returns 1 for Wi-Fi, 2 for mobile whose extra info is cmwap or cmwap:gsm, and 3
 * for other mobile. It returns 0 when nothing is connected or the service is unavailable.
 */
package com.brivolio.android.quickask.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {
	/**
	 * 获取当前网络类型
	 */
	public static int getNetworkType(Context context) {
		int netType = 0;
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if(connMgr == null) {
			return netType;
		}
		NetworkInfo[] nets = connMgr.getAllNetworkInfo();
		if(nets == null) {
			return netType;
		}
		// List order decides the result when Wi-Fi and mobile are both connected.
		for(int i=0; i<nets.length; i++) {
			if(nets[i].getState() == NetworkInfo.State.CONNECTED) {
				if(nets[i].getType() == ConnectivityManager.TYPE_WIFI) {
					netType = 1;
					return netType;
				}
				else if(nets[i].getType() == ConnectivityManager.TYPE_MOBILE) {
					String extraInfo = nets[i].getExtraInfo();
					if(!"cmwap".equalsIgnoreCase(extraInfo) && !"cmwap:gsm".equalsIgnoreCase(extraInfo)) {
						netType = 3;
					}
					else {
						netType = 2;
					}
					return netType;
				}
			}
		}
		return netType;
	}
}
