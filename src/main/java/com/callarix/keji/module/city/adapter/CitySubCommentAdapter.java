/*
 * Binds each reply row on the sub-comment screen: an avatar with the OssParameter.smallHeadPic
 * suffix, an optional picture, the author name with its verified marker, the date and the content.
 * A reply addressed to someone is prefixed with "回复@" and that name, and the name is registered as
 * a mention pattern. getLastId gives the id of the last loaded reply.
 */
package com.callarix.keji.module.city.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.model.ChildCommentModel;
import com.callarix.keji.utils.AuthenticationUserNameUtil;
import com.callarix.keji.utils.CommentPicUtils;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.HeadImgUtils;
import com.callarix.keji.utils.config.OssParameter;
import com.callarix.keji.widget.MentionTextView;

public class CitySubCommentAdapter extends BaseQuickAdapter<ChildCommentModel.DataBean.CommentChildListBean, BaseViewHolder> {

    public CitySubCommentAdapter() {
        super(R.layout.item_sub_comment);
    }

    /**
     * Returns the last reply's child comment id as text, or an empty string when the list is
     * empty.
     */
    public String getLastId() {
        if (mData == null || mData.size() == 0) {
            return "";
        }
        return mData.get(mData.size() - 1).getChildCommentId() + "";
    }
    @Override
    protected void convert(BaseViewHolder helper, ChildCommentModel.DataBean.CommentChildListBean item) {

        ImageView ivHead = helper.getView(R.id.iv_head);

        GlideLoadUtil.loadPathCircleCrop(ivHead,  item.getChildHeadImage() + OssParameter.smallHeadPic);
        HeadImgUtils.setClick(ivHead, item.getChildCode());

        CommentPicUtils.setPic(helper.getView(R.id.iv_comment_pic), item.getPic());

        MentionTextView mentionTextView = helper.getView(R.id.tv_content);
        // Clearing first keeps patterns from an earlier bind of this recycled view from carrying
        // over.
        mentionTextView.clearPattern();
        mentionTextView.setCodeMap(item.getAtCode());

        helper.setText(R.id.tv_username, item.getChildUsername());
        helper.setText(R.id.tv_date, item.getChildCreateTime());
        helper.setText(R.id.tv_content, item.getChildContent());
        AuthenticationUserNameUtil.init(helper.getView(R.id.tv_username), item.isAuth());
        // The content set above is replaced here; e.g. toName "xy" and content "hi" give
        // "回复@xy:hi", with "@xy" paired with toCode.
        if (!TextUtils.isEmpty(item.getToName())) {
            mentionTextView.addPattern("@" + item.getToName(), item.getToCode());
            helper.setText(R.id.tv_content, "回复@" + item.getToName() + ":" + item.getChildContent());
        } else {
            helper.setText(R.id.tv_content, item.getChildContent());
        }
    }
}
