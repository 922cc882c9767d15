/*
 * Computes MD5 digests as hex strings for a string or byte array (uppercase, 32 characters), for a
 * single file read in 1024-byte chunks (lowercase, through BigInteger), and for the files of a
 * directory, optionally descending into subdirectories, collected into a path-to-digest map.
 * Failures come back as null instead of being thrown.
 */
package com.callarix.keji.utils.safety;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class MD5 {
	private MD5() {
	}

	public final static String getMessageDigest(String sourceStr) {
		if (TextUtils.isEmpty(sourceStr)) {
			return "";
		}
		// getBytes() uses the platform default charset, so the digest depends on that encoding.
		byte[] source = sourceStr.getBytes();
		return getMessageDigest(source);
	}

	public final static String getMessageDigest(byte[] buffer) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(buffer);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// The byte is sign-extended to int, so the mask keeps only the high nibble: 0xAB
				// (-85) becomes 0xFFFFFFAB, >>> 4 gives 0x0FFFFFFA, and & 0xf gives 0xA, which
				// maps to 'a'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];

			}
			return new String(str).toUpperCase();

		} catch (Exception e) {
			return null;
		}
	}


	public static String getFileMD5(String filepath) {
		if (TextUtils.isEmpty(filepath)) {
			return null;
		}
		return getFileMD5(new File(filepath));
	}

	/**
	 * 获取文件的MD5
	 */
	public static String getFileMD5(File file) {

		if (!file.isFile()) {
			return null;
		}

		MessageDigest digest = null;
		FileInputStream in = null;
		byte buffer[] = new byte[1024];
		int len;
		try {
			digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			while ((len = in.read(buffer, 0, 1024)) != -1) {
				digest.update(buffer, 0, len);
			}
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}

		// The signum 1 makes the digest read as positive, and toString(16) drops leading zeros, so
		// a digest starting with byte 0x0F yields 31 characters, in lowercase.
		BigInteger bigInt = new BigInteger(1, digest.digest());
		return bigInt.toString(16);
	}

	/**
	 * 获取目录下所有文件的MD5加密串
	 * 
	 * @param dir
	 *            要计算的目录
	 * @param isRecursive
	 *            true:列举子目录文件
	 * @return map key=路径，value=md5
	 */
	public static Map<String, String> getDirMD5(File dir, boolean isRecursive) {
		// 需要计算的文件放入map中
		if (!dir.isDirectory()) {
			return null;
		} else {
			Map<String, String> map = new HashMap<String, String>();

			File[] files = dir.listFiles();
			for (int i = 0; i < files.length; i++) {
				File f = files[i];
				// When isRecursive is false, subdirectories go to getFileMD5, which returns null
				// for non-files, so they are left out of the map.
				if (f.isDirectory() && isRecursive) {
					// 同样获得该目录下的文件及其文件夹的文件
					map.putAll(getDirMD5(f, isRecursive));
				} else {
					String md5Str = getFileMD5(f);
					if (md5Str != null) {
						map.put(f.getPath(), md5Str);
					}
				}
			}

			return map;
		}
	}
}
