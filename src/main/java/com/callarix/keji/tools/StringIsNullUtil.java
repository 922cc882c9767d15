/*
 * Treats null, the empty string and the exact text "null" as missing; whitespace alone is not.
 */
package com.callarix.keji.tools;

public class StringIsNullUtil {
	public static boolean isNull(String source){
		boolean is = false;
		if(source == null || "null".equals(source) || "".equals(source)){
			is = true;
		}
		return is;
	}
}
