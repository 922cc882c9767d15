/*
 * FrameLayout that measures itself as a square in every case and forwards each size change to a
 * listener set through SizeChangedNotifier.
 */
package com.aliyun.recorder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SquareFrameLayout extends FrameLayout implements SizeChangedNotifier
{
	private Listener _OnSizeChangedListener;
	
	public SquareFrameLayout(Context context) {
		super(context);
	}

	public SquareFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

	}
	public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);		
	}
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    // Only the spec sizes are read; their modes are ignored, so an AT_MOST bound is treated as
	    // an exact side.
	    int width = MeasureSpec.getSize(widthMeasureSpec);
	    int height = MeasureSpec.getSize(heightMeasureSpec);

	    // When both sizes are zero, for example under an unspecified parent, the layout measures
	    // normally and then shrinks to the smaller measured side.
	    if(width == 0 && height == 0) {
	        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
	        setMeasuredDimension(size, size);
	    }else {
	    	// Square side: the smaller dimension, or the only non-zero one
	    	int spec;
	    	if(width != 0 && height != 0) {
	    		// Both sides are known, so the smaller one wins; for example, 1080 by 1920 gives
	    		// 1080 by 1080.
	    		spec = MeasureSpec.makeMeasureSpec(Math.min(width, height), MeasureSpec.EXACTLY);	    		
	    	}else {
	    		// One side is zero, so the other is used; for example, width 720 and height 0
	    		// gives a 720 square.
	    		spec = MeasureSpec.makeMeasureSpec(Math.max(width, height), MeasureSpec.EXACTLY);
	    	}
	        // Passing the same EXACTLY spec for both axes makes the children measure against a
	        // square.
	        super.onMeasure(spec, spec);
	    }
	}
	@Override
	public void setOnSizeChangedListener(Listener listener) {
		_OnSizeChangedListener = listener;
	}
	@Override
	protected void onSizeChanged(int w, int h, int oldw,	int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		// The listener is told after the base handling; with no listener set, nothing is reported.
		if(_OnSizeChangedListener != null)
			_OnSizeChangedListener.onSizeChanged(this, w, h, oldw, oldh);
	}
}
