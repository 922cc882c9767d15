/*
 * Shows a list of image URLs as rounded-corner thumbnails and, when one is tapped, posts a
 * ShowTopPhotoEvent on EventBus. The event carries a zoom model for every image plus the tapped
 * index. setData replaces the adapter's own list and refreshes it. setLayoutManager must be called
 * before any tap, because the click path asks the layout manager for each item's on-screen view to
 * get its bounds. Both binding and the event rewrite each URL the same way: the query string is
 * cut off and an image-resize query is appended.
 */
package com.callarix.keji.my.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.callarix.keji.model.ShowTopPhotoEvent;
import com.callarix.keji.my.R;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.GlideModule.ZoomViewModel;
import com.callarix.keji.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuestionMultipleImgAdapter extends RecyclerView.Adapter<QuestionMultipleImgAdapter.QuestionMultipleImgViewHolder> {

    /**
     * Corner radius in pixels, converted from 2dp once in the constructor.
     */
    private int mRadius;
    private Context               mContext;
    private List<String>          mImgs;
    private LayoutInflater        mInflater;
    /**
     * Only assigned through setLayoutManager; getViewModel dereferences it on every tap.
     */
    private RecyclerView.LayoutManager mLayoutManager;


    public QuestionMultipleImgAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.mImgs = new ArrayList<>();
        mRadius = UIUtils.dip2px(context, 2f);
    }

    /**
     * Items are copied into the adapter's own list, so later changes to the caller's list are not
     * shown until setData is called again.
     */
    public void setData(List<String> imgs) {
        if (this.mImgs == null) {
            this.mImgs = new ArrayList<>();
        }
        this.mImgs.clear();
        this.mImgs.addAll(imgs);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public QuestionMultipleImgViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_question_multiple_img, parent, false);
        return new QuestionMultipleImgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionMultipleImgViewHolder holder, int position) {
        String img;
        try {
            // Everything after the first "?" is dropped before the resize query is appended, so
            // "a.jpg?w=1" becomes "a.jpg?x-oss-process=...". An entry that is only "?" splits into
            // an empty array; the index then throws and the catch uses the raw string.
            img = mImgs.get(position).split("\\?")[0] + "?x-oss-process=image/resize,lfit,l_1000";
        } catch (Exception e) {
            img = mImgs.get(position);
        }
        // The listener is attached once per holder, so the current position travels as a view tag
        // that each bind overwrites; a recycled view then reports the item it shows now.
        holder.iv.setTag(R.id.img_tag, position);
        GlideLoadUtil.loadPathRoundedCorners(holder.iv, img, mRadius);
    }

    @Override
    public int getItemCount() {
        return mImgs.size();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    class QuestionMultipleImgViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv;
        Rect mLastBound;

        public QuestionMultipleImgViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag(R.id.img_tag);
                    ShowTopPhotoEvent event = new ShowTopPhotoEvent();
                    event.setmModel(getViewModel());
                    event.setmIndex(index);
                    event.setShowSaveImg(true);
                    EventBus.getDefault().post(event);
                }
            });
        }

        private List<ZoomViewModel> getViewModel() {
            List<ZoomViewModel> viewModels = new ArrayList<>();
            // Cleared on each call so bounds from an earlier tap are not reused.
            mLastBound = null;
            // Builds one model per item, visible or not, so the event's index lines up with
            // adapter positions.
            for (int i = 0, count = getItemCount(); i < count; i++) {
                View itemView = mLayoutManager.findViewByPosition(i);
                Rect bound = new Rect();
                String img;
                try {
                    // Same URL rewrite as onBindViewHolder, so the zoom view loads exactly the URL
                    // the thumbnail used.
                    img = mImgs.get(i).split("\\?")[0] + "?x-oss-process=image/resize,lfit,l_1000";
                } catch (Exception e) {
                    img = mImgs.get(i);
                }
                ZoomViewModel model = new ZoomViewModel(img);
                if (itemView != null) {
                    itemView.getGlobalVisibleRect(bound);
                    mLastBound = bound;
                    model.setBounds(bound);
                } else {
                    // off-screen items reuse the last visible item's bounds
                    if (mLastBound != null) {
                        model.setBounds(mLastBound);
                    } else {
                        // Nothing visible has come before this item, so it gets an empty Rect.
                        model.setBounds(bound);
                    }
                }

                viewModels.add(model);
            }
            return viewModels;
        }
    }
}
