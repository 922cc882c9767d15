/*
 * Shows the images picked for a new story as rounded thumbnails, each with a close control.
 * Tapping a close control reports its SelectImgModel through CloseListener; removing the image
 * from the list is left to that listener.
 */
package com.callarix.keji.module.story.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.model.SelectImgModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;

public class StoryReleseAdapter extends BaseQuickAdapter<SelectImgModel, BaseViewHolder> {

    private CloseListener mCloseListener;

    public StoryReleseAdapter() {
        // With no listener set, close taps are ignored.
        super(R.layout.item_story_relese_img);
    }

    public void setCloseListener(CloseListener closeListener) {
        this.mCloseListener = closeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectImgModel item) {
        GlideLoadUtil.loadPathRoundedCorners(helper.getView(R.id.iv_img), item.getPath(), 40);
        // The item sits on the close view's tag so a recycled row reports the image it currently
        // shows.
        helper.setTag(R.id.view_close_img, item);
        helper.getView(R.id.view_close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCloseListener != null) {
                    mCloseListener.onClose((SelectImgModel) v.getTag());
                }
            }
        });
    }

    public interface CloseListener {
        public void onClose(SelectImgModel dataBean);
    }
}
