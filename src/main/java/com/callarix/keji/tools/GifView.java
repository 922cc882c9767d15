package com.callarix.keji.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

/**
 * Plays one of the bundled panda GIFs (assets "panda_gif_N.gif") in a loop. setMovieResource takes
 * the file name that a panda message carries, or the panel position ("0" is panda_gif_1.gif).
 * A name with no such file shows nothing.
 */
public class GifView extends View {
    private Movie mMovie;
    private long mMovieStart;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GifView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMovieResource(String name, Context context) {
        mMovie = null;
        if (name != null && name.matches("\\d+")) name = "panda_gif_" + (Integer.parseInt(name) + 1) + ".gif";
        if (name != null) {
            try (InputStream in = context.getAssets().open(name)) {
                mMovie = Movie.decodeStream(in);
            } catch (IOException e) {
                mMovie = null;
            }
        }
        mMovieStart = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMovie == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(resolveSize(mMovie.width(), widthMeasureSpec), resolveSize(mMovie.height(), heightMeasureSpec));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMovie == null) return;
        long now = SystemClock.uptimeMillis();
        if (mMovieStart == 0) mMovieStart = now;
        int duration = mMovie.duration() > 0 ? mMovie.duration() : 1000;
        mMovie.setTime((int) ((now - mMovieStart) % duration));
        mMovie.draw(canvas, 0, 0);
        invalidate();
    }
}
