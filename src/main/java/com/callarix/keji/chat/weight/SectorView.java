/*
 * Draws two filled circles, one over the other, centred on the view's top-right corner, so only
 * their lower-left quarters fall inside the bounds. The radii scale with the view's height, and
 * the colours come from XML attributes. setScale changes the radii and requests a redraw.
 */
package com.callarix.keji.chat.weight;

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

import com.callarix.keji.chat.R;

public class SectorView extends View {

    private Paint bigPaint, smallPaint;
    private DrawFilter mDrawFilter;
    private boolean mRunning =false;
    /**
     * Radius multipliers applied to getHeight(), the view's own height. A height
     * of 100 gives radii 120 and 80.
     */
    private float BigScale = 1.2f;
    private float SmallScale = 0.8f;


    /**
     * Set by initAttr from the bigColor and smallColor attributes, defaulting to colorPrimary; the
     * one-argument constructor skips initAttr, so both keep the int default 0.
     */
    int bigColor;
    int smallColor;

    public SectorView(Context context) {
        super(context);
    }

    public SectorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttr(context,attrs);
    }

    public SectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context,attrs);
    }

    private void initAttr(Context context, AttributeSet attrs) {
        TypedArray localTypedArray = context.obtainStyledAttributes(attrs, R.styleable.KasqSectorView);
        bigColor = localTypedArray.getColor(R.styleable.KasqSectorView_bigColor, ContextCompat.getColor(context, R.color.colorPrimary));
        smallColor = localTypedArray.getColor(R.styleable.KasqSectorView_smallColor, ContextCompat.getColor(context, R.color.colorPrimary));
        localTypedArray.recycle();
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The draw filter and both paints are created on each draw, enabling anti-aliasing and
        // bitmap filtering on the canvas.
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG  | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(mDrawFilter);
        //大圆

        bigPaint = new Paint();
        smallPaint = new Paint();

        bigPaint.setColor(bigColor);
        bigPaint.setAntiAlias(true);

        smallPaint.setColor(smallColor);
        smallPaint.setAntiAlias(true);

        // The larger circle goes down first so the smaller one paints over it; at height 100, an
        // 80-radius disc sits inside a band out to radius 120.
        canvas.drawCircle(getWidth(), 0, getHeight() * BigScale, bigPaint);

        //小圆
        canvas.drawCircle(getWidth(), 0, getHeight() *SmallScale, smallPaint);



    }




    /**
     * postInvalidate allows calls from a non-UI thread; the new radii take effect on the next
     * onDraw.
     */
    public void setScale(float large, float small) {
        this.SmallScale = small;
        this.BigScale = large;
        this.postInvalidate();
    }

    public void start() {
        this.mRunning = true;
        postInvalidate();
    }

    public void stop() {
        this.mRunning = false;
        postInvalidate();
    }
}
