/*
 * A View with the three standard constructors and no drawing of its own; it is sized by the
 * default View measuring rules.
 */
package com.callarix.keji.widget.dialog.popup;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class BackView extends View {

    public BackView(Context context) {
        super(context);
    }

    public BackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defers to View so both measure specs are honoured.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
