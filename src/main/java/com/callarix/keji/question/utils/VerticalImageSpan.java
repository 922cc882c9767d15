/*
 * An ImageSpan that centres its drawable on the vertical middle of the text rather than on the
 * baseline. BastAsnwerUtil uses it for inline answer icons.
 */
package com.callarix.keji.question.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // (2y + descent + ascent) / 2 is the text's vertical centre. With y=100, ascent=-30,
        // descent=10 the centre is 90; a drawable with bounds bottom 40 gives transY 70, so it
        // spans 70 to 110.
        int transY = (y + y + fm.descent + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
        // save/restore keeps the translation from affecting later drawing on the shared canvas.
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();

    }
}
