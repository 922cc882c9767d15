/*
 * Draws two filled circles centred on the view's top-right corner, a larger one underneath and a
 * smaller one on top. Each radius is the view height times its scale. The colors come from the two
 * styled attributes that initAttr reads, and setScale changes the radii and asks for a redraw.
 */
package com.callarix.keji.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.callarix.keji.R;

public class SectorView extends View {
    //底部大圆
    private Paint bigPaint;
    int bigColor;
    //顶部小圆
    private Paint smallPaint;
    int smallColor;
    //抗锯齿
    private DrawFilter mDrawFilter;
    //是否正在运行
    private boolean mRunning = false;

    /**
     * With a height of 50, the default 1.2 gives a radius of 60.
     */
    private float BigScale = 1.2f;

    private float SmallScale = 0.8f;

    /**
     * This constructor does not run initAttr, so both colors keep their default of 0.
     */
    public SectorView(Context context) {
        super(context);
    }

    public SectorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs);
    }

    public SectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.KasqSectorView);
        // Reads attribute indexes 0 and 1 of the styleable, and each falls back to colorPrimary.
        bigColor = attributes.getColor(0, ContextCompat.getColor
                (context, R.color.colorPrimary));
        smallColor = attributes.getColor(1, ContextCompat.getColor
                (context, R.color.colorPrimary));
        attributes.recycle();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The filter and both paints are created again on every draw.
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(mDrawFilter);

        bigPaint = new Paint();
        smallPaint = new Paint();

        bigPaint.setColor(bigColor);
        bigPaint.setAntiAlias(true);

        smallPaint.setColor(smallColor);
        smallPaint.setAntiAlias(true);

        // 以右上角为圆心画大圆和小圆
        canvas.drawCircle(getWidth(), 0, getHeight() * BigScale, bigPaint);
        // Drawn after the big circle, so it covers the inner part. With a height of 100 the radii
        // are 120 and 80, which leaves a 40-pixel band of bigColor. Only the quarter of each
        // circle inside the view bounds shows.
        canvas.drawCircle(getWidth(), 0, getHeight() * SmallScale, smallPaint);
    }

    /**
     * 设置大圆和小圆的缩放比例
     */
    public void setScale(float BigscaleValue, float SmallscaleValue) {
        // The big scale comes first in the arguments; each value multiplies getHeight() to give a
        // radius.
        this.SmallScale = SmallscaleValue;
        this.BigScale = BigscaleValue;
        postInvalidate();
    }

    /**
     * postInvalidate can be called from any thread and schedules onDraw on the UI thread.
     */
    public void start() {
        mRunning = true;
        postInvalidate();
    }

    public void stop() {
        mRunning = false;
        postInvalidate();
    }


}
