/*
 * DoubleClickImageView that sizes itself to a 16:9 box taken from its width alone.
 */
package com.callarix.keji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StoryImageView extends DoubleClickImageView {

    public StoryImageView(Context context) {
        super(context);
    }

    public StoryImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StoryImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The parent's height limit is ignored, and integer division rounds down, so a width of
        // 1080 gives 1080*9/16 = 607.
        height = width * 9 / 16;
        setMeasuredDimension(width, height);
    }
}
