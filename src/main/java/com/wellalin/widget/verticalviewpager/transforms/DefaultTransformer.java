/*
 * Makes pages of a horizontal ViewPager appear to move vertically. Each page fades and shrinks
 * toward 0.75 scale as it moves away from the center, and the translations cancel the horizontal
 * slide and replace it with a vertical one.
 */
package com.wellalin.widget.verticalviewpager.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 默认的PageTransformer
 */
public class DefaultTransformer implements ViewPager.PageTransformer {
    //最小的缩小的倍数
    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View page, float position) {
        // Pages one page away or farther end with alpha 0, because alpha starts at 0 and only the
        // two middle branches change it.
        float alpha = 0f;
        if (position < -1) {
            page.setAlpha(0f);
        } else if (0f <= position && position <= 1f) {
            //position为[0,1]的时候，即当新的fragment已经获取到焦点了，那么这个时候，变化的透明度是老的fragment
            /*
              f1的position 当前位置   a1=1-pos   1     0    -1    -2
              a2 = 1-a1             -1    0     1     2
              (1-pos) f1页面的透明度为 1    0    -1    -2
              -->  f1.setAlpha(1-pos)
              (1+pos) f2由透明 0 1  2  3 到 不透明 1 0 -1 -2

             */
            alpha = 1f - position;  //透明度的改变,位置在变,但是透明度在变.

        } else if (-1f < position && position < 0f) {
            //此时新的fragment还没有全部覆盖原来的，所以透明度是新的fragment的
            /*
            |        |      | f1
                    |      | f2
             0     -1      -2
              -1 < pos < 0

            (1+pos) f2由透明 0 1  2  3 到 不透明 1 0 -1 -2
            -->>  f2.setAlpha(1+pos)
             */
            alpha = position + 1f;
        } else {
            //不在移动的范围内的，全部设置为透明的
            page.setAlpha(0f);
        }

        //对竖向页面的scale变化
        float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
        /*
                |          f1
                |          f2
                |          f2
         */
        page.setScaleX(scaleFactor);
        page.setScaleY(scaleFactor);

        // Example: position 0.5 gives alpha 0.5 and scale 0.75 + 0.25 * 0.5 = 0.875; position
        // -0.25 gives alpha 0.75 and scale 0.9375.
        page.setAlpha(alpha);
        /*
         *  上面if-else算出的alpha在这里设置:
         *  float alpha = 1 - position;
         *   view.setAlpha(alpha);   仅在[0,1]生效
         */
        page.setAlpha(alpha);

        //以下2行的代码一个是横向，一个是竖向的移动
        page.setTranslationX(-position * page.getWidth());
        // The X translation above cancels the pager's own sideways offset, and this one moves the
        // page by its height per unit of position, so paging runs vertically.
        float yPosition = position * page.getHeight();
        page.setTranslationY(yPosition);
    }
}
