/*
 * AppCompatImageView that measures its height from its width spec, so the image box stays square.
 */
package com.callarix.keji.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SquareImageView extends AppCompatImageView {


    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height constraint is ignored, so a 120px exact width gives a 120px exact
        // height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
