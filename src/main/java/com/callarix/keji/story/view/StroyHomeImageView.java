/*
 * Image view for a story tile that sets its own height from the picture's dimensions and loads
 * either the first picture or a video frame with Glide. loadImg picks the path, computes and
 * applies the height, then calls one of two loaders. The video loader falls back to the unmodified
 * path, and finally to a fixed drawable, when loading fails.
 */
package com.callarix.keji.story.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.callarix.keji.story.R;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.GlideModule.PicLinkUtils;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.OssParameter;
import com.callarix.keji.wllibrary.GlideApp;

import java.util.List;
import java.util.Map;

public class StroyHomeImageView extends AppCompatImageView {

    /**
     * Tile width in pixels, computed on the first loadImg and then cached; -1 means not yet
     * computed.
     */
    int width = -1;
    /**
     * Height last written to the layout params, readable by callers.
     */
    public int viewHeight = 0;
    String picPath = null;

    int placeholderId;

    public StroyHomeImageView(Context context) {
        this(context, null);
    }

    public StroyHomeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public StroyHomeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundColor(Color.parseColor("#F3F3F3"));
    }

    public void loadImg(String videoPath, List<String> picList) {

        placeholderId = R.drawable.ic_message_default_picture_n;
        // Two columns with three 10 dp gaps: on a 1080 px window where 10 dp is 30 px, width =
        // (1080 - 90) / 2 = 495.
        if (width == -1)
            width = (UIUtils.getWindowWidth(getContext()) - UIUtils.dip2px(10) * 3) / 2;

        String path;
        // Without a video the first picture is used, so picList must hold at least one entry.
        if (TextUtils.isEmpty(videoPath)) {
            path = picList.get(0);
        } else {
            path = videoPath;
            placeholderId = R.drawable.ic_message_default_video_n;
        }
        // The tile stays square when the dimensions can't be read.
        int layoutHeight = width;

        if (path != null) {
            try {
                Map<String, Integer> map = PicLinkUtils.getPicInfo(path);
                if (map != null) {
                    int h = map.get("height");
                    int w = map.get("width");
                    // The height/width ratio is clamped to 0.56..1.33. With width 495: a 1000x2000
                    // picture (ratio 2) gets 658, a 1000x400 one (0.4) gets 277, and an 800x600
                    // one (0.75) gets 495*600/800 = 371 in integer math.
                    float ratio = (float) h / (float) w;

                    if (ratio > 1.33f) {
                        layoutHeight = (int) (1.33 * width);
                    } else if (ratio < 0.56) {
                        layoutHeight = (int) (0.56 * width);
                    } else {
                        layoutHeight = width * h / w;
                    }
                }
            } catch (Exception e) {
            }
            // The view must already have layout params; the height is set before the request, so
            // the tile keeps its size while the image loads.
            getLayoutParams().height = layoutHeight;
            viewHeight = layoutHeight;
            picPath = path;

            if (TextUtils.isEmpty(videoPath)) {
                loadStroyImg();
            } else {
                loadStroyVideoImg();
            }
        }
    }

    private void loadStroyImg() {
        // picPath is replaced by GlideLoadUtil's changed form before loading, and the image
        // cross-fades in over 200 ms.
        picPath = GlideLoadUtil.changeImg(picPath);
        GlideApp.with(getContext())
                .load(picPath)
                .transition(new DrawableTransitionOptions().crossFade(200))
                .apply(RequestOptions
                        .centerCropTransform()
                        .placeholder(placeholderId)
                        .error(placeholderId))
                .into(this);
    }

    private void loadStroyVideoImg() {
        // Everything from the last '?' onward is replaced with OssParameter.VideoPic; a path
        // without '?' gets OssParameter.VideoPic appended.
        int queryIndex = picPath.lastIndexOf("?");
        String url = (queryIndex < 0 ? picPath : picPath.substring(0, queryIndex)) + OssParameter.VideoPic;
        // Returning true from this failure listener stops Glide from applying its own error
        // placeholder, so the retry below decides what is shown.
        GlideApp.with(getContext())
                .load(url)
                .apply(RequestOptions
                        .centerCropTransform()
                        .placeholder(placeholderId)
                        .error(placeholderId))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Video frame failed: retry with the original path, then fall back to the default video image
                        try {
                            // The retry is posted to the view, so the new request starts outside
                            // the failing request's callback; picPath here is still the unmodified
                            // path stored by loadImg.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    GlideApp.with(getContext())
                                            .load(picPath)
                                            .apply(RequestOptions
                                                    .centerCropTransform()
                                                    .placeholder(placeholderId)
                                                    .error(placeholderId))
                                            .listener(new RequestListener<Drawable>() {
                                                @Override
                                                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                                                    setImageDrawable(GlideLoadUtil.mVideoImgNone);
                                                    // Returning true keeps Glide from replacing the
                                                    // fixed drawable with the error placeholder.
                                                    return true;
                                                }

                                                @Override
                                                public boolean onResourceReady(Drawable resource, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                                                    return false;
                                                }
                                            })
                                            .into(StroyHomeImageView.this);
                                }
                            });
                        } catch (Exception e1) {
                            try {
                                setImageDrawable(GlideLoadUtil.mVideoImgNone);
                            } catch (Exception e2) {
                            }
                        }
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        return false;
                    }
                })
                .into(this);
    }
}
