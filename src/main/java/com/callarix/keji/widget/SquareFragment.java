/*
 * FrameLayout that measures its height with the same spec as its width, so an exact width of 300px
 * also yields a height of 300px.
 */
package com.callarix.keji.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SquareFragment extends FrameLayout {
    public SquareFragment(@NonNull Context context) {
        super(context);
    }

    public SquareFragment(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareFragment(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is dropped entirely, so any height set in the layout has no
        // effect.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }


}
