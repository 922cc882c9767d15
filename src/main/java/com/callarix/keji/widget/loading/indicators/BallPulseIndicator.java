/*
 * Draws three circles in a row that pulse in a staggered loop. Each of three animators writes one
 * scale into scaleFloats and requests a redraw. draw then reads those scales to resize each circle
 * around its own centre.
 */
package com.callarix.keji.widget.loading.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.widget.loading.Indicator;

import java.util.ArrayList;

public class BallPulseIndicator extends Indicator {

    public static final float SCALE = 1.0f;

    private float[] scaleFloats = new float[]{SCALE, SCALE, SCALE};

    @Override
    public void draw(Canvas canvas, Paint paint) {
        float circleSpacing = UIUtils.dip2px(5);
        // Three diameters plus two gaps fill the shorter side. For example, with min 100 and
        // spacing 10, the radius is (100 - 20) / 6 ≈ 13.3.
        float radius = (Math.min(getWidth(), getHeight()) - circleSpacing * 2) / 6;
        // This is the centre of the leftmost circle, one diameter plus one gap left of the middle,
        // so the middle circle sits at the view's centre.
        float x = getWidth() / 2 - (radius * 2 + circleSpacing);
        float y = getHeight() / 2;

        for (int i = 0; i < 3; i++) {
            canvas.save();
            float translateX = x + radius * 2 * i + circleSpacing * i;
            canvas.translate(translateX, y);
            canvas.scale(scaleFloats[i], scaleFloats[i]);

            canvas.drawCircle(0, 0, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public ArrayList<ValueAnimator> onCreateAnimators() {
        ArrayList<ValueAnimator> animators = new ArrayList<>();
        int[] delays = new int[]{120, 240, 360};
        for (int i = 0; i < 3; i++) {
            // The anonymous listener needs a final copy of the loop index.
            final int index = i;

            // Each ball shrinks from 0.9 to 0.3 and back every 750 ms, forever. Start delays 120
            // ms apart make the balls pulse one after another.
            ValueAnimator scaleAnim = ValueAnimator.ofFloat(0.9f, 0.3f, 0.9f);
            scaleAnim.setDuration(750);
            scaleAnim.setRepeatCount(-1);
            scaleAnim.setStartDelay(delays[i]);
            addUpdateListener(scaleAnim, new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scaleFloats[index] = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
            animators.add(scaleAnim);
        }
        return animators;
    }
}
