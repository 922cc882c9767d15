/*
 * Contract for views that report size changes to a registered listener, passing the sending view
 * along with its new and old dimensions.
 */
package com.aliyun.recorder;

import android.view.View;

public interface SizeChangedNotifier 
{
	public static interface Listener 
	{
		public void onSizeChanged(View sender, 
				int newWidth, int newHeight, int oldWidth, int oldHeight);
	}
	
	public void setOnSizeChangedListener(Listener listener);
}
