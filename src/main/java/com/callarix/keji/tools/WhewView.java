package com.callarix.keji.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rings that spread out from the centre while recording runs (start) and vanish when it stops.
 */
public class WhewView extends View {
    private static final int RINGS = 3;
    private static final long PERIOD = 1500;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long mStarted = -1;

    public WhewView(Context context) {
        super(context);
        mPaint.setColor(Color.parseColor("#f95361"));
    }

    public WhewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#f95361"));
    }

    public void start() {
        mStarted = System.currentTimeMillis();
        invalidate();
    }

    public void stop() {
        mStarted = -1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mStarted < 0) return;
        float max = Math.min(getWidth(), getHeight()) / 2f;
        long elapsed = System.currentTimeMillis() - mStarted;
        for (int i = 0; i < RINGS; i++) {
            float phase = ((elapsed + i * PERIOD / RINGS) % PERIOD) / (float) PERIOD;
            mPaint.setAlpha((int) (255 * (1 - phase)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * phase, mPaint);
        }
        postInvalidateOnAnimation();
    }
}
