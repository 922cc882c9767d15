/*
 * Binds the replies under a comment: a small-size avatar that opens the author's page, an optional
 * picture, name with auth mark, date and mention-aware content. getLastId exposes the id of the
 * last loaded reply.
 */
package com.callarix.keji.module.story.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.model.ChildReviewModel;
import com.callarix.keji.utils.AuthenticationUserNameUtil;
import com.callarix.keji.utils.CommentPicUtils;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.HeadImgUtils;
import com.callarix.keji.utils.config.OssParameter;
import com.callarix.keji.widget.MentionTextView;

public class StorySubCommentAdapter extends BaseQuickAdapter<ChildReviewModel.DataBean.ReviewChildListBean, BaseViewHolder> {

    public StorySubCommentAdapter() {
        super(R.layout.item_sub_comment);
    }

    public String getLastId() {
        // Returns "" for a null or empty list; otherwise the last reply's id as text, e.g. 57
        // gives "57".
        if (mData == null || mData.size() == 0) return "";
        return mData.get(mData.size() - 1).getChildReviewId() + "";
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildReviewModel.DataBean.ReviewChildListBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        // The OssParameter.smallHeadPic suffix is appended to the avatar path before loading.
        GlideLoadUtil.loadPathCircleCrop(ivHead, item.getChildHeadImage() + OssParameter.smallHeadPic);
        HeadImgUtils.setClick(ivHead, item.getChildCode());
        ImageView img_pic = helper.getView(R.id.iv_comment_pic);

        CommentPicUtils.setPic(img_pic,item.getPic());
        helper.setText(R.id.tv_username, item.getChildUsername());
        helper.setText(R.id.tv_date, item.getChildCreateTime());
        AuthenticationUserNameUtil.init(helper.getView(R.id.tv_username), item.isAuth());
        MentionTextView tv = helper.getView(R.id.tv_content);
        // Clears patterns left on the recycled view before applying this reply's @-codes.
        tv.clearPattern();
        tv.setCodeMap(item.getAtCode());
        // A reply to someone adds "@name" as a mention linked to their code and prefixes the
        // content, e.g. name "A" and content "hi" give "回复@A:hi". Without a target, only the
        // content is shown.
        if (!TextUtils.isEmpty(item.getToName())) {
            tv.addPattern("@" + item.getToName(), item.getToCode());
            helper.setText(R.id.tv_content, "回复@" + item.getToName() + ":" + item.getChildContent());
        } else {
            helper.setText(R.id.tv_content, item.getChildContent());
        }


    }
}
