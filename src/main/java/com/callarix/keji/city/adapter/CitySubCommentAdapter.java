/*
 * Binds reply rows under a comment: an avatar that opens the user, an optional picture, name,
 * date, and text with mentions marked. getLastId gives the id of the last loaded reply as text, or
 * an empty string when there are no rows.
 */
package com.callarix.keji.city.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.city.R;
import com.callarix.keji.city.model.ChildCommentModel;
import com.callarix.keji.utils.GlideModule.CommentPicUtils;
import com.callarix.keji.utils.config.OssParameter;
import com.callarix.keji.utils.media.HeadImgUtils;
import com.callarix.keji.widget.list.WLQuickAdapter;
import com.callarix.keji.widget.text.MentionTextView;
import com.callarix.keji.widget.userInfoWidget.HeadImageView;

public class CitySubCommentAdapter extends WLQuickAdapter<ChildCommentModel.ReplyListBean, BaseViewHolder> {

    public CitySubCommentAdapter() {
        super(R.layout.item_sub_comment);
    }

    public String getLastId() {
        if (mData == null || mData.size() == 0) {
            return "";
        }
        return mData.get(mData.size() - 1).getVo().getCommentId() + "";
    }

    @Override
    protected void convert(BaseViewHolder helper, ChildCommentModel.ReplyListBean item) {

        HeadImageView imageView = helper.getView(R.id.iv_head);
        // The avatar URL gets the OssParameter.smallHeadPic suffix. The user id goes to setData as
        // it is and to the click handler as a string.
        imageView.setData(item.getVo().getUserVo().getHeadImage() + OssParameter.smallHeadPic, item.getVo().getUserVo().getUserId());
        HeadImgUtils.setClick(imageView, "" + item.getVo().getUserVo().getUserId());

        CommentPicUtils.setPic((ImageView) helper.getView(R.id.iv_comment_pic), item.getVo().getImage());

        MentionTextView textView = helper.getView(R.id.tv_content);
        // Clears the mention patterns before the reply's own at-list is applied, so a reused row
        // does not keep the marks of an earlier reply.
        textView.clearPattern();
        textView.setCodeMap(item.getVo().getAt());

        helper.setText(R.id.tv_username, item.getVo().getUserVo().getUsername());
        helper.setText(R.id.tv_date, item.getVo().getDate());
        helper.setText(R.id.tv_content, item.getVo().getContent());

        // When the reply has a target, the text becomes a reply prefix, then @name and a colon,
        // then the content, and @name is registered as a pattern tied to the target's user id.
        // Example: target Lee and content hi give 回复@Lee：hi.
        if(!TextUtils.isEmpty(item.getVo().getToName())){
            textView.addPattern("@" + item.getVo().getToName(),"" + item.getVo().getToUserId());
            helper.setText(R.id.tv_content, "回复@" + item.getVo().getToName() + "：" + item.getVo().getContent());
        }else{
            helper.setText(R.id.tv_content, item.getVo().getContent());
        }

        // Hides the text view when the displayed text trims to empty. With a reply target the
        // prefix always keeps it visible.
        helper.setGone(R.id.tv_content,TextUtils.isEmpty(textView.getText().toString().trim()) ? false : true);
    }
}
