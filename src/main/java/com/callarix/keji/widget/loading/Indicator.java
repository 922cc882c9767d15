package com.callarix.keji.widget.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A loading animation drawn on a Drawable: subclasses draw one frame with the paint and make the
 * animators that change what they draw; start/stop run those animators.
 */
public abstract class Indicator extends Drawable implements Animatable {
    private final Map<ValueAnimator, ValueAnimator.AnimatorUpdateListener> mUpdateListeners = new HashMap<>();
    private ArrayList<ValueAnimator> mAnimators;
    private final Paint mPaint = new Paint();
    private Rect drawBounds = new Rect();

    public Indicator() {
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    public abstract void draw(Canvas canvas, Paint paint);

    public abstract ArrayList<ValueAnimator> onCreateAnimators();

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public int getColor() {
        return mPaint.getColor();
    }

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public int getAlpha() {
        return mPaint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    /** Registers the listener that start() attaches to the animator. */
    public void addUpdateListener(ValueAnimator animator, ValueAnimator.AnimatorUpdateListener listener) {
        mUpdateListeners.put(animator, listener);
    }

    @Override
    public void start() {
        if (mAnimators == null) mAnimators = onCreateAnimators();
        if (isStarted()) return;
        for (ValueAnimator animator : mAnimators) {
            ValueAnimator.AnimatorUpdateListener listener = mUpdateListeners.get(animator);
            if (listener != null) animator.addUpdateListener(listener);
            animator.start();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        if (mAnimators == null) return;
        for (ValueAnimator animator : mAnimators) {
            if (animator.isStarted()) {
                animator.removeAllUpdateListeners();
                animator.end();
            }
        }
    }

    private boolean isStarted() {
        for (ValueAnimator animator : mAnimators) {
            if (animator.isStarted()) return true;
        }
        return false;
    }

    @Override
    public boolean isRunning() {
        return mAnimators != null && isStarted();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        drawBounds = new Rect(bounds);
    }

    public int getWidth() {
        return drawBounds.width();
    }

    public int getHeight() {
        return drawBounds.height();
    }

    public void postInvalidate() {
        invalidateSelf();
    }
}
