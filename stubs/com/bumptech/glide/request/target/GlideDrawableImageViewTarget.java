// Stand-in for Glide 3 classes (not in the served Glide 4): a Glide 4 image view target that hands the loaded drawable on in the Glide 3 form
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.transition.Transition;

public class GlideDrawableImageViewTarget extends ImageViewTarget<Drawable> {

    public GlideDrawableImageViewTarget(ImageView view) {
        super(view);
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        onResourceReady(resource instanceof GlideDrawable ? (GlideDrawable) resource : new GlideDrawable(resource), (GlideAnimation<? super GlideDrawable>) null);
    }

    /** Shows the drawable (through the animation when one is given) and starts it if animated. */
    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
        if (animation == null || !animation.animate(resource, new GlideAnimation.ViewAdapter() {
            @Override
            public View getView() {
                return view;
            }

            @Override
            public Drawable getCurrentDrawable() {
                return view.getDrawable();
            }

            @Override
            public void setDrawable(Drawable drawable) {
                view.setImageDrawable(drawable);
            }
        })) {
            setResource(resource);
        }
        resource.start();
    }

    @Override
    protected void setResource(Drawable resource) {
        view.setImageDrawable(resource);
    }
}
