/*
 * Pager adapter that shows each image path in a reusable view. GlideLoadUtil.judgeBigPic decides,
 * per path, between a BigImageView loaded from a Uri and a PhotoView loaded through Glide with
 * zoom capped at 3x. Views are kept in two cache lists. A cached view counts as free when its
 * img_tag is null: instantiateItem sets the tag to the position, and destroyItem clears it again
 * after finding the child by that tag. A tap on any view goes to the single ClickListener.
 */
package com.callarix.keji.story.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.piasy.biv.view.BigImageView;
import com.previewlibrary.viewpager.MyAdapter;
import com.callarix.keji.story.R;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends MyAdapter {

    private Context mContext;
    /**
     * Starts empty, so getCount is 0 before setData. setData must not be given null, because
     * getCount calls size() on it.
     */
    private List<String> mImages = new ArrayList<>();

    /**
     * Cache of PhotoViews; it only grows, and an entry can be reused when its img_tag is null.
     */
    private List<PhotoView> smallImageViews = new ArrayList<>();

    /**
     * Cache of BigImageViews, kept under the same free-when-tag-is-null rule as the PhotoView
     * cache.
     */
    private List<BigImageView> bigImageViews = new ArrayList<>();

    private ClickListener mClickListener;

    public ImageAdapter(Context context) {
        mContext = context;
    }

    public void setClickListener(ClickListener clickListener) {
        mClickListener = clickListener;
    }

    public void setData(List<String> images) {
        mImages = images;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mImages.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Finds the child tagged with this position. For example, destroying page 2 removes the
        // child whose tag is 2. If no child matches, nothing is removed.
        for (int i = 0; i < container.getChildCount(); i++) {
            Object o = container.getChildAt(i).getTag(R.id.img_tag);
            if (o != null && (int) o == position) {
                // Clearing the tag is what lets getBigImageView and getSmallImageView hand this
                // view out again.
                container.getChildAt(i).setTag(R.id.img_tag, null);
                container.removeViewAt(i);
                return;
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view;
        // The choice is made again per position, so a reused slot may switch view type.
        if (GlideLoadUtil.judgeBigPic(mImages.get(position))) {
            //长图
            BigImageView filterImageView = getBigImageView();
            view = filterImageView;
            filterImageView.showImage(Uri.parse(mImages.get(position)));
            // Setting the tag marks this cached view as in use until destroyItem clears it.
            filterImageView.setTag(R.id.img_tag, position);

            container.addView(filterImageView);
        } else {
            //非长图
            PhotoView filterImageView = getSmallImageView();
            view = filterImageView;
            GlideLoadUtil.loadStoryDetailImg(filterImageView, mImages.get(position));
            filterImageView.setTag(R.id.img_tag, position);

            container.addView(filterImageView);
        }
        return view;
    }

    private BigImageView getBigImageView() {
        for (int i = 0; i < bigImageViews.size(); i++) {
            // Returns the first free view. If every cached view is in use, a new one is created
            // with the shared click listener and added to the cache.
            if (bigImageViews.get(i).getTag(R.id.img_tag) == null) {
                return bigImageViews.get(i);
            }
        }
        BigImageView bigImageView = new BigImageView(mContext);
        bigImageView.setOnClickListener(onImgClick);
        bigImageViews.add(bigImageView);
        return bigImageView;
    }

    private PhotoView getSmallImageView() {
        for (int i = 0; i < smallImageViews.size(); i++) {
            if (smallImageViews.get(i).getTag(R.id.img_tag) == null) {
                return smallImageViews.get(i);
            }
        }
        PhotoView filterImageView = new PhotoView(mContext);
        // Limits pinch zoom to three times the fitted size.
        filterImageView.setMaximumScale(3f);
        filterImageView.setOnClickListener(onImgClick);
        smallImageViews.add(filterImageView);
        return filterImageView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }


    /**
     * One listener is shared by every cached view. It reads mClickListener at click time, so a
     * listener set after views exist still receives taps.
     */
    View.OnClickListener onImgClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mClickListener != null) {
                mClickListener.onImgClickListener();
            }
        }
    };

    public interface ClickListener {
        void onImgClickListener();
    }

    public void onDestroy() {
    }

}
