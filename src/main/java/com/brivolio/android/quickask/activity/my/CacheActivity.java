/*
 * Manages offline video caches in two tabs, both filled from VideoCacheDao: tab 0 lists records
 * with status 1 and tab 1 lists records with a status above 1. switchTab discards both lists, both
 * adapters and all selections, then reloads only the chosen tab's list; it runs after each delete
 * and from autoRefresh when the download broadcast arrives. In edit mode, rows are marked through
 * their "isDel" value and through position-keyed check maps, and deleting removes the DB record
 * and the files under the download directory. Start all moves status 2 to 3 and starts
 * DownloadService, while pause all moves any status above 2 to 2 and restarts DownloadManager if a
 * status 4 row was hit.
 */
package com.brivolio.android.quickask.activity.my;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.StatFs;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.brivolio.android.quickask.DownloadService;
import com.brivolio.android.quickask.R;
import com.brivolio.android.quickask.ToastHandler;
import com.brivolio.android.quickask.adatper.my.DownloadListAdapter;
import com.brivolio.android.quickask.adatper.my.ManageItemAdapter;
import com.brivolio.android.quickask.base.BaseActivity;
import com.brivolio.android.quickask.download.DownloadManager;
import com.brivolio.android.quickask.download2.VideoCacheDao;
import com.brivolio.android.quickask.utils.FileUtils;
import com.brivolio.android.quickask.utils.StorageUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CacheActivity extends BaseActivity {
	/**
	 * Filter action for statusReceiver; the receiver is registered in initData and unregistered in
	 * onDestroy.
	 */
	private final String action = "com.brivolio.android.lol.CacheActivity";
	VideoCacheDao downloadDao;
	private ProgressDialog progressDialog;
	/**
	 * Inverted flag: true means edit mode is off and the edit button reads "编辑"; onClick enters
	 * edit mode when it is true.
	 */
	boolean isEditMode = true;
	TextView selectAllDownloadedButton;
	TextView deleteDownloadedButton;

	private LinearLayout downloadEditBarContainer;
	private LinearLayout downloadEditBar;
	private LinearLayout cacheEditBar;
	/**
	 * Each row is a DAO map with "vid", "type", "status", "csize" and "fsize"; this class adds
	 * "percent" and "isDel" to it.
	 */
	public ArrayList<Map<String, Object>> cacheItems;
	
	
	private LinearLayout tabBackground;
	private LinearLayout downloadEmptyView;
	private LinearLayout cacheEmptyView;
	public ListView downloadList;
	public ListView cacheList;
	private TextView editButton;

	/**
	 * Either 0 or 1, and changed only by the tab clicks; deletes and autoRefresh reuse it to
	 * reload the same tab.
	 */
	private int currentTab = 0;
	public static boolean downloadedEditMode = false;
	public static boolean cacheEditMode = false;
	/**
	 * Both maps are keyed by row position in the matching item list; switchTab and exitEditMode
	 * set them back to null.
	 */
	public static Map<Integer, Boolean> downloadedChecked;
	public static Map<Integer, Boolean> cacheChecked;
	public static ArrayList<Map<String, Object>> downloadedItems;
	TextView selectAllCacheButton;
	TextView deleteCacheButton;
	private TextView startAllButton;
	private TextView downloadTab;
	private TextView cacheTab;
	private ImageView backButton;
	TextView storageInfoText;
	DownloadListAdapter cacheAdapter;
	ManageItemAdapter downloadedAdapter;
	FrameLayout normalBottomFrame;
	/**
	 * Static, and replaced in initData each time the activity is created.
	 */
	static CacheMessageHandler messageHandler;
	ToastHandler toastHandler;
	CacheBroadcastReceiver statusReceiver;
	
	/**
	 * 计算m3u8目录下文件的总大小（字节），并写回数据库
	 */
	private int computeVideoSize(String vid){
		String storageDir=StorageUtils.getDownloadDir(this,getResources().getString(R.string.downDir));
		int totalSize=0;
		if(!"".equals(storageDir)){
			File file=new File(storageDir+vid);
			if(file.exists()&&file.isDirectory()){
				File files[]=file.listFiles();	
				// 取得文件夹大小
				for (File f : files) {
					totalSize+=f.length();
				}
				downloadDao.updateFileSize(vid,totalSize);	
			}
		}
		return totalSize;
	}
	
	/**
	 * Because both lists are nulled here and only the chosen tab's list is reloaded, the other
	 * list stays null. enterEditMode and exitEditMode rely on this to tell which tab is showing.
	 */
	private void switchTab(int tab) {
		editButton.setText("编辑");
		isEditMode = true;

		downloadedItems = null;
		cacheItems = null;

		downloadedAdapter = null;
		cacheAdapter = null;
		cacheEditMode = false;

		downloadedChecked = null;
		cacheChecked = null;
		selectedDownloadedCount = 0;
		selectedCacheCount = 0;

		if (tab == 0) {
			tabBackground.setBackgroundResource(R.drawable.tab_current1);
			((TextView) findViewById(R.id.downTab)).setTextColor(getResources()
					.getColor(R.color.bg_color_523));
			((TextView) findViewById(R.id.cacheTab)).setTextColor(getResources()
					.getColor(R.color.text_color_48));
			downloadedEditMode = false;
			findViewById(R.id.downTab).setVisibility(View.VISIBLE);
			findViewById(R.id.doneLayout).setVisibility(View.VISIBLE);
			findViewById(R.id.cachingLayout).setVisibility(View.GONE);
			loadDownloadedList();

			// Every row gets "isDel" = false, so the Boolean casts in the delete and toggle
			// methods always find a value.
			int s = downloadedItems.size();
			for (int i = 0; i < s; i++) {
				downloadedItems.get(i).put("isDel", false);
			}

			// The bars are set to GONE before the slide-out starts, so the animation only runs if
			// the view still draws.
			if (downloadEditBarContainer.getVisibility() == View.VISIBLE) {
				downloadEditBarContainer.setVisibility(View.GONE);
				slideOutView(downloadEditBarContainer);
			}
			if (downloadEditBar.getVisibility() == View.VISIBLE) {
				downloadEditBar.setVisibility(View.GONE);
				slideOutView(downloadEditBar);
			}
			cacheEditBar.setVisibility(View.GONE);
			normalBottomFrame.setVisibility(View.VISIBLE);
			// Only tab 0 refreshes the storage line, which may also raise the low-space and
			// cache-size toasts.
			storageInfoText.setText(buildStorageInfo());
			
		} else if (tab == 1) {
			((TextView) findViewById(R.id.downTab)).setTextColor(getResources()
					.getColor(R.color.text_color_48));
			((TextView) findViewById(R.id.cacheTab)).setTextColor(getResources()
					.getColor(R.color.bg_color_523));
			tabBackground.setBackgroundResource(R.drawable.tab_current2);
			
			// Stays unclickable until enterEditMode takes the cache branch.
			deleteCacheButton.setClickable(false);
			cacheEditMode = false;
			findViewById(R.id.cacheTab).setVisibility(View.VISIBLE);
			findViewById(R.id.doneLayout).setVisibility(View.GONE);
			findViewById(R.id.cachingLayout).setVisibility(View.VISIBLE);
			loadCacheList();
			int s = cacheItems.size();
			for (int i = 0; i < s; i++) {
				cacheItems.get(i).put("isDel", false);
			}
			
			// On tab 1 the cache edit bar carries the start all / pause all control that onClick
			// handles under R.id.cacheEditBar.
			cacheEditBar.setVisibility(View.VISIBLE);
			normalBottomFrame.setVisibility(View.GONE);

		}
		downloadTab = null;
		cacheTab = null;
	}

	private void slideInView(View v) {
		// Moves the view up from one full height of its own below its place over 200 ms;
		// fill-after keeps it at the end position.
		TranslateAnimation mHiddenAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		mHiddenAction.setFillAfter(true);
		mHiddenAction.setDuration(200);
		v.startAnimation(mHiddenAction);
	}
	
	/**
	 * File.delete fails on a non-empty directory, so the files inside are deleted first and the
	 * folder last; nested subfolders are not descended into.
	 */
	private void deleteM3u8Dir(String vid, String storageDir) {
		File file=new File(storageDir+vid+"/");
		Log.i("CacheActivity", "delDirForM3u8"+file.toString());
		if(file.exists()&&file.isDirectory()){
			File files[]=file.listFiles();
			 for(int i=0;i<files.length;i++)
	            {
	                 files[i].delete();
	            }
			file.delete();
		}
	}

	private void slideOutView(View v) {
		// The reverse of slideInView: the view moves from its place down by its own height in 200
		// ms.
		final TranslateAnimation mHiddenAction = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		mHiddenAction.setFillAfter(true);
		mHiddenAction.setDuration(200);
		v.startAnimation(mHiddenAction);
	}

	/**
	 * Expects cacheChecked to hold every index, which onClick guarantees by calling
	 * selectAllCaches first. Example: with checked statuses [2,3,4] the rows become [2,2,2],
	 * needRestart is set, and the adapter is invalidated only in that case.
	 */
	private void pauseAllDownloads() {
		normalBottomFrame.setVisibility(View.VISIBLE);
		if (cacheChecked == null || cacheChecked.size() <= 0) {
		} else {
			int status;
			boolean needRestart = false;
			for (int i = 0; i < cacheChecked.size(); i++) {
				if (cacheChecked.get(i) == true) {
					status = ((Integer) cacheItems.get(i).get("status"))
							.intValue();
					if (status > 2) {
						downloadDao
								.updateStatus(
										(String) cacheItems.get(i).get("vid"),
										2);
						cacheItems.get(i).put("status", 2);	
						if (status == 4) {
							needRestart = true;
						}
					}
				}
			}
			if (needRestart) {
				cacheAdapter.notifyDataSetInvalidated();
				DownloadManager.getInstance(getApplicationContext()).restart();
			}
		}
	}

	/**
	 * Only status 2 rows move to 3, in both the DB and the row; the service is started once after
	 * the loop if anything changed.
	 */
	private void resumeAllDownloads() {
		normalBottomFrame.setVisibility(View.VISIBLE);
		if (cacheChecked == null || cacheChecked.size() <= 0) {
		} else {
			boolean needUpdate = false;
			for (int i = 0; i < cacheChecked.size(); i++) {
				if (cacheChecked.get(i) == true) {
					int status = ((Integer) cacheItems.get(i).get("status"))
							.intValue();
					if(status == 2){
						downloadDao
								.updateStatus(
										(String) cacheItems.get(i).get("vid"),
										3);
						cacheItems.get(i).put("status", 3);
						needUpdate = true;
					}
					
				}
			}
			if (needUpdate) {
				startService(new Intent(this, DownloadService.class));
				cacheAdapter.notifyDataSetInvalidated();
			}
		}
	}
	
	/**
	 * Walks the rows from the end so that remove(i) never shifts a row that has not been visited
	 * yet. Rows are chosen by "isDel", not by downloadedChecked.
	 */
	private void deleteSelectedDownloads() {
		if (downloadedItems == null || downloadedItems.size() <= 0) {
		} else {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("删除");
			progressDialog.setCancelable(false);
			progressDialog.show();
			
			String storageDir=StorageUtils.getDownloadDir(this,getResources().getString(R.string.downDir));
			if(!"".equals(storageDir)){
				for (int i = downloadedItems.size() - 1; i >= 0; i--) {
					if ((Boolean) downloadedItems.get(i).get("isDel") == true) {
						String vid=(String)downloadedItems.get(i).get("vid");
						int type=(Integer)downloadedItems.get(i).get("type");
						
						downloadDao.deleteVideoCache(vid);
						downloadedItems.remove(i);
						if (downloadedChecked != null) {
							downloadedChecked.remove(i);
						}
						// Type 1 data is a folder named by vid, and type 2 data is a single
						// vid.mp4 file, both under storageDir.
						if(type==1){//m3u8流
							deleteM3u8Dir(vid,storageDir);
						}else if(type==2){//mp4文件
							File mp4=new File(storageDir+vid+".mp4");
							if(mp4.exists()){
								mp4.delete();	
							}
						}
					}
				}
				
				downloadedAdapter.notifyDataSetInvalidated();
				progressDialog.dismiss();
				progressDialog = null;	
				// Reloading the tab rebuilds the list from the DB and also leaves edit mode.
				switchTab(currentTab);
			}
		}
	}

	/**
	 * Runs like deleteSelectedDownloads, but the status is read before the record is deleted,
	 * because afterwards it could no longer be looked up.
	 */
	private void deleteSelectedCaches() {
		if (cacheItems == null || cacheItems.size() <= 0) {
		} else {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage("删除");
			progressDialog.setCancelable(false);
			progressDialog.show();
			
			String storageDir=StorageUtils.getDownloadDir(this,getResources().getString(R.string.downDir));
			if(!"".equals(storageDir)){
				for (int i = cacheItems.size() - 1; i >= 0; i--) {
					if ((Boolean) cacheItems.get(i).get("isDel") == true) {
						String vid=(String)cacheItems.get(i).get("vid");
						int type=(Integer)cacheItems.get(i).get("type");
						int status=downloadDao.getStatus(vid);
						
						downloadDao.deleteVideoCache(vid);
						
						// Status 4 marks the task DownloadManager is working on, so the manager is
						// stopped and DownloadService is started again after its record is
						// removed.
						if (status == 4) {
							DownloadManager.getInstance(this).stop();
							startService(new Intent(this, DownloadService.class));
						}
						if(type==1){//m3u8流
							deleteM3u8Dir(vid,storageDir);
						}else if(type==2){//mp4文件
							File mp4=new File(storageDir+vid+".mp4");
							if(mp4.exists()){
								mp4.delete();
							}
							// The download log is removed only for mp4 entries, and any failure is
							// printed and ignored so the remaining rows are still deleted.
							try {
								// 删除下载记录
								downloadDao.deleteDownLog(vid);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						cacheItems.remove(i);
						if (cacheChecked != null) {
							cacheChecked.remove(i);
						}
					}
				}
				
				cacheAdapter.notifyDataSetInvalidated();
				progressDialog.dismiss();	
				progressDialog = null;
				switchTab(currentTab);
				// switchTab(1) does not hide this bar, so it is hidden here after the reload.
				downloadEditBar.setVisibility(View.GONE);
				slideOutView(downloadEditBar);
			}
		}
	}

	/**
	 * Selection counts set by the toggle methods and reset by switchTab and enterEditMode.
	 */
	int selectedDownloadedCount = 0;
	int selectedCacheCount = 0;

	/**
	 * Picks the tab from the lists: after switchTab only the shown tab's list is non-null. For
	 * example, on tab 1 downloadedItems is null, so the cache branch runs; if the shown list is
	 * empty, only the button labels change.
	 */
	private void enterEditMode() {
		deleteDownloadedButton.setText("删除");
		deleteDownloadedButton.setClickable(true);
		selectAllDownloadedButton.setText("全选");
		selectAllCacheButton.setText("全选");
		isEditMode = false;
		editButton.setText("取消");
		
		if (downloadedItems == null || downloadedItems.size() <= 0) {
			if (cacheItems == null || cacheItems.size() <= 0) {
			} else {
				selectedCacheCount = 0;
				normalBottomFrame.setVisibility(View.GONE);
				cacheEditMode = true;
				cacheAdapter.setEditMode(true);
				cacheEditBar.setVisibility(View.VISIBLE);
				downloadEditBar.setVisibility(View.VISIBLE);
				slideInView(downloadEditBar);
				cacheAdapter.notifyDataSetChanged();
				deleteCacheButton.setText("删除");
				deleteCacheButton.setClickable(true);
			}	
		} else {
			selectedDownloadedCount= 0;
			normalBottomFrame.setVisibility(View.GONE);
			slideInView(downloadEditBarContainer);
			downloadEditBarContainer.setVisibility(View.VISIBLE);
			downloadedEditMode = true;
			downloadedAdapter.setEditMode(true);
			downloadedAdapter.notifyDataSetChanged();
			deleteDownloadedButton.setText("删除");
			deleteDownloadedButton.setClickable(true);
		}
	}

	/**
	 * Chooses a direction from the button label: "全选" selects every row and shows the count, for
	 * example "删除(3)" for three rows; any other label clears every row.
	 */
	private void toggleSelectAllDownloads() {
		if (downloadedItems == null || downloadedItems.size() <= 0) {
		} else {
			if ("全选".equals(selectAllDownloadedButton.getText())) {
				selectAllDownloadedButton.setText("取消全选");
				if (downloadedChecked == null) {
					downloadedChecked = new HashMap<Integer, Boolean>();
				}
				int size = downloadedItems.size();
				for (int i = 0; i < size; i++) {
					downloadedChecked.put(i, true);
					downloadedItems.get(i).put("isDel", true);
				}
				// Every index from 0 to size-1 was just put, so the map size equals the row count.
				selectedDownloadedCount = downloadedChecked.size();
				deleteDownloadedButton.setText("删除(" + downloadedChecked.size()
						+ ")");
			} else {
				selectAllDownloadedButton.setText("全选");
				if (downloadedChecked == null) {
					downloadedChecked = new HashMap<Integer, Boolean>();
				}
				int size = downloadedItems.size();
				for (int i = 0; i < size; i++) {
					downloadedChecked.put(i, false);
					downloadedItems.get(i).put("isDel", false);
				}
				selectedDownloadedCount = 0;
				deleteDownloadedButton.setText("删除");
			}
			downloadedAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Fills only cacheChecked and leaves "isDel" unchanged, so start/pause all does not change the
	 * delete selection.
	 */
	private void selectAllCaches() {
		if (cacheChecked == null) {
			cacheChecked = new HashMap<Integer, Boolean>();
		}
		int size = cacheItems.size();
		for (int i = 0; i < size; i++) {
			cacheChecked.put(i, true);
		}
	}

	private void toggleSelectAllCaches() {
		if (cacheItems == null || cacheItems.size() <= 0) {
		} else {
			if ("全选".equals(selectAllCacheButton.getText())) {
				selectAllCacheButton.setText("取消全选");
				if (cacheChecked == null) {
					cacheChecked = new HashMap<Integer, Boolean>();
				}
				int size = cacheItems.size();
				for (int i = 0; i < size; i++) {
					cacheChecked.put(i, true);
					cacheItems.get(i).put("isDel", true);
				}
				selectedCacheCount = cacheChecked.size();
				deleteCacheButton.setText("删除(" + cacheChecked.size() + ")");
			} else {
				selectAllCacheButton.setText("全选");
				if (cacheChecked == null) {
					cacheChecked = new HashMap<Integer, Boolean>();
				}
				int size = cacheItems.size();
				for (int i = 0; i < size; i++) {
					cacheChecked.put(i, false);
					cacheItems.get(i).put("isDel", false);
				}
				selectedCacheCount = 0;
				deleteCacheButton.setText("删除");
			}
			cacheAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Uses the same null/empty test as enterEditMode to pick the tab; the "isDel" flags are left
	 * as they are until the next switchTab.
	 */
	private void exitEditMode() {
		isEditMode = true;
		editButton.setText("编辑");
		
		if (downloadedItems == null || downloadedItems.size() <= 0) {
			if (cacheItems == null || cacheItems.size() <= 0) {
			} else {
				cacheEditMode = false;
				cacheChecked = null;
				cacheAdapter.setEditMode(false);
				deleteCacheButton.setClickable(false);
				cacheAdapter.notifyDataSetInvalidated();
				if (downloadEditBar.getVisibility() == View.VISIBLE) {
					downloadEditBar.setVisibility(View.GONE);
					slideOutView(downloadEditBar);
				}
			}
			
		} else {
			normalBottomFrame.setVisibility(View.VISIBLE);
			downloadedEditMode = false;
			downloadedChecked = null;
			downloadedAdapter.setEditMode(false);
			downloadedAdapter.notifyDataSetInvalidated();
			if (downloadEditBarContainer.getVisibility() == View.VISIBLE) {
				downloadEditBarContainer.setVisibility(View.GONE);
				slideOutView(downloadEditBarContainer);
			}
		}
		
	}

	/**
	 * For each finished row, builds a size label and an "exists" flag (1 if the data is still on
	 * disk, else 0) for ManageItemAdapter.
	 */
	private void loadDownloadedList() {
		downloadedItems =downloadDao.queryCaches(" where status=1");
		
		if(downloadedItems.size()>0){
			downloadList = (ListView) findViewById(R.id.doneList);
			downloadList.setVisibility(View.VISIBLE);
			downloadEmptyView.setVisibility(View.GONE);
			cacheEmptyView.setVisibility(View.GONE);

			String storageDir=StorageUtils.getDownloadDir(this,getResources().getString(R.string.downDir));
			System.out.println(storageDir+"---------------------");
			int s = downloadedItems.size();
			for (int i = 0; i < s; i++) {
				Map<String,Object> item=downloadedItems.get(i);
				
			    int fsize=Integer.parseInt(item.get("fsize").toString()) ;
			    int type=(Integer)item.get("type");
			    String vid=(String)item.get("vid");
				// A type 1 record with fsize below 1000 bytes is recounted from its folder, and
				// the DB is updated by computeVideoSize.
				if(fsize<1000&&type==1){
					// m3u8目录记录的大小过小时，按目录实际大小重新计算
					fsize=computeVideoSize(vid);
				}
				// Divides bytes by 1,000,000 with pattern "#.0": for example 2,345,678 gives
				// "2.3M", and 500,000 gives ".5M".
				item.put("size", new DecimalFormat("#.0").format(fsize/1000000.0)+"M");
				
				File file;
				int exists=0;
				if(type==1){
					file=new File(storageDir+vid+"/");
					if(file.exists()&&file.isDirectory()){
						exists=1;
					}
				} else if(type==2){
					file=new File(storageDir+vid+".mp4");
					if(file.exists()){
						exists=1;
					}
				}
				item.put("exists", exists);
				
				downloadedItems.set(i,item);
				downloadedAdapter = new ManageItemAdapter(getApplicationContext(),downloadedItems);
				downloadList.setAdapter(downloadedAdapter);
				downloadList.setOnItemClickListener(new CacheItemClickListener(CacheActivity.this));
			}
			
		}else{
			downloadEmptyView.setVisibility(View.VISIBLE);
			findViewById(R.id.doneList).setVisibility(View.GONE);
		}
		
	}

	/**
	 * Loads every record with status above 1 and adds a whole-number progress percentage to each
	 * row.
	 */
	private void loadCacheList() {
		cacheItems = downloadDao.queryCaches(" where status>1");
		if(cacheItems.size()>0){
			cacheList = (ListView) findViewById(R.id.cachingList);
			cacheList.setVisibility(View.VISIBLE);
			downloadEmptyView.setVisibility(View.GONE);
			cacheEmptyView.setVisibility(View.GONE);
			int s = cacheItems.size();
			int percent = 0;
			for (int i = 0; i < s; i++) {
				Map<String,Object> item = cacheItems.get(i);
				float a = Integer.valueOf((int) item.get("csize"));
				float b = (int)item.get("fsize");
				// Guards the division: with csize 250 and fsize 1000 the row gets "25", and a zero
				// fsize skips the calculation.
				if (b > 0) {
					percent = (int) (100.0f * a / b);
				}
				item.put("percent", "" + percent);
				
				if ((int)item.get("status") == 4) {
					onTaskFinished();
				}
				cacheItems.set(i,item);
			}
			cacheAdapter = new DownloadListAdapter(this,cacheItems,startAllButton);
			cacheList.setAdapter(cacheAdapter);
			cacheList.setOnItemClickListener(new CacheDownloadClickListener(CacheActivity.this));
		}else {
			cacheEmptyView.setVisibility(View.VISIBLE);
			findViewById(R.id.cachingList).setVisibility(View.GONE);
		}
	}

	final void onTaskFinished() {
	}

	/**
	 * 下载的广播: 1 一个视频缓存完或加入了队列, 6 开始下载; 都重新读当前标签页的列表
	 */
	final void autoRefresh(int what) {
		switchTab(currentTab);
	}
	
	/**
	 * 缓存信息
	 */
	private String buildStorageInfo() {
		// Free space in GB is blockSize × availableBlocks / 1024³; for example 4096 × 1,000,000
		// bytes gives about 3.81.
		StatFs fs = new StatFs(StorageUtils.getStoragePath());
		long blockSize = fs.getBlockSize();
		long totalBlocks = fs.getBlockCount();
		long availableBlocks = fs.getAvailableBlocks();
		double availableSpace = (double) blockSize * availableBlocks / 1024 / 1024 / 1024;
		DecimalFormat decimalFormat = new DecimalFormat("#.00");
		String dataPath = StorageUtils.getDownloadDir(this, getResources().getString(R.string.downDir));
		// Drops the last character because the download dir ends in "/", as the storageDir+vid
		// paths elsewhere show.
		final String cachePath = dataPath.substring(0,dataPath.length() - 1);// 去掉最后的/
		File rootFile = new File(cachePath);
		Long dirSize = 0L;
		try {
			dirSize = FileUtils.getDirSize(rootFile);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		String cacheSize = decimalFormat.format((double) dirSize / 1024 / 1024 / 1024);
		// Pattern "#.00" prints 0.45 as ".45", so a leading "0" is added.
		if (cacheSize.subSequence(0, 1).equals(".")) {
			cacheSize="0"+cacheSize;
		}
		
		// Integer division, so the warning needs at least 3 GB; dirSize stays 0 if the size
		// call threw.
		if(dirSize/(1024 * 1024 * 1024)>2){
			Toast.makeText(this, "缓存已超过2G，请合理管理缓存", Toast.LENGTH_LONG).show();
		}
		String fileSize = decimalFormat.format(availableSpace);
		if (fileSize.subSequence(0, 1).equals(".")) {
			// When free space is below 1 GB, the first decimal digit is tenths of a GB: ".38"
			// gives 3, which is below 5 and shows the toast.
			if(Integer.parseInt(fileSize.substring(1, 2))<5){
				Toast.makeText(this, "剩余空间已不足500M", Toast.LENGTH_SHORT).show();
			}
			fileSize = "0" + fileSize;
		}
		int percent = (int) (Double.valueOf((double) (totalBlocks - availableBlocks)/ totalBlocks) * 100);// 已使用的百分比
		return "已缓存" + cacheSize + " GB" + "  剩余 " + fileSize + " GB";
	}

	@Override
	protected void initData() {
		setContentView(R.layout.activity_my_cache);
		
		// The DAO and the receiver must exist before switchTab(0) at the end of this method loads
		// the lists.
		downloadDao = new VideoCacheDao(context);
		// Keeps the screen on while this activity is showing.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		messageHandler = new CacheMessageHandler(this);
		if (statusReceiver == null) {
			statusReceiver = new CacheBroadcastReceiver(this);
		}
		toastHandler = new ToastHandler(this);
		registerReceiver(statusReceiver, new IntentFilter(action));
		
		backButton = (ImageView) findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
		downloadTab = (TextView) findViewById(R.id.downTab);
		downloadTab.setOnClickListener(this);
		cacheTab = (TextView) findViewById(R.id.cacheTab);
		cacheTab.setOnClickListener(this);
		editButton = (TextView) findViewById(R.id.editButton);
		editButton.setOnClickListener(this);

		
		selectAllDownloadedButton = (TextView) findViewById(R.id.selectAllDone);
		selectAllDownloadedButton.setOnClickListener(this);
		deleteDownloadedButton = (TextView) findViewById(R.id.deleteDone);
		deleteDownloadedButton.setOnClickListener(this);

		downloadEditBarContainer = (LinearLayout) findViewById(R.id.doneEditBarContainer);
		downloadEditBar = (LinearLayout) findViewById(R.id.doneEditBar);
		cacheEditBar = (LinearLayout) findViewById(R.id.cacheEditBar);
		normalBottomFrame = (FrameLayout) findViewById(R.id.normalBottomFrame);

		startAllButton = (TextView) findViewById(R.id.startAllCaches);
		downloadEmptyView = (LinearLayout) findViewById(R.id.doneEmpty);
		cacheEmptyView = (LinearLayout) findViewById(R.id.cacheEmpty);

		selectAllCacheButton = (TextView) findViewById(R.id.selectAllCaches);
		deleteCacheButton = (TextView) findViewById(R.id.deleteCaches);
		tabBackground = (LinearLayout)findViewById(R.id.tab_background);
		
		selectAllCacheButton.setOnClickListener(this);
		cacheEditBar.setOnClickListener(this);
		deleteCacheButton.setOnClickListener(this);
		storageInfoText = (TextView) findViewById(R.id.storageInfo);
		storageInfoText.setText(buildStorageInfo());
		// Matches the starting currentTab of 0.
		switchTab(0);
	}

	@Override
	protected void initListeners() {
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		AlertDialog dialog = builder.create();
		// Any exception from a handler is printed and swallowed, so a failed action leaves the
		// screen open.
		try {
			switch (v.getId()) {
			case R.id.backButton:
				finish();
				break;
			case R.id.downTab:
				currentTab = 0;
				switchTab(0);
				break;
			case R.id.cacheTab:
				currentTab = 1;
				switchTab(1);
				break;
			case R.id.editButton:
				if (isEditMode) {
					enterEditMode();
				} else {
					exitEditMode();
				}
				break;
			case R.id.selectAllDone:
				toggleSelectAllDownloads();
				break;
			case R.id.deleteDone:
				deleteSelectedDownloads();
				break;
			case R.id.selectAllCaches:
				toggleSelectAllCaches();
				break;
			case R.id.deleteCaches:
				deleteSelectedCaches();
				break;
			case R.id.cacheEditBar:
				// The label decides the action and is flipped before the work runs;
				// selectAllCaches marks every row so that the batch covers the whole list.
				if ("全部开始".equals(startAllButton.getText().toString())) {
					startAllButton.setText("全部暂停");
					selectAllCaches();
					resumeAllDownloads();
				} else if ("全部暂停".equals(startAllButton.getText().toString())) {
					startAllButton.setText("全部开始");
					selectAllCaches();
					pauseAllDownloads();
				}
				break;
					
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in initData.
		this.unregisterReceiver(statusReceiver);
	}
	//百度统计
	@Override
	public void onPause() {
		// Page end for the statistics; it pairs with onPageStart in onResume and uses the same
		// label.
		super.onPause();
		StatService.onPageEnd(this, "我的-离线缓存");
	}

	@Override
	public void onResume() {
		super.onResume();
		StatService.onPageStart(this, "我的-离线缓存");
	}

}
