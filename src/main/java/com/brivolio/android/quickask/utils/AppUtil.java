/*
 * Stateless helpers covering network and external-storage checks, MD5 hex hashing, sp/dp to pixel
 * conversion, and waiting-text, duration and date formatting. They also read and write whole
 * files, check phone numbers against a pattern and compare dot-separated versions. The methods do
 * not call each other, except that compareVersions relies on parseVersionPart to turn each part
 * into a number.
 */
package com.brivolio.android.quickask.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtil {
	/**
	 * 获取当前网络类型
	 */
	public static int getActiveNetworkType(Context context) {
		// Returns 0 when no network is connected, 1 for Wi-Fi and 2 for mobile; any other
		// connected type also returns 0.
		int type = 0;
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connMgr.getActiveNetworkInfo();
		if(info != null && info.isAvailable() && info.isConnected()) {
			if(info.getType() == ConnectivityManager.TYPE_WIFI) {
				type = 1;
			}
			else if(info.getType() == ConnectivityManager.TYPE_MOBILE) {
				type = 2;
			}
		}
		return type;
	}
	
	/**
	 * SDCARD是否挂载
	 */
	public static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * 文件名称获取
	 */
	public static String getFileName(String path) {
		// The result keeps the leading slash, so "/a/b.mp3" gives "/b.mp3". With no slash,
		// lastIndexOf returns -1 and substring throws StringIndexOutOfBoundsException.
		return path.substring(path.lastIndexOf('/'), path.length());
	}
	
	/**
	 * md5加密
	 */
	public static String md5(String string) {
	  byte[] hash;
	  try {
	    hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
	  } catch (NoSuchAlgorithmException e) {
	    throw new RuntimeException("Huh, MD5 should be supported?", e);
	  } catch (UnsupportedEncodingException e) {
	    throw new RuntimeException("Huh, UTF-8 should be supported?", e);
	  }
	  StringBuilder hex = new StringBuilder(hash.length * 2);
	  for (byte b : hash) {
        // b & 0xFF turns the signed byte into 0..255. Values below 0x10 get a leading zero, so
        // each byte gives exactly two hex digits and the result is 32 characters.
        if ((b & 0xFF) < 0x10)
            hex.append("0");
        hex.append(Integer.toHexString(b & 0xFF));
	  }
	  return hex.toString();
	}
	
	/**
	 * sp转换为px
	 */
	public static int spToPx(Context context, float sp) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10sp at
		// scaledDensity 1.25 is 12.5, plus 0.5 is 13.0, giving 13.
		return (int) ((sp * dm.scaledDensity) + 0.5f);
	}
	
	/**
	 * dp转换为px
	 */
	public static int dpToPx(Context context, float dp) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return (int) ((dp * dm.density) + 0.5f);
	}
	
	/**
	 * 等待时显示的文字
	 */
	public static String getWaitingText(int type) {
		String str = "";
		String[] tips = {
				"大神正在绞尽脑汁的回答中~",
				"让我抽根烟，稍等，稍等~",
				"今天题太多了，有点忙不过来，等下哈~~",
				"不要催了,不要催了,催什么催~",
				"I'm Sorry,开会去了，回来在做答",
				"大哥,行行好吧,不要再催了~",
				"oh,oh,come on baby ……",
				"哟，哟，不要闹，你的答案马上到~",
				"不行了,有点憋不住,稍微离开一会儿~"
		};
		// Values under 300 always get the first tip. Otherwise nextInt(8)+1 picks uniformly among
		// indexes 1..8, so tip 0 is never chosen at random.
		if(type < 300) {
			str = tips[0];
		}else {
			str = tips[new Random().nextInt(8) + 1];
		}
		return str;
	}
	
	/** 
     * 时间转换 
     * 
     * @param c 
     *            需要转换的秒数 
     * @param ch 
     *            是否使用中文单位格式 
     * @return 格式化后的字符串 
     */  
    public static String formatDuration(int c, boolean ch) {  
        // Example, 3725 seconds: h=1, r=125, m=2, s=5. The plain format gives "01:02:05" and the
        // Chinese format gives "1小时2分钟5秒". Hours above 99 simply print more digits.
        int h = c / 3600;  
        int r = c % 3600;
        int m = r / 60;  
        int s = r % 60;  
        String str = "";  
        if (!ch) {  
            if (h > 9) {  
                str += h + ":";  
            } else {  
                str += "0" + h + ":";  
            }  
            if (m > 9) {  
                str += m + ":";  
            } else {  
                str += "0" + m + ":";  
            }  
            if (s > 9) {  
                str += s;  
            } else {  
                str += "0" + s;  
            }  
        } else {  
            String hour = "";  
            String minute = "";  
            String second = "";    
            if (h == 0) {  
                hour = "";  
            } else {  
                hour = h + "小时";  
            }  
            if (m == 0) {  
                minute = "";  
            } else {  
                minute = m + "分钟";  
            }  
            if (s == 0) {  
                second = "";  
            } else {  
                second = s + "秒";  
            }  
            // Under one minute, only the seconds are printed, or a bare "0" with no unit when c is
            // 0.
            if (h == 0 && m == 0) {  
                if (s == 0) {  
                    str = "0";                          
                } else {  
                    str = s + "秒";  
                }  
            } else {  
            	if (m == 0) {  
                    if (s == 0) {  
                        str = hour + minute + second;                           
                    } else {  
                        // When minutes are zero but seconds are not, an explicit zero minutes is
                        // inserted, so 3605 gives "1小时0分钟5秒". 3600, with seconds also zero, gives
                        // "1小时".
                        str = hour + "0分钟" + second;  
                    }     
                } else {  
                    if (s == 0) {  
                        str = hour + minute;                            
                    } else {  
                        str = hour + minute + second;  
                    }  
                }                       
            }  
        }               
        return str;  
	}
    
    /***
     * 格式化日期
     */
    public static String formatDate(Date d) {
    	// A new formatter is built on each call. The pattern has no year and follows the device's
    	// default locale and time zone.
    	DateFormat df = new SimpleDateFormat("MM-dd HH:mm");
    	return df.format(d);
    }
    
    /**
     * 读取文件
     */
    public static String readFile(File file) {
		String res = "";
		try {
			FileInputStream fin = new FileInputStream(file);
			// available() sizes the buffer for the whole file before a single read, and the bytes
			// are decoded with the platform default charset. A missing or unreadable file yields
			// an empty string because exceptions are swallowed.
			int length = fin.available();
			byte[] buffer = new byte[length];
			fin.read(buffer);
			res = new String(buffer);
			fin.close();
		} catch (Exception e) {
		}
		return res;
	}
    
    /**
     * 写文件
     */
    public static void writeFile(String path, String data, String name) {
		FileOutputStream fout;
		try {
			File parent = new File(path);
			// path and name are joined without a separator, so path must end with "/" for the file
			// to land inside parent. mkdir creates only the last directory level. Existing content
			// is overwritten, and data is encoded with the platform default charset.
			File file = new File(path + name);
			if (!parent.exists()) {
				parent.mkdir();
			}
			if (!file.exists()) {
				file.createNewFile();
			}
			fout = new FileOutputStream(file);
			byte[] bytes = data.getBytes();
			fout.write(bytes);
			fout.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    /**
     * 获取录音文件路径
     */
    public static File getVoiceDir() {
    	// Builds the fixed voice folder path under external storage without creating it.
    	String path = Environment.getExternalStorageDirectory().getAbsolutePath();
		File file = new File(path + "/1006/quickask/voice");
		return file;
    }
    
    /**
     * 获取SDCARD路径
     */
    public static String getSdCardPath() {
		// Returns null when storage is not mounted or not writable, so callers must check before
		// building paths on it.
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist && Environment.getExternalStorageDirectory().canWrite()) {
			return Environment.getExternalStorageDirectory().getPath();
		}
		return null;
	}
    
    /**
     * 手机号验证
     *
     * @param  str 待验证的号码
     * @return 验证通过返回true
     */
   public static boolean isPhoneNumber(String str) {   
       Pattern p;
       Matcher m;
       boolean b = false;   
       try {
    	   // Accepts 11-digit mobile numbers starting 13x, 15x except 154, or 18 followed by 0 or
    	   // 5-9. It also accepts landlines shaped "0dd-dddddddd" or "0ddd-ddddddd". A null str
    	   // throws inside the try and the method returns false.
    	   p = Pattern.compile("^(((13[0-9])|(15([0-3]|[5-9]))|(18[0,5-9]))\\d{8})|(0\\d{2}-\\d{8})|(0\\d{3}-\\d{7})$");
    	   m = p.matcher(str);
    	   b = m.matches();
       }catch(Exception e) {
       }
       return b;  
   }

	/**
	 * Compares dot-separated versions part by part as whole numbers, so "1.10" is higher than
	 * "1.9"; a part that is not a number counts as 0.
	 */
	public static int compareVersions(String server, String local) {
		// Returns 1 when server is higher and -1 when local is higher. For "1.10" vs "1.9", the
		// first parts are equal and then 10 > 9 returns 1. Missing parts count as 0, so "1.0"
		// equals "1", and a null or blank string compares like "0".
		String[] s = server == null ? new String[0] : server.trim().split("\\.");
		String[] l = local == null ? new String[0] : local.trim().split("\\.");
		for (int i = 0; i < Math.max(s.length, l.length); i++) {
			int a = i < s.length ? parseVersionPart(s[i]) : 0;
			int b = i < l.length ? parseVersionPart(l[i]) : 0;
			if (a != b) {
				return a < b ? -1 : 1;
			}
		}
		return 0;
	}

	private static int parseVersionPart(String part) {
		try {
			return Integer.parseInt(part.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
