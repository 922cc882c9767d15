/*
 * Reads an input stream to its end in 1 KB chunks, closes it and decodes the collected bytes as
 * UTF-8; if a read or the close throws, it prints the trace and returns null.
 */
package com.callarix.keji.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtil {
	public static String InputSteamToString(InputStream in){
		String info=null;
		try {
			// collect all bytes first so multi-byte characters are not split between reads
			ByteArrayOutputStream outputStream=new ByteArrayOutputStream();
			byte[] buffer=new byte[1024];
			int hasReadLength;
			while((hasReadLength=in.read(buffer))!=-1){
				outputStream.write(buffer, 0, hasReadLength);
			}
			in.close();
			info=outputStream.toString("utf-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return info;
	}
}
