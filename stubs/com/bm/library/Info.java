// Stand-in for PhotoView (bm, not served by the registry): where an image view sat on screen, to animate back to
package com.bm.library;

import android.graphics.RectF;
import android.widget.ImageView;

public class Info {
    public final RectF mRect = new RectF();
    public final RectF mImgRect = new RectF();
    public final RectF mWidgetRect = new RectF();
    public float mScale = 1;
    public float mDegrees;
    public ImageView.ScaleType mScaleType = ImageView.ScaleType.FIT_CENTER;

    public Info(RectF rect, RectF img, RectF widget, float scale, float degrees, ImageView.ScaleType scaleType) {
        mRect.set(rect);
        mImgRect.set(img);
        mWidgetRect.set(widget);
        mScale = scale;
        mDegrees = degrees;
        mScaleType = scaleType;
    }
}
