/*
 * Stores the latest device rotation angle reported by the platform orientation sensor and notifies
 * an optional listener, which must read the angle back through getOrientation because the callback
 * carries no value.
 */
package com.aliyun.recorder;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationDetector extends OrientationEventListener{
	int Orientation;

	private OrientationChangedListener listener;

	public interface OrientationChangedListener {
		void onOrientationChanged();
	}

	public void setOrientationChangedListener(OrientationChangedListener listener) {
		this.listener = listener;
	}

	public OrientationDetector(Context context) {
		super(context);
	}

	@Override
	public void onOrientationChanged(int orientation) {
		// Stored before notifying, so a listener calling getOrientation sees the new angle,
		// including ORIENTATION_UNKNOWN (-1) when the device lies flat.
		Orientation = orientation;
		if (listener != null) {
			listener.onOrientationChanged();
		}
	}

	public int getOrientation(){
		return Orientation;
	}
}
