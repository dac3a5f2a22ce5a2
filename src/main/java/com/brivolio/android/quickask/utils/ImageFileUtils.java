/*
 * Helpers for JPEG files on external storage, centred on the formats folder at formatsDir. Files
 * are written by compressing a Bitmap, which overwrites any file of the same name, and
 * saveBitmapToFormats also appends the saved path to BitmapDecoder.nameList. The clear and delete
 * helpers remove files from that folder, with deleteDir emptying nested folders first.
 */
package com.brivolio.android.quickask.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

//用于管理formats等图片文件夹
public class ImageFileUtils{
	
	/**
	 * Ends with a slash, so callers append bare names, and an empty name refers to the folder
	 * itself.
	 */
	public static String formatsDir = Environment.getExternalStorageDirectory()+"/formats/";
	/**判断文件是否存在*/
	public static boolean fileExists(String fileName){ 
		File file = new File(fileName);
		file.isFile();
		// Returns true for folders as well as files, since only existence is checked.
		return file.exists(); 
	} 
	//判断格式化的图片是否存在
	public static boolean formatFileExists(String fileName){
		File file = new File(formatsDir+fileName);
		file.isFile();
		return file.exists();
	}
	
	/**获得指定路径的文件引用*/
	public static File getFile(String fileName){
		File file = new File(fileName);
		String status = Environment.getExternalStorageState();
	      if(status.equals(Environment.MEDIA_MOUNTED)){//判断sd卡是否存在
	      }
	      return file;
	}
	//获得格式化图片文件夹的引用
	public static File getFormatFile(String name){
		File file = new File(formatsDir+name);
		String status = Environment.getExternalStorageState();
	      if(status.equals(Environment.MEDIA_MOUNTED)){//判断sd卡是否存在
	      }
	      return file;
	}
	
	
	/**将一个Bitmap写入到formats文件夹中，再把文件路径写入到nameList列表中*/
	public static void saveBitmapToFormats(Bitmap bitmap,String bitName){
		FileOutputStream fOut = null;
		Log.e("","保存图片");
		try {
			// The empty name checks the folder itself. mkdir creates only the last level, so its
			// parent must already exist.
			if(!formatFileExists("")){
				getFormatFile("").mkdir();
			}
			// Saved names get ".JPEG" appended, so "a" becomes formatsDir + "a.JPEG".
			File file = new File(formatsDir, bitName + ".JPEG");
			if (file.exists()) {
				file.delete();
			}
			fOut = new FileOutputStream(file);
			// Quality is 60 here and 70 in saveBitmap.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fOut);
			fOut.flush();
			fOut.close();
			// The path is recorded only after the file is written; an IOException skips recording
			// it.
			BitmapDecoder.nameList.add(file.toString());
			Log.e("","已经保存");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
 
	}
	
	/**将一个Bitmap写入到SD卡指定路径中*/
	public static File saveBitmap(Bitmap bitmap, String bitName,String formatsPath ){
		FileOutputStream fOut = null;
		Log.e("","保存图片");
		try { 
			// formatsPath names a folder, which is created one level deep if it is missing.
			if(!fileExists(formatsPath)){
				getFile(formatsPath).mkdir();
			}
			File file = new File(formatsPath, bitName + ".JPEG");  
			if (file.exists()) {
				file.delete();
			}
			fOut = new FileOutputStream(file); 
			bitmap.compress(Bitmap.CompressFormat.JPEG, 70 , fOut);
			fOut.flush();
			fOut.close();
			Log.e("","已经保存");
			// Returns the saved file, or null when opening or writing it fails.
			return file;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	
	//清空全部已经格式化的图片
	public static void clearFormatsDir() {
		File dir = new File(formatsDir);  
		if(dir!=null&&dir.exists()&&dir.isDirectory()){  
		     // Files are deleted directly and subfolders go through deleteDir, since a folder must
		     // be empty before it can be removed.
		     for(File file : dir.listFiles()){  
		              if(file.isFile()){  
		                       file.delete(); }  
		             else if(file.isDirectory()){  
		                      deleteDir(file); 
		             }
		   
		     } 
		      // Deletes the emptied folder itself; the next saveBitmapToFormats call creates it
		      // again.
		      dir.delete();
		}    
	}
	
	/**
	 * Removes depth-first, so children are deleted before the folder that holds them.
	 */
	private static void deleteDir(File dir) {
		File[] files = dir.listFiles();
		if(files!=null){
			for(File f : files){
				if(f.isDirectory()){
					deleteDir(f);
				}else{
					f.delete();
				}
			}
		}
		dir.delete();
	}
	
	//删除一张已经格式化的图片
	public static void deleteFormatFile(String bitmapfile) {
		File file = new File(formatsDir+bitmapfile);  
		// Only a regular file is removed; a folder with that name is left in place.
		if(file.isFile()){  
		     file.delete(); }  
		    file.exists();
	}
	
}
