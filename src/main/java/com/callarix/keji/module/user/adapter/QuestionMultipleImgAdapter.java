/*
 * Shows a list of image URLs in a RecyclerView with rounded corners, each loaded as a resized
 * version of its URL. Tapping an image builds one ZoomViewModel per item, holding its on-screen
 * rectangle. It then posts a ShowTopPhotoEvent with the tapped index on the default EventBus.
 * getViewModel reads item views through the layout manager passed to setLayoutManager, so
 * setLayoutManager must be called before any image is tapped.
 */
package com.callarix.keji.module.user.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.callarix.keji.R;
import com.callarix.keji.event.ShowTopPhotoEvent;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.GlideModule.ZoomViewModel;
import com.callarix.keji.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuestionMultipleImgAdapter extends RecyclerView.Adapter<QuestionMultipleImgAdapter.QuestionMultipleImgViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<String> mImgs;
    private int mRadius;
    private RecyclerView.LayoutManager mLayoutManager;

    public QuestionMultipleImgAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mImgs = new ArrayList<>();
        // Corner radius of 2dp, converted to pixels for the current screen density.
        mRadius = UIUtils.dip2px(context, 2.0F);
    }

    /**
     * Copies the given elements into the adapter's own list, so later changes to the caller's list
     * are not seen here.
     */
    public void setData(List<String> data) {
        if (mImgs == null) {
            mImgs = new ArrayList<>();
        }
        mImgs.clear();
        mImgs.addAll(data);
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
        String picUrl;

        try {
            String url = mImgs.get(position);
            // The escaped regex splits on the literal '?', which drops any existing query string
            // before the resize parameter is appended. For example, 'a.jpg?v=2' is loaded as
            // 'a.jpg?x-oss-process=image/resize,lfit,l_1000'.
            String[] split = url.split("\\?");
            url = split[0];
            picUrl = url + "?x-oss-process=image/resize,lfit,l_1000";
        } catch (Exception e) {
            picUrl = mImgs.get(position);
        }

        // The position is recorded on the view because the click listener is set once, in the
        // holder constructor, and holders are reused across positions.
        holder.iv.setTag(R.id.img_tag, position);
        GlideLoadUtil.loadPathRoundedCorners(holder.iv, picUrl, mRadius);
    }

    @Override
    public int getItemCount() {
        return mImgs.size();
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    class QuestionMultipleImgViewHolder extends RecyclerView.ViewHolder {

        public Rect mLastBound;
        public ImageView iv;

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
            List<ZoomViewModel> models = new ArrayList<>();

            mLastBound = null;

            // A model is built for every item, not only the visible ones, so the posted index
            // lines up with adapter positions.
            for (int i = 0; i < getItemCount(); i++) {

                View view = mLayoutManager.findViewByPosition(i);

                Rect bounds = new Rect();

                String picUrl = null;

                try {
                    String url = mImgs.get(i);
                    String[] split = url.split("\\?");
                    url = split[0];
                    picUrl = url + "?x-oss-process=image/resize,lfit,l_1000";
                } catch (Exception e) {
                    picUrl = mImgs.get(i);
                }

                ZoomViewModel model = new ZoomViewModel(picUrl);

                if (view != null) {
                    // mLastBound points at the same Rect that getGlobalVisibleRect fills on the
                    // next line, so it ends up holding this view's bounds.
                    mLastBound = bounds;
                    view.getGlobalVisibleRect(bounds);
                    model.setBounds(bounds);
                } else {
                    // An item with no attached view takes the bounds of the most recent earlier
                    // visible item, and items before any visible one get an empty Rect. With items
                    // 0 and 1 on screen and item 2 off screen, item 2 reuses item 1's rectangle.
                    if (mLastBound != null) {
                        model.setBounds(mLastBound);
                    } else {
                        model.setBounds(bounds);
                    }
                }

                models.add(model);

            }

            return models;
        }
    }
}
