/*
 * An image view whose height is always width × 70 / 335, whatever the height spec asks for.
 */
package com.callarix.keji.question.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 投票item ImageView，高度按宽度 335:70 的比例计算
 *
*/
public class ReleaseVoteImageView extends AppCompatImageView {


    public ReleaseVoteImageView(Context context) {
        super(context);
    }

    public ReleaseVoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReleaseVoteImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer division rounds down, so a width of 670 gives 140 and 671 also gives 140. The
        // width is the spec size whatever its mode.
        setMeasuredDimension(width, width * 70 / 335);
    }
}
