/*
 * Shows a comment image in an ImageView, hides the view when there is no URL, and opens the image
 * full-size on click. The URL is stored in the view's tag, and both the click handler and the
 * Glide callback read it back. As a result, a view reused for another comment opens and displays
 * only its latest URL. The bitmap is loaded at its original size so that its aspect ratio can
 * choose the view's size before it is shown.
 */
package com.callarix.keji.utils;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.callarix.keji.R;
import com.callarix.keji.base.WLApp;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 有图片 自动大小 适配
 * -评论用的图片
 */

public class CommentPicUtils {

    public static void setPic(final ImageView imageView, final String imgUrl) {

        // An empty URL hides the view, so comments without a picture take no space.
        if (TextUtils.isEmpty(imgUrl) || (imageView == null)) {
            if (imageView != null) {
                imageView.setVisibility(View.GONE);
            }
            return;
        }
        imageView.setVisibility(View.VISIBLE);

        imageView.setTag(R.id.img_tag, imgUrl);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url = (String) view.getTag(R.id.img_tag);
                GlideLoadUtil.showTopImgSingle(view, url, true);
            }
        });

        // Applies a centre crop, then rounded corners of radius 20 with no margin.
        final int radius = 20;
        MultiTransformation multiTransformation = new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(radius, 0));

        RequestOptions options = RequestOptions.bitmapTransform(multiTransformation)
                .placeholder(GlideLoadUtil.mImgnone)
                .error(GlideLoadUtil.mImgnone)
                ;

        Glide.with(WLApp.mContext)
                .asBitmap()
                .load(imgUrl)
                .apply(options)
                .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                        // Ignore a result that belongs to an earlier call on this view.
                        if (!imgUrl.equals(imageView.getTag(R.id.img_tag))) {
                            return;
                        }


                        int that_with = bitmap.getWidth();
                        int that_height = bitmap.getHeight();

                        // The height is fixed and the width follows the aspect ratio; writing H
                        // for this height, a square bitmap gets width H.
                        int mDefalutHeight = UIUtils.dip2px(WLApp.mContext, 100);
                        int mDefalutWith = mDefalutHeight * that_with / that_height;

                        // Ratio is height over width: wide images (ratio up to 0.75, e.g. 800×600)
                        // get the fixed 178 width, tall ones (4/3 or more, e.g. 600×900 at 1.5)
                        // get 0.75·H, and ratios in between keep the proportional width.
                        float _p = (float) that_height / that_with;

                        if (_p <= 0.75f) {
                            mDefalutWith = UIUtils.dip2px(WLApp.mContext, 178);//相当于高100宽178
                        }

                        if (_p >= 1.3333334f) {
                            mDefalutWith = (int) (mDefalutHeight * 0.75f);
                        }


                        // The existing layout params are changed in place, so the view must
                        // already have them, as an inflated child of a parent does.
                        ViewGroup.LayoutParams params = imageView.getLayoutParams();
                        params.height = mDefalutHeight;
                        params.width = mDefalutWith;

                        imageView.setImageBitmap(bitmap);
                    }
                });

    }
}
