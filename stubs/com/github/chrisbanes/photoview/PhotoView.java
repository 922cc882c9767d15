// Stand-in for PhotoView 2.x (chrisbanes, not served by the registry): an image view that zooms with a pinch or a double tap
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

public class PhotoView extends AppCompatImageView {

    private float mMinScale = 1f;
    private float mMaxScale = 3f;
    private float mScale = 1f;
    private boolean mZoomable = true;
    private final ScaleGestureDetector mScaleDetector;
    private final GestureDetector mGestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(mScale * detector.getScaleFactor());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                setScale(mScale > mMinScale ? mMinScale : Math.min(mMaxScale, mMinScale * 2));
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mZoomable) return super.onTouchEvent(event);
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    public void setScale(float scale) {
        mScale = Math.max(mMinScale, Math.min(mMaxScale, scale));
        setScaleX(mScale);
        setScaleY(mScale);
    }

    public float getScale() {
        return mScale;
    }

    public void setMaximumScale(float maximumScale) {
        mMaxScale = maximumScale;
    }

    public float getMaximumScale() {
        return mMaxScale;
    }

    public void setMinimumScale(float minimumScale) {
        mMinScale = minimumScale;
    }

    public float getMinimumScale() {
        return mMinScale;
    }

    public void setZoomable(boolean zoomable) {
        mZoomable = zoomable;
        if (!zoomable) setScale(mMinScale);
    }

    public boolean isZoomable() {
        return mZoomable;
    }
}
