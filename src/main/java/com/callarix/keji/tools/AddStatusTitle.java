/*
 * Attaches Slidr slide-to-go-back to the activity unless SystemUtil reports the device brand as
 * exactly "vivo".
 */
package com.callarix.keji.tools;

import android.app.Activity;

import com.r0adkll.slidr.Slidr;

public class AddStatusTitle {

	/*
	 * 滑动返回
	 * */
	public static void AddTitle(Activity activity){
		if(SystemUtil.getDeviceBrand()!=null&&SystemUtil.getDeviceBrand().equals("vivo")){

		}else{
			Slidr.attach(activity);
		}
	}

}
