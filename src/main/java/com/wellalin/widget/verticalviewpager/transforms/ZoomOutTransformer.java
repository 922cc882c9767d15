/*
 * Makes pages of a horizontal ViewPager move vertically and fade as they leave the center. Only
 * pages with position between -1 and 0 also shrink, down to 0.9 scale; pages in [0, 1] only fade.
 */
package com.wellalin.widget.verticalviewpager.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * zoom效果的pageTransformer
 */
public class ZoomOutTransformer implements ViewPager.PageTransformer {
    //最小保留的缩小倍数
    private static final float MIN_SCALE = 0.9f;

    /**
     *                       f2
              |            |         f1-->a1 (1-pos)
              |            |         f2-->a2 (1+pos)

    水平xy   1            0            1
            f1=1-pos<1      0         f1(1)
     */
    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();
        //不在移动范围内的保持透明
        float alpha = 0f;
        if (0f <= position && position <= 1f) {
            //根据新的fragment的数据来改变老的fragment的透明度
            alpha = 1f - position;
        } else if (-1f < position && position < 0f) {
            // Example: at position -0.05 the scale is max(0.9, 0.95) = 0.95; from -0.1 down to -1
            // it stays at 0.9, with alpha 1 + position.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                page.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                page.setTranslationX(-horzMargin + vertMargin / 2);
            }
            //对竖向页面的scale变化
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

            alpha = position + 1;
        }
        page.setAlpha(alpha);
        //水平和垂直的移动
        page.setTranslationX(-position * page.getWidth());
        // As in the default transformer, the X translation cancels the pager's sideways offset,
        // and this Y translation moves the page one height per unit of position.
        float yPosition = position * page.getHeight();
        page.setTranslationY(yPosition);
    }
}
