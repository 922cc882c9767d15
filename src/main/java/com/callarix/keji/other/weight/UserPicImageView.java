/*
 * Image view for the user photo wall whose height always follows its measured width at a ratio of
 * 84 to 112.
 */
package com.callarix.keji.other.weight;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

/**
 * @Descrip 用户照片墙使用的图片
 */
public class UserPicImageView extends AppCompatImageView {

    public UserPicImageView(Context context) {
        super(context);
    }

    public UserPicImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UserPicImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 设置宽高比例
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);

        // Multiplying before dividing keeps precision, since 84 / 112 alone would be 0 in integer
        // arithmetic. For example, width 448 gives 336, and width 101 gives 8484 / 112 = 75 after
        // truncation. The parent's height is ignored, and a width spec of size 0 measures the view
        // as 0 by 0.
        int scaledHeight = width * 84 / 112;

        setMeasuredDimension(width, scaledHeight);
    }
}
