/*
 * WLTextView subclass that measures its height with its width spec, so the text box comes out
 * square.
 */
package com.callarix.keji.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.callarix.keji.widget.button.WLTextView;

public class SquareTextView extends WLTextView {
    public SquareTextView(@NonNull Context context) {
        super(context);
    }

    public SquareTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is replaced by the width spec, so an exact 80px width also gives an
        // exact 80px height, whatever the layout asks for.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
