/*
 * Returns the MD5 digest of a string's UTF-8 bytes as 32 lowercase hex characters, or null if the
 * digest cannot be computed.
 */
package com.brivolio.android.quickask.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils2 {
	public static String md5(String msg) {
		try {
			MessageDigest messagedigest = MessageDigest.getInstance("MD5");

			byte[] abyte0 = messagedigest.digest(msg.getBytes("UTF-8"));

			StringBuilder stringbuilder = new StringBuilder(2 * abyte0.length);
			for (byte b : abyte0) {
				// Pads single-digit values so every byte gives two characters; byte 0x0a becomes
				// "0a".
				if ((b & 0xff) < 0x10)
					stringbuilder.append("0");
				stringbuilder.append(Integer.toHexString(b & 0xFF));
			}
			return stringbuilder.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
}
