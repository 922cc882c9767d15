// Stand-in for Glide 3 classes (not in the served Glide 4): a loaded drawable, wrapping the Glide 4 one; starts and stops it when it is animated
package com.bumptech.glide.load.resource.drawable;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

public class GlideDrawable extends DrawableWrapper implements Animatable {

    public GlideDrawable(Drawable drawable) {
        super(drawable);
    }

    public boolean isAnimated() {
        return getDrawable() instanceof Animatable;
    }

    @Override
    public void start() {
        if (isAnimated()) ((Animatable) getDrawable()).start();
    }

    @Override
    public void stop() {
        if (isAnimated()) ((Animatable) getDrawable()).stop();
    }

    @Override
    public boolean isRunning() {
        return isAnimated() && ((Animatable) getDrawable()).isRunning();
    }
}
