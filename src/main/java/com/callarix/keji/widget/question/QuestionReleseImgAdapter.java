/*
 * Binds each picked LocalMedia to a grid cell with a rounded preview loaded from its original path
 * and a close button that removes that item from the adapter's list.
 */
package com.callarix.keji.widget.question;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.widget.list.WLQuickAdapter;
import com.callarix.keji.wllibrary.R;

/**
 * 功能：问题发布界面，选取图片控件
 */
public class QuestionReleseImgAdapter extends WLQuickAdapter<LocalMedia, BaseViewHolder> {


    public QuestionReleseImgAdapter() {
        super(R.layout.item_question_relese_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {

        GlideLoadUtil.loadPathRoundedCorners((ImageView) helper.getView(R.id.iv_release_img), item.getPath(), 6);

        // The item is stored as the close button's tag so the click handler knows which entry to
        // remove, even after the row is rebound to another position.
        helper.setTag(R.id.iv_close_img, item);
        helper.getView(R.id.iv_close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocalMedia image = (LocalMedia) v.getTag();
                int index = mData.indexOf(image);
                // remove(Object) drops the first element equal to the tag; the full
                // notifyDataSetChanged then reaches the observer in QuestionReleaseSelectImgView,
                // which updates visibility and the host callback.
                mData.remove(image);
                notifyDataSetChanged();
            }
        });



    }
}
