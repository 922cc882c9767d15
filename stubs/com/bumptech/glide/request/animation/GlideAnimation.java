// Stand-in for Glide 3 classes (not in the served Glide 4): the animation that shows a loaded resource
package com.bumptech.glide.request.animation;

import android.graphics.drawable.Drawable;
import android.view.View;

public interface GlideAnimation<R> {

    /** Returns false when the resource should be set without animation. */
    boolean animate(R current, ViewAdapter adapter);

    interface ViewAdapter {
        View getView();

        Drawable getCurrentDrawable();

        void setDrawable(Drawable drawable);
    }
}
