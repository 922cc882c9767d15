/*
 * Loads remote and resource images into ImageViews through the generated GlideApp API, and builds
 * full-screen photo events from image lists and on-screen view bounds. init stores a Context and
 * three default drawables in static fields that every loader reads, so it has to run before any
 * other method. Most string loaders first pass the URL through changeImg, which may replace its
 * query with an image-processing parameter, then pick a scale mode, an optional rounded-corner or
 * circle transformation, and placeholder and error drawables. The video loaders request a snapshot
 * URL derived from the video URL and retry the raw URL on failure. The show methods wrap each URL
 * in a ZoomViewModel with screen bounds and post a ShowTopPhotoEvent on the default EventBus.
 */
package com.callarix.keji.utils.GlideModule;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.callarix.keji.model.ShowTopPhotoEvent;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.OssParameter;
import com.callarix.keji.wllibrary.GlideApp;
import com.callarix.keji.wllibrary.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * Stateless apart from the static fields set by init; all members are static.
 */
public class GlideLoadUtil {

    /**
     * Passed to every GlideApp.with call, so requests are not tied to any single view's lifecycle.
     */
    public static Context mContext;
    /**
     * Placeholder and error image for the circle-cropped loaders.
     */
    public static Drawable mHeadimgNull;
    /**
     * Shared placeholder and error image for most of the other loaders.
     */
    public static Drawable mImgnone;
    /**
     * Final image that loadStroyVideoImg shows when both the snapshot and the raw video URL fail.
     */
    public static Drawable mVideoImgNone;

    /**
     * The drawables are loaded once here and reused by every later request.
     */
    public static void init(Context ctx) {
        GlideLoadUtil.mContext = ctx;
        mHeadimgNull = ctx.getResources().getDrawable(R.drawable.ic_defult_head);
        mImgnone = ctx.getResources().getDrawable(R.drawable.imgnone);
        mVideoImgNone = ctx.getResources().getDrawable(R.drawable.video_placeholders);

    }


    /**
     * Loads the URL as given, without changeImg, and sets no placeholder or error drawable.
     */
    public static void loadAd(ImageView iv, String url) {
        GlideApp.with(mContext)
                .load(url)
                .apply(new RequestOptions().centerCrop())
                .into(iv);
    }

    public static void loadPath(ImageView iv, String url) {
        // Only URLs containing "aliyuncs" can be rewritten; any other URL comes back unchanged.
        url = changeImg(url);
        GlideApp.with(mContext)
                .load(url)
                .apply(RequestOptions.centerCropTransform().error(mImgnone))

                .into(iv);
    }

    /**
     * Loads a drawable resource id, so no URL rewriting applies.
     */
    public static void loadPath(ImageView iv, int url) {
        GlideApp.with(mContext)
                .load(url)
                .into(iv);
    }

    public static void loadVideoPath(final ImageView iv, final String url) {
        // Delegates with the stock video placeholder as both the loading image and the final
        // fallback.
        loadVideoPath(iv, url, R.drawable.video_placeholders);
    }

    public static void loadVideoPath(final ImageView iv, final String url, final int rId) {
        String snapshotUrl;
        try {
            // Drops everything from the last "?" and appends OssParameter.VideoPic, so
            // "clip.mp4?sig" becomes "clip.mp4" followed by VideoPic. With no "?", lastIndexOf
            // gives -1, substring throws, and the catch keeps the URL unchanged.
            snapshotUrl = url.substring(0, url.lastIndexOf("?")) + OssParameter.VideoPic;
        } catch (Exception e) {
            snapshotUrl = url;
        }


            // Try the video snapshot first; on failure fall back to loading the video URL itself
            GlideApp.with(mContext)
                    .load(snapshotUrl)
                    .apply(RequestOptions.centerInsideTransform().placeholder(rId))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            try {
                                // Posting runs the retry after this callback has returned, instead
                                // of starting a new request on the same view from inside the
                                // failing one.
                                iv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        GlideApp.with(mContext)
                                                .load(url)
                                                .apply(RequestOptions.centerInsideTransform().placeholder(rId))
                                                .listener(new RequestListener<Drawable>() {
                                                    @Override
                                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                        iv.setImageResource(rId);
                                                        // Returning true on this second failure leaves the
                                                        // view to this code, so the rId drawable set just above
                                                        // is the final image.
                                                        return true;
                                                    }

                                                    @Override
                                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                        // False lets Glide put the loaded drawable on the
                                                        // view as usual.
                                                        return false;
                                                    }
                                                })
                                                .into(iv);
                                    }
                                });
                            } catch (Exception e2) {
                                // Reached only if posting itself throws; the view then falls
                                // straight to the fallback resource.
                                try {
                                    iv.setImageResource(rId);
                                } catch (Exception e3) {

                                }
                            }
                            // True keeps Glide from handling this failure on the view, so the
                            // placeholder stays until the posted retry finishes.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(iv);

    }

    /**
     * Corner radius is given in dp and converted with dip2px; the transformation's second argument
     * is a margin of 0.
     */
    public static void loadPathRoundedCorners(ImageView iv, String url, int dismen) {
        url = changeImg(url);
        // CenterCrop runs before the corners are rounded, so the corners are cut on the cropped
        // bitmap.
        MultiTransformation multi = new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(UIUtils.dip2px(dismen), 0));

        GlideApp.with(mContext)
                .load(url)
                .transition(new DrawableTransitionOptions().crossFade(200))
                .apply(RequestOptions.bitmapTransform(multi).placeholder(mImgnone).error(mImgnone))
                .into(iv);
    }

    /**
     * Same as loadPathRoundedCorners without the cross-fade.
     */
    public static void loadPathRoundedCorners2(ImageView iv, String url, int dismen) {
        url = changeImg(url);
        MultiTransformation multi = new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(UIUtils.dip2px(dismen), 0));

        GlideApp.with(mContext)
                .load(url)
                .apply(RequestOptions.bitmapTransform(multi).placeholder(mImgnone).error(mImgnone))
                .into(iv);
    }


    public static void loadQuestionPathRoundedCorners(final ImageView iv, String url, int dismen, int width, int height) {
        url = changeImg(url);
        MultiTransformation multi = new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(UIUtils.dip2px(dismen), 0));
        // Hidden until the first load ends. The first request decodes at width x height into a
        // SimpleTarget; on failure the view is shown again with the error drawable.
        iv.setVisibility(View.INVISIBLE);
        GlideApp.with(mContext)
                .load(url)
                .apply(RequestOptions.bitmapTransform(multi).override(width, height).placeholder(mImgnone).error(mImgnone))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        iv.setVisibility(View.VISIBLE);
                        // Loads the already decoded drawable again, sized to the view's current
                        // width and height, so it is shown at the view's own size.
                        GlideApp.with(mContext).load(resource).override(iv.getWidth(), iv.getHeight()).into(iv);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        iv.setVisibility(View.VISIBLE);
                        // errorDrawable is the mImgnone set through error() above.
                        iv.setImageDrawable(errorDrawable);
                    }
                });
    }

    /**
     * mImgnone1 is a drawable resource id used for both placeholder and error, unlike the mImgnone
     * field; the corner radius is fixed at 4 dp.
     */
    public static void loadStroyImg(ImageView iv, String url, int mImgnone1) {
        url = changeImg(url);
        MultiTransformation multi = new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(UIUtils.dip2px(4.0F), 0));
        GlideApp.with(mContext)
                .load(url)
                .transition(new DrawableTransitionOptions().crossFade(200))
                .apply(RequestOptions.bitmapTransform(multi).placeholder(mImgnone1).error(mImgnone1))
                .into(iv);
    }

    public static void loadStroyVideoImg(final ImageView iv, final String url, final int imgId) {
        // The same transformation is reused by the snapshot request and by the retry.
        MultiTransformation multi = new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(UIUtils.dip2px(4.0F), 0));

            String purl;
            try {
                // Builds the snapshot URL the same way as loadVideoPath; without a "?" the raw URL
                // is requested twice.
                purl = url.substring(0, url.lastIndexOf("?")) + OssParameter.VideoPic;
            } catch (Exception e) {
                purl = url;
            }
            GlideApp.with(mContext)
                    .load(purl)
                    .apply(RequestOptions.bitmapTransform(multi)
                            .placeholder(imgId)
                            .error(imgId))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            try {
                                iv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The retry keeps the cropping, the rounded corners and
                                        // imgId as its placeholder.
                                        GlideApp.with(mContext)
                                                .load(url)
                                                .apply(RequestOptions.bitmapTransform(multi)
                                                        .placeholder(imgId)
                                                        .error(imgId))
                                                .listener(new RequestListener<Drawable>() {
                                                    @Override
                                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                                        // The final fallback is the mVideoImgNone drawable,
                                                        // not imgId.
                                                        iv.setImageDrawable(mVideoImgNone);
                                                        return true;
                                                    }

                                                    @Override
                                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                                        return false;
                                                    }
                                                })
                                                .into(iv);
                                    }
                                });
                            } catch (Exception e2) {
                                try {
                                    iv.setImageDrawable(mVideoImgNone);
                                } catch (Exception e3) {

                                }
                            }
                            // True stops Glide from applying error(imgId) here, so the view keeps
                            // the placeholder until the retry finishes.
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(iv);

    }


    /**
     * Banner images get 10 dp corners and one banner default drawable for both loading and error.
     */
    public static void loadBanner(ImageView iv, String url) {
        url = changeImg(url);
        MultiTransformation multi = new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(UIUtils.dip2px(10.0F), 0));
        GlideApp.with(mContext)
                .load(url)
                .apply(RequestOptions.bitmapTransform(multi).placeholder(R.drawable.ic_questionlist_banner_default_n).error(R.drawable.ic_questionlist_banner_default_n))
                .into(iv);
    }

    /**
     * Fits the image inside the view without cropping and sets no placeholder.
     */
    public static void loadStoryDetailImg(ImageView iv, String url) {
        url = changeImg(url);
        GlideApp.with(mContext)
                .load(url)
                .apply(RequestOptions.centerInsideTransform().error(mImgnone))
                .into(iv);
    }

    /**
     * dismen goes straight to the transformation as pixels, without dip2px, and the URL is not
     * passed through changeImg.
     */
    public static void loadChatPathRoundedCorners(ImageView iv, String url, int dismen) {
        MultiTransformation multi = new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(dismen, 0));
        GlideApp.with(mContext)
                .load(url)
                .transition(new DrawableTransitionOptions().crossFade(200))
                .apply(RequestOptions.bitmapTransform(multi).placeholder(mImgnone).error(mImgnone))
                .into(iv);
    }

    /**
     * Shows a separate default background while loading but mImgnone on error, and has no fade.
     */
    public static void loadChatPathRoundedCornersNoAnim(ImageView iv, String url, int dismen) {
        MultiTransformation multi = new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(dismen, 0));
        GlideApp.with(mContext)
                .load(url)
                .apply(RequestOptions.bitmapTransform(multi).placeholder(R.drawable.ic_window_activity_default_bg_n).error(mImgnone))
                .into(iv);
    }

    /**
     * Same as the previous method, but for a drawable resource id.
     */
    public static void loadChatPathRoundedCornersNoAnimForId(ImageView iv, int url, int dismen) {
        MultiTransformation multi = new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(dismen, 0));
        GlideApp.with(mContext)
                .load(url)
                .apply(RequestOptions.bitmapTransform(multi).placeholder(R.drawable.ic_window_activity_default_bg_n).error(mImgnone))
                .into(iv);
    }


    /**
     * mode chooses which corners are rounded; dismen is used as pixels here, unlike the
     * three-argument overload.
     */
    public static void loadPathRoundedCorners(ImageView iv, String url, int dismen, RoundedCornersTransformation.CornerType mode) {
        url = changeImg(url);
        MultiTransformation multi = new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(dismen, 0, mode));

        GlideApp.with(mContext)
                .load(url)
                .apply(RequestOptions.bitmapTransform(multi).placeholder(mImgnone).error(mImgnone))
                .into(iv);
    }

    /**
     * Crops to a circle, with the default head image as placeholder and error.
     */
    public static void loadPathCircleCrop(ImageView iv, String url) {
        url = changeImg(url);
        GlideApp.with(mContext)
                .load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(mHeadimgNull).error(mHeadimgNull))
                .into(iv);
    }

    /**
     * The caller's listener sees load results; what it returns decides whether Glide still applies
     * the head image on failure.
     */
    public static void loadPathCircleCrop(ImageView iv, String url, RequestListener<Drawable> listener) {
        url = changeImg(url);
        GlideApp.with(mContext)
                .load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(mHeadimgNull).error(mHeadimgNull))
                .listener(listener)
                .into(iv);
    }


    /**
     * Blocks the calling thread until the bitmap is decoded or fails.
     */
    public static Bitmap getBitmap(String url) {
        try {
            url = changeImg(url);
            return GlideApp.with(mContext)
                    .asBitmap() //required
                    .load(url)
                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE).get();

        } catch (Exception e) {

        }
        // Any exception, including a failed load, ends here with null.
        return null;

    }

    /**
     * Decodes at the given size; only InterruptedException and ExecutionException are caught and
     * turned into null, while other exceptions reach the caller.
     */
    public static Bitmap getBitmap(String url, int width, int height) {
        try {
            url = changeImg(url);
            return GlideApp.with(mContext)
                    .asBitmap() //required
                    .load(url)
                    .into(width, height).get();

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Fits the whole image inside the view, with mImgnone as placeholder and error.
     */
    public static void base(ImageView imageView, String url) {
        url = changeImg(url);
        GlideApp.with(mContext)
                .load(url)
                .apply(new RequestOptions().fitCenter().placeholder(mImgnone).error(mImgnone))
                .into(imageView);
    }

    /**
     * Center-crops the image, with no placeholder or error drawable.
     */
    public static void base2(ImageView imageView, String url) {
        url = changeImg(url);
        GlideApp.with(mContext)
                .load(url)
                .apply(new RequestOptions().centerCrop())
                .into(imageView);
    }

    /**
     * No scale option is applied here, so Glide's default handling for the view is used.
     */
    public static void base3(ImageView imageView, String url) {
        url = changeImg(url);
        GlideApp.with(mContext)
                .load(url)
                .into(imageView);
    }

    /**
     * Unlike base3, the URL skips changeImg, so its query string is kept.
     */
    public static void chatRoomGif(ImageView imageView, String url) {
        GlideApp.with(mContext)
                .load(url)
                .into(imageView);
    }


    /**
     * Center-crops with mImgnone as placeholder and error.
     */
    public static void story(ImageView imageView, String url) {
        url = changeImg(url);
        GlideApp.with(mContext)
                .load(url)
                .apply(new RequestOptions().centerCrop().placeholder(mImgnone).error(mImgnone))
                .into(imageView);
    }


    /**
     * Builds a one-item list for the event. The bounds come from getGlobalVisibleRect, the view's
     * visible area in screen coordinates, so v must not be null.
     */
    public static void showTopImgSingle(View v, String url, boolean isShowSaveImgBtn) {
        ShowTopPhotoEvent event = new ShowTopPhotoEvent();
        List mModel = new ArrayList();
        ZoomViewModel mZoomViewModel = new ZoomViewModel(url);
        Rect frame = new Rect();
        v.getGlobalVisibleRect(frame);
        mZoomViewModel.setBounds(frame);
        event.setmModel(mModel);
        mModel.add(mZoomViewModel);
        event.setShowSaveImg(isShowSaveImgBtn);
        EventBus.getDefault().post(event);
    }

    /**
     * A null view is accepted and leaves the bounds unset. Neither the save flag nor the index is
     * set, so both keep ShowTopPhotoEvent's defaults.
     */
    public static void showTopImgSingle(View v, String url) {
        ShowTopPhotoEvent event = new ShowTopPhotoEvent();
        List mModel = new ArrayList();
        ZoomViewModel mZoomViewModel = new ZoomViewModel(url);
        if (v != null) {
            Rect frame = new Rect();
            v.getGlobalVisibleRect(frame);
            mZoomViewModel.setBounds(frame);
        }
        event.setmModel(mModel);
        mModel.add(mZoomViewModel);
        EventBus.getDefault().post(event);
    }


    /**
     * Adapter position i must match imgs index i, because findViewByPosition(i) is used for the
     * bounds of image i.
     */
    public static void showMulideImg(RecyclerView.LayoutManager mLayoutManager, List<String> imgs, int pos, boolean isShowSaveImgBtn) {
        List<String> allImgModels = new ArrayList<String>();
        for (int i = 0; i < imgs.size(); i++) {
            allImgModels.add(imgs.get(i));
        }
        List mModel = new ArrayList();
        Rect frame = null;
        for (int i = 0; i < allImgModels.size(); i++) {
            // Returns null for positions that are not laid out at the moment.
            View vi = mLayoutManager.findViewByPosition(i);
            Rect itemFrame = new Rect();
            ZoomViewModel mZoomViewModel = new ZoomViewModel(allImgModels.get(i));
            if (vi != null) {
                vi.getGlobalVisibleRect(itemFrame);
                mZoomViewModel.setBounds(itemFrame);
                // Remembers this item's bounds for the off-screen items that follow it.
                frame = itemFrame;
            } else {
                // Off-screen items reuse the bounds of the last visible item
                if (frame != null) {
                    mZoomViewModel.setBounds(frame);
                } else {
                    // No item before this one was visible, so it gets an empty Rect. With five
                    // images and only positions 2 and 3 on screen, items 0 and 1 get empty bounds,
                    // 2 and 3 their own, and 4 reuses item 3's bounds.
                    mZoomViewModel.setBounds(itemFrame);
                }
            }
            mModel.add(mZoomViewModel);
        }
        ShowTopPhotoEvent event = new ShowTopPhotoEvent();
        event.setmModel(mModel);
        // pos is the image the viewer opens first.
        event.setmIndex(pos);
        event.setShowSaveImg(isShowSaveImgBtn);

        EventBus.getDefault().post(event);
    }

    public static void showMulideImg(RecyclerView.LayoutManager mLayoutManager, List<String> imgs, int pos) {
        showMulideImg(mLayoutManager, imgs, pos, true);
    }

    public static void showMulideImg(View v, List<String> imgs, int pos) {
        showMulideImg(v, imgs, pos, true);
    }

    /**
     * Every image gets the bounds of the same view v; a null v leaves all bounds unset.
     */
    public static void showMulideImg(View v, List<String> imgs, int pos, boolean isShowSaveImgBtn) {
        List<String> allImgModels = new ArrayList<String>();
        for (int i = 0; i < imgs.size(); i++) {
            allImgModels.add(imgs.get(i));
        }
        ShowTopPhotoEvent event = new ShowTopPhotoEvent();
        List mModel = new ArrayList();
        for (int i = 0; i < allImgModels.size(); i++) {
            ZoomViewModel mZoomViewModel = new ZoomViewModel(allImgModels.get(i));
            if (v != null) {
                Rect frame = new Rect();
                v.getGlobalVisibleRect(frame);
                mZoomViewModel.setBounds(frame);
            }
            mModel.add(mZoomViewModel);
        }
        event.setmModel(mModel);
        event.setmIndex(pos);
        event.setShowSaveImg(isShowSaveImgBtn);
        EventBus.getDefault().post(event);
    }

    /**
     * views.get(i) throws when views is shorter than imgs or is null. The catch leaves view null,
     * so those images get no bounds. The save flag is not set.
     */
    public static void showMulideImg(List<ImageView> views, List<String> imgs, int pos) {
        List<String> allImgModels = new ArrayList<String>();
        for (int i = 0; i < imgs.size(); i++) {
            allImgModels.add(imgs.get(i));
        }
        ShowTopPhotoEvent event = new ShowTopPhotoEvent();
        List mModel = new ArrayList();
        for (int i = 0; i < allImgModels.size(); i++) {
            ZoomViewModel mZoomViewModel = new ZoomViewModel(allImgModels.get(i));
            View view = null;
            try {
                view = views.get(i);
            } catch (Exception e) {
            }
            if (view != null) {
                Rect frame = new Rect();
                view.getGlobalVisibleRect(frame);
                mZoomViewModel.setBounds(frame);
            }
            mModel.add(mZoomViewModel);
        }
        event.setmModel(mModel);
        event.setmIndex(pos);
        EventBus.getDefault().post(event);
    }


    // A picture counts as big when one side exceeds 4096 and its aspect ratio is beyond 6:1
    public static boolean judgeBigPic(String url) {
        // Only URLs containing "aliyuncs" and not ending in "m_fast" are checked; any other URL
        // returns false.
        try {
            if (url.contains("aliyuncs") && !url.endsWith("m_fast")) {
                // If the map lacks a key, unboxing the null value throws and the catch yields
                // false.
                Map<String, Integer> picInfo = PicLinkUtils.getPicInfo(url);
                if (picInfo != null) {
                    int height = picInfo.get("height");
                    int width = picInfo.get("width");
                    // Below 4096 on both sides the picture is never big. For 5000 by 500, r is 10
                    // and the result is true; for 5000 by 4000, r is 1.25 and the result is false.
                    if (height > 4096 || width > 4096) {
                        // Float division: a width of 0 gives infinity, which is above 6 and
                        // returns true.
                        float r = height / (float) width;
                        if (r > (float) 6 || r < (float) 1 / 6) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Returns the URL with its query replaced by a quality Q_50 processing parameter when it
     * matches and its size info is found, and unchanged otherwise. A matching "path/a.jpg?v=1"
     * becomes "path/a.jpg?x-oss-process=image/quality,Q_50".
     */
    public static String changeImg(String url) {
        try {
            if (url.contains("aliyuncs") && !url.endsWith("m_fast")) {
                Map<String, Integer> picInfo = PicLinkUtils.getPicInfo(url);
                if (picInfo != null) {
                    // Unboxing both values makes a map without "height" or "width" throw, so such
                    // URLs fall through to the catch and return unchanged.
                    int height = picInfo.get("height");
                    int width = picInfo.get("width");
                    return url.split("\\?")[0] + String.format("?x-oss-process=image/quality,Q_50");
                }
            }
        } catch (Exception e) {

        }
        return url;

    }

    /**
     * Picks a processing query from the picture's size; the same URL filter as changeImg applies.
     */
    public static String changeSmallImg(String url) {
        try {
            if (url.contains("aliyuncs") && !url.endsWith("m_fast")) {
                Map<String, Integer> picInfo = PicLinkUtils.getPicInfo(url);
                if (picInfo != null) {
                    int height = picInfo.get("height");
                    int width = picInfo.get("width");
                    // Both sides strictly between 1 and 4096 get a stronger quality reduction,
                    // Q_20.
                    if (height < 4096 && height > 1 && width < 4096 && width > 1) {
                        return url.split("\\?")[0] + String.format("?x-oss-process=image/quality,Q_20");

                    } else {
                        // Height is checked first, so 5000 by 5000 is resized by height to 500. A
                        // side of exactly 4096, or of 1 or less, with neither side above 4096,
                        // matches no branch and keeps the URL as given.
                        if (height > 4096) {
                            return url.split("\\?")[0] + String.format("?x-oss-process=image/resize,h_500");
                        } else if (width > 4096) {
                            return url.split("\\?")[0] + String.format("?x-oss-process=image/resize,w_500");
                        }


                    }
                }
            }
        } catch (Exception e) {

        }
        return url;

    }


}
