/*
 * Binds each story bean to a row: a circle-cropped avatar, the user name, the text, a media
 * preview through StroyHomeImageView.loadImg, and a type icon. When the text is empty, one of two
 * fixed labels is shown instead, chosen by whether a video path is set. The type icon shows a
 * video mark if there is a video, a multiple-pictures mark if there is more than one image, and is
 * hidden otherwise.
 */
package com.callarix.keji.story.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.model.StoryHomeListModel;
import com.callarix.keji.story.R;
import com.callarix.keji.story.view.StroyHomeImageView;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.widget.list.WLQuickAdapter;

public class StoryAdapter extends WLQuickAdapter<StoryHomeListModel.StoryListBean, BaseViewHolder> {

    public StoryAdapter() {
        super(R.layout.item_sotry_moment_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, StoryHomeListModel.StoryListBean item) {
        //设置头像
        GlideLoadUtil.loadPathCircleCrop(helper.getView(R.id.iv_story_head), item.getVo().getUserVo().getHeadImage());
        helper.setText(R.id.tv_story_user_name, item.getVo().getUserVo().getUsername());
        StroyHomeImageView pic = helper.getView(R.id.iv_pic);
        //设置文字描述
        String content = item.getVo().getContent();
        // Only an empty or null content string is replaced; the second label is used when the
        // video path is non-empty.
        if (TextUtils.isEmpty(content)) {
            if (TextUtils.isEmpty(item.getVo().getVideo())) {
                content = "分享图片";
            } else {
                content = "分享视频";
            }
        }
        helper.setText(R.id.tv_content, content);
        pic.loadImg(item.getVo().getVideo(), item.getVo().getImages());
        // Video takes precedence. A story with a video and three images gets the video icon; one
        // with no video and three images gets the pictures icon; one with a single image gets
        // none.
        if (TextUtils.isEmpty(item.getVo().getVideo())) {
            if ((item.getVo().getImages() != null)) {
                if (item.getVo().getImages().size() > 1) {
                    helper.setImageResource(R.id.iv_type, R.drawable.ic_story_plaza_pictures_n);
                    helper.setVisible(R.id.iv_type, true);
                } else {
                    helper.setVisible(R.id.iv_type, false);
                }
            } else {
                helper.setVisible(R.id.iv_type, false);
            }
        } else {
            helper.setImageResource(R.id.iv_type, R.drawable.ic_story_plaza_video_n);
            helper.setVisible(R.id.iv_type, true);
        }
    }
}
