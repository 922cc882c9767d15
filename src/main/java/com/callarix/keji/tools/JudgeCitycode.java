/*
 * Returns true only for a code equal to one of eleven fixed six-digit strings; null, an empty
 * string and the text "null" give false.
 */
package com.callarix.keji.tools;

public class JudgeCitycode {
	public static boolean judge(String code){
		if(code == null||code.equals("")||code.equals("null")){
			return false;
		}else{
			if(	code.equals("110000")||code.equals("310000")||code.equals("500000")|| 
					code.equals("440100")||code.equals("440300")||code.equals("510100")||
					code.equals("230100")||code.equals("430100")||code.equals("360100")||
					code.equals("520100")||code.equals("441300")){
				return true;
			}else{
				return false;
			}
				
			}
	}
}
