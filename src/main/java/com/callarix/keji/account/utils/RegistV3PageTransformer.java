package com.callarix.keji.account.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages moving left slide normally, while the page on the right fades and shrinks in place instead
 * of sliding.
 */
public class RegistV3PageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);

        } else if (position <= 0) { // [-1,0]
            // Use the default slide transition when
            // moving to the left page
            view.setAlpha(1);
            // Reset translation and scale, since the same view may still carry values set in the
            // (0,1] branch.
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);

        } else if (position <= 1) { // (0,1]
            // Fade the page out.
            view.setAlpha(1 - position);
            // Counteract the default slide transition
            view.setTranslationX(pageWidth * -position);

            // Scale the page down (between MIN_SCALE and 1)
            float scaleX = MIN_SCALE
                    + (1 - MIN_SCALE) * (1 - Math.abs(position));
            // For example, position 0.5 gives scale 0.75 + 0.25 * 0.5 = 0.875 and alpha 0.5.
            view.setScaleX(scaleX);
            view.setScaleY(scaleX);

        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
