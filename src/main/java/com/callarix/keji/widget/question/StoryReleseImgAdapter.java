/*
 * Binds each selected LocalMedia to a rounded thumbnail and a close button that removes that item
 * from the adapter's list.
 */
package com.callarix.keji.widget.question;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.widget.list.WLQuickAdapter;
import com.callarix.keji.wllibrary.R;

public class StoryReleseImgAdapter extends WLQuickAdapter<LocalMedia,BaseViewHolder>{
    public StoryReleseImgAdapter() {
        super(R.layout.item_story_relese_img);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        GlideLoadUtil.loadPathRoundedCorners((ImageView) helper.getView(R.id.iv_release_img), item.getPath(),6);
        // Tagging the close button with the bound item lets the click remove the first entry equal
        // to it, so a position shifted by earlier removals does not matter; notifyDataSetChanged
        // then triggers the registered observer.
        helper.setTag(R.id.iv_close_img,item);
        helper.getView(R.id.iv_close_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LocalMedia image = (LocalMedia) view.getTag();
                int index = mData.indexOf(image);
                mData.remove(image);
                notifyDataSetChanged();
            }
        });
    }
}
