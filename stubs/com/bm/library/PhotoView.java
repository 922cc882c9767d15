// Stand-in for PhotoView (bm, not served by the registry): an image view that zooms on double tap and animates to or from a screen spot
package com.bm.library;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private boolean isEnable;
    private int mAnimaDuring = 340;
    private float mMaxScale = 2.5f;
    private final GestureDetector mDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float to = getScaleX() > 1 ? 1 : mMaxScale;
                animate().scaleX(to).scaleY(to).setDuration(mAnimaDuring).start();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    public void enable() {
        isEnable = true;
    }

    public void disenable() {
        isEnable = false;
    }

    public void setAnimaDuring(int during) {
        mAnimaDuring = during;
    }

    public void setMaxScale(float maxScale) {
        mMaxScale = maxScale;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnable) {
            mDetector.onTouchEvent(event);
            return true;
        }
        return super.onTouchEvent(event);
    }

    public Info getInfo() {
        int[] location = new int[2];
        getLocationInWindow(location);
        RectF rect = new RectF(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());
        return new Info(rect, rect, rect, getScaleX(), getRotation(), getScaleType());
    }

    public static Info getImageViewInfo(ImageView imgView) {
        int[] location = new int[2];
        imgView.getLocationInWindow(location);
        RectF rect = new RectF(location[0], location[1], location[0] + imgView.getWidth(), location[1] + imgView.getHeight());
        return new Info(rect, rect, rect, 1, 0, imgView.getScaleType());
    }

    /** Grows from the given spot to fill this view. */
    public void animaFrom(Info info) {
        if (info == null || getWidth() == 0 || info.mRect.width() == 0) return;
        Info mine = getInfo();
        setPivotX(0);
        setPivotY(0);
        setScaleX(info.mRect.width() / getWidth());
        setScaleY(info.mRect.height() / getHeight());
        setTranslationX(info.mRect.left - mine.mRect.left);
        setTranslationY(info.mRect.top - mine.mRect.top);
        animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(mAnimaDuring).start();
    }

    /** Shrinks to the given spot (if any), then runs completeCallBack. */
    public void animaTo(Info info, final Runnable completeCallBack) {
        if (info == null || getWidth() == 0 || getHeight() == 0) {
            if (completeCallBack != null) completeCallBack.run();
            return;
        }
        Info mine = getInfo();
        setPivotX(0);
        setPivotY(0);
        animate().scaleX(info.mRect.width() / getWidth()).scaleY(info.mRect.height() / getHeight())
                .translationX(info.mRect.left - mine.mRect.left).translationY(info.mRect.top - mine.mRect.top)
                .setDuration(mAnimaDuring).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        setScaleX(1);
                        setScaleY(1);
                        setTranslationX(0);
                        setTranslationY(0);
                        if (completeCallBack != null) completeCallBack.run();
                    }
                }).start();
    }
}
