/*
 * Shows picked images as rounded thumbnails with a close control; tapping close passes that row's
 * SelectImgModel to the listener set with setCloseListener, and does nothing if none is set.
 */
package com.callarix.keji.module.question.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.model.SelectImgModel;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;

public class QuestionReleseAdapter extends BaseQuickAdapter<SelectImgModel,BaseViewHolder> {

    private CloseListener mCloseListener;

    public QuestionReleseAdapter(){
        super(R.layout.item_story_relese_img);
    }

    public void setCloseListener(CloseListener closeListener){
        mCloseListener = closeListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectImgModel item) {
        GlideLoadUtil.loadPathRoundedCorners(helper.getView(R.id.iv_img),item.getPath(), 40);


        // The item is stored as the close view's tag, so the click handler reads the model bound
        // to the view at click time.
        helper.setTag(R.id.view_close_img,item);
        helper.getView(R.id.view_close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCloseListener!=null){
                    mCloseListener.onClose((SelectImgModel) view.getTag());
                }
            }
        });
    }


    public interface CloseListener{
        void onClose(SelectImgModel item);
    }
}
