/*
 * Fades a Toolbar's background in as content scrolls, using the vertical distance the scrolling
 * view reports as consumed. offset adds up that distance across calls; alpha is 0 at or above the
 * top and rises linearly to 255 once offset reaches the header image height minus the toolbar
 * height.
 */
package com.callarix.keji.widget;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;

import com.callarix.keji.R;

public class ToolbarAlphaBehavior extends CoordinatorLayout.Behavior<Toolbar> {

    private static final String TAG = ToolbarAlphaBehavior.class.getSimpleName();

    /**
     * Running total of dyConsumed since this behavior was created; it never resets, so it depends
     * on every nested scroll event being reported.
     */
    private int offset = 0;
    private int startOffset = 0;
    private int endOffset = 0;
    private Context context;

    public ToolbarAlphaBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    //关键函数，CoordinatorLayout会通过该函数来决定是否继续分发Toolbar滑动事件
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, Toolbar child,
                                       View directTargetChild, View target, int nestedScrollAxes) {
        // Returning true accepts every nested scroll on either axis, which is needed for
        // onNestedScroll to be called.
        return true;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, Toolbar child,
                               View target, int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed) {
        startOffset = 0;
        // Recalculated on every event, so the threshold follows the current toolbar height.
        endOffset = context.getResources().getDimensionPixelOffset(R.dimen.img_header_height) - child.getHeight();
        offset += dyConsumed;
        if (offset <= startOffset) {
            child.getBackground().setAlpha(0);
        } else if (offset > startOffset && offset < endOffset) {
            // getBackground.setAlpha的范围是0-255
            float percent = (float) (offset - startOffset) / endOffset;
            // For example, a 600 px header and a 150 px toolbar give endOffset 450; an offset of
            // 225 gives percent 0.5 and alpha Math.round(127.5) = 128.
            int alpha = Math.round(percent * 255);
            child.getBackground().setAlpha(alpha);
        } else if (offset >= endOffset) {
            child.getBackground().setAlpha(255);
        }
    }
}
