package com.callarix.keji.city.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin bar showing how far a web page has loaded: setCurProgress animates it from where it is to
 * the new value (0-100) and then tells the listener the value it reached.
 */
public class WebLoadPogressBar extends View {
    private final Paint mPaint = new Paint();
    private int mProgress;
    private ValueAnimator mAnimator;

    public interface OnEndListener {
        void onEnd(int curProgress);
    }

    public WebLoadPogressBar(Context context) {
        this(context, null);
    }

    public WebLoadPogressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFF2F80ED);
    }

    public void setCurProgress(final int progress, long duration, final OnEndListener listener) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mProgress, progress);
        mAnimator.setDuration(Math.max(0, duration * Math.abs(progress - mProgress) / 100));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mProgress = (int) animation.getAnimatedValue();
                invalidate();
                if (mProgress == progress && listener != null) {
                    listener.onEnd(mProgress);
                }
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth() * mProgress / 100f, getHeight(), mPaint);
    }
}
