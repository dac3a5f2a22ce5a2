/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, carrying the ciphertext
 * as uppercase hex. encrypt turns the cipher bytes into hex through toHexString, and decrypt
 * reverses that through hexStringToBytes before deciphering. Both methods return their input
 * unchanged when any step fails, so a failed call still returns a string.
 */
package com.brivolio.android.quickask.utils;

import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesCipher {
	/*
	 * 参数说明 key：私钥 sPlainText：需要加密的明文
	 * 返回值：加密后返回大写十六进制密文，加密失败时返回原文
	 */
	public static String encrypt(String key, String sPlainText) {
		if (sPlainText == null) {
			return null;
		}
		String sEncrypt = sPlainText;
		try {
			// DES是加密方式 CBC是工作模式 PKCS5Padding是填充模式
			SecretKey deskey = null;
			// DESKeySpec reads the first 8 key bytes and throws for a shorter key; the catch then
			// makes encrypt return the plaintext.
			DESKeySpec spec = new DESKeySpec(key.getBytes());
			SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("DES");
			deskey = keyfactory.generateSecret(spec);

			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

			// These IV bytes must match the ones in decrypt, or the first block will not decrypt
			// correctly.
			IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());// 向量
			cipher.init(Cipher.ENCRYPT_MODE, deskey, iv);

			// cipherByte为加密后的字节数组，然后将其转化为字符串
			byte[] cipherByte = cipher.doFinal(sPlainText.getBytes());
			// Padding rounds the output up to a multiple of 8 bytes, so a 5-byte plaintext gives 8
			// cipher bytes, or 16 hex characters.
			sEncrypt = toHexString(cipherByte);// 转化为16进制编码

		} catch (Exception e) {
			e.printStackTrace();
		}
		return sEncrypt;
	}

	// 转化为16进制编码
	private static String toHexString(byte b[]) {
		StringBuilder hexString = new StringBuilder();
		for (int i = 0; b != null && i < b.length; i++) {
			// Masking with 0xff maps a negative byte into 0..255, so byte -1 becomes "ff". Byte 5
			// becomes "5" and is padded to "05" below.
			String plainText = Integer.toHexString(0xff & b[i]);
			if (plainText.length() == 1)
				hexString.append('0');
			hexString.append(plainText);
		}
		return hexString.toString().toUpperCase(Locale.CHINA);
	}

	/*
	 * 参数说明 key：私钥 sEncrypt需要解密的密文
	 * 返回值：解密后返回明文，解密失败时返回原密文
	 */

	public static String decrypt(String key, String sEncrypt) {
		if (sEncrypt == null) {
			return null;
		}
		String sDecrypted = sEncrypt;
		try {
			SecretKey deskey = null;
			DESKeySpec spec = new DESKeySpec(key.getBytes());
			SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("DES");
			deskey = keyfactory.generateSecret(spec);

			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

			IvParameterSpec iv = new IvParameterSpec("12345678".getBytes());// 向量
			cipher.init(Cipher.DECRYPT_MODE, deskey, iv);

			// Non-hex or odd-length input throws here, and the catch then returns the ciphertext
			// unchanged.
			sDecrypted = new String(cipher.doFinal(hexStringToBytes(sEncrypt
					.getBytes())));// 转化为字节数组后解密，然后利用new
									// String()导入字节数组
		} catch (Exception e) {

			e.printStackTrace();
		}
		return sDecrypted;
	}

	private static byte[] hexStringToBytes(byte[] str) {
		byte[] readbyte = str;

		byte[] writebyte;
		if (readbyte.length % 2 != 0)
			throw new IllegalArgumentException();
		// Each pair of hex characters makes one byte, so "0A1F" becomes {10, 31}.
		writebyte = new byte[readbyte.length / 2];

		String s;
		for (int i = 0; i < readbyte.length; i += 2) {
			s = new String(readbyte, i, 2);
			writebyte[i / 2] = (byte) Integer.parseInt(s, 16);
		}
		return writebyte;
	}
}
