/*
 * A LinearLayout that takes the width it is offered and derives its height from that width,
 * ignoring the height spec from its parent.
 */
package com.callarix.keji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class QuestionFollowLinearLayout extends LinearLayout {
    public QuestionFollowLinearLayout(Context context) {
        super(context);
    }

    public QuestionFollowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuestionFollowLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For a width of 750 px the height is 750 * 230 / 375 = 460 px, and integer division drops
        // any fraction. Both specs become EXACTLY whatever mode the parent used.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // 高度按 375:230 的宽高比计算
        super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(widthSize * 230 / 375, MeasureSpec.EXACTLY));
    }
}
