/*
 * Shows a comment picture in an ImageView whose height is fixed at 100dp and whose width follows
 * the picture's aspect ratio. Very wide pictures are capped at 178dp and tall ones at three
 * quarters of the height. setPic reads the size from the URL's w_ and h_ parameters. If that
 * parsing or the arithmetic throws, setPic falls back to setPic_V2, which downloads the bitmap
 * first and measures it. Both methods store the URL as the view's img_tag, and a click on the view
 * opens the full image.
 */
package com.callarix.keji.utils.GlideModule;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.callarix.keji.WLLibrary;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.wllibrary.GlideApp;
import com.callarix.keji.wllibrary.R;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class CommentPicUtils {


    /**
     * Loads the bitmap at its source size so the real ratio can be measured, then loads it a
     * second time into the view at the computed size.
     */
    public static void setPic_V2(final ImageView iv, final String picUrl) {
        if (TextUtils.isEmpty(picUrl) || iv == null) {
            if (iv != null) {
                iv.setVisibility(View.GONE);
            }
            return;
        }
        iv.setVisibility(View.VISIBLE);
        // The tag marks which URL this view currently wants; the click handler reads it and
        // onResourceReady compares against it.
        iv.setTag(R.id.img_tag, picUrl);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlideLoadUtil.showTopImgSingle(v, (String) v.getTag(R.id.img_tag), true);
            }
        });

        // Center crop followed by 20px rounded corners, shared by the measuring load and the final
        // load.
        final MultiTransformation muti = new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCornersTransformation(20, 0));

        GlideApp.with(iv).asBitmap().load(GlideLoadUtil.changeImg(picUrl)).apply(RequestOptions.bitmapTransform(muti).placeholder(GlideLoadUtil.mImgnone).error(GlideLoadUtil.mImgnone))
                .into(new SimpleTarget<Bitmap>(ViewTarget.SIZE_ORIGINAL, ViewTarget.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // A recycled view may have been given another URL while this download ran,
                        // so a stale result is dropped instead of overwriting the newer picture.
                        if (!picUrl.equals(iv.getTag(R.id.img_tag))) {
                            return;
                        }
                        int w = resource.getWidth();
                        int h = resource.getHeight();
                        int max = UIUtils.dip2px(WLLibrary.mContext, 100);

                        // Width that keeps the ratio at the fixed height, e.g. with max 300px and
                        // a 200x100 bitmap it gives 600 before the caps below.
                        int maxW = max * w / h;

                        float hp = h / (float) w;

                        // 过 最大值
                        if (hp <= 3 / 4f) {
                            maxW = UIUtils.dip2px(WLLibrary.mContext, 178);
                        }
                        // 过 最小值
                        if (hp >= 4 / 3f) {
                            maxW = (int) (max * 0.75f);
                        }

                        ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                        layoutParams.height = max;
                        layoutParams.width = maxW;
                        GlideApp.with(iv).load(resource).apply(RequestOptions.bitmapTransform(muti).placeholder(GlideLoadUtil.mImgnone)
                                .error(GlideLoadUtil.mImgnone))
                                .override(maxW, max)
                                .into(iv);
                    }
                });

    }

    public static void setPic(ImageView iv, String picUrl) {
        if (TextUtils.isEmpty(picUrl) || iv == null) {
            if (iv != null) {
                iv.setVisibility(View.GONE);
            }
            return;
        }
        iv.setVisibility(View.VISIBLE);
        iv.setTag(R.id.img_tag, picUrl);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlideLoadUtil.showTopImgSingle(v, (String) v.getTag(R.id.img_tag), true);
            }
        });
        int w = 0;
        int h = 0;
        try {
            // 从地址参数中的 w_ 和 h_ 读取图片宽高
            String parString = picUrl.split("\\?")[1];
            String[] split = parString.split("&");
            for (String ss : split) {
                if (ss.contains("w_")) {
                    w = Integer.parseInt(ss.replace("w_", ""));
                }
                if (ss.contains("h_")) {
                    h = Integer.parseInt(ss.replace("h_", ""));
                }
            }
            int max = UIUtils.dip2px(WLLibrary.mContext, 100);

            // A missing h_ leaves h at 0, so this integer division throws and also falls back. A
            // missing w_ alone gives maxW 0, but hp becomes Infinity and the tall cap sets
            // 0.75*max.
            int maxW = max * w / h;

            float hp = h / (float) w;

            // 过 最大值
            if (hp <= 3 / 4f) {
                maxW = UIUtils.dip2px(WLLibrary.mContext, 178);
            }
            // 过 最小值
            if (hp >= 4 / 3f) {
                maxW = (int) (max * 0.75f);
            }
            ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
            layoutParams.height = max;
            layoutParams.width = maxW;
            GlideLoadUtil.loadPathRoundedCorners(iv, picUrl, 4);
        } catch (Exception e) {
            setPic_V2(iv, picUrl);
        }

    }
}
