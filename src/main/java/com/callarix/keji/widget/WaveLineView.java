package com.callarix.keji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A moving sine line whose height follows the recording volume (0-100) while animating.
 */
public class WaveLineView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mVolume = 10;
    private float mPhase;
    private boolean mRunning;

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.RED);
    }

    public void setLineColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void setVolume(int volume) {
        mVolume = Math.max(0, Math.min(100, volume));
    }

    public void startAnim() {
        mRunning = true;
        invalidate();
    }

    public void stopAnim() {
        mRunning = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        float mid = getHeight() / 2f;
        float amp = mRunning ? mid * mVolume / 100f : 0;
        mPath.reset();
        mPath.moveTo(0, mid);
        for (int x = 0; x <= w; x += 4) {
            mPath.lineTo(x, (float) (mid + amp * Math.sin(x * 2 * Math.PI / Math.max(1, w / 2) + mPhase)));
        }
        canvas.drawPath(mPath, mPaint);
        if (mRunning) {
            mPhase += 0.3f;
            postInvalidateDelayed(30);
        }
    }
}
