/*
 * Binds story comments into rows, each showing author, content, optional picture, like state and
 * up to three inline replies. Likes are applied optimistically: the click handler in convert flips
 * the like flag and count on the item, disables the button and passes the request to
 * StoryDetailsFragment. setCommentLikeSuccess and setCommentLikeError are the hooks for the
 * request's outcome. Both rebind the row through notifyItemChanged, and every bind re-enables the
 * button. Replies are rendered as spannable text whose username and picture ranges open a user
 * page or an image view.
 */
package com.callarix.keji.module.story.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.model.StoryCommentModel;
import com.callarix.keji.module.other.view.OtherUserDetailActivity;
import com.callarix.keji.module.story.view.StoryDetailsFragment;
import com.callarix.keji.module.story.view.StorySubCommentActivity;
import com.callarix.keji.utils.AuthenticationUserNameUtil;
import com.callarix.keji.utils.CommentPicUtils;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.HeadImgUtils;
import com.callarix.keji.utils.config.OssParameter;
import com.callarix.keji.widget.MentionTextView;
import com.callarix.keji.widget.NoLineClickSpan;

public class CommentAdapter extends BaseQuickAdapter<StoryCommentModel.DataBean.ListBean, BaseViewHolder> {

    private StoryDetailsFragment mView;

    public CommentAdapter(StoryDetailsFragment view) {
        super(R.layout.item_story_comment);
        mView = view;
    }

    /**
     * 点赞失败
     */
    public void setCommentLikeError(String id, boolean isCanLike) {
        // Rolls back an optimistic like toggle for the comment whose review id, as text, equals
        // id. isCanLike is the restored flag. True means the like is undone, so the count drops by
        // one (5 becomes 4); false restores a removed like, so the count rises by one.
        int size = mData.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(mData.get(i).getReviewId() + "", id)) {
                mData.get(i).setCanLike(isCanLike);
                if (isCanLike) {
                    mData.get(i).setLikeNum(mData.get(i).getLikeNum() - 1);
                } else {
                    mData.get(i).setLikeNum(mData.get(i).getLikeNum() + 1);
                }
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Leaves the already-toggled item data as it is and only rebinds matching rows, which
     * re-enables their like button.
     */
    public void setCommentLikeSuccess(String id) {
        int size = mData.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(mData.get(i).getReviewId() + "", id)) {
                notifyItemChanged(i);
            }
        }
    }


    /**
     * Returns the review id of the last loaded comment as a string, or an empty string when no
     * comments are loaded.
     */
    public String getLastDataId() {
        if (mData == null || mData.size() == 0) {
            return "";
        }
        return mData.get(mData.size() - 1).getReviewId() + "";
    }

    @Override
    protected void convert(final BaseViewHolder helper, final StoryCommentModel.DataBean.ListBean item) {
        ImageView ivHead = helper.getView(R.id.iv_head);
        GlideLoadUtil.loadPathCircleCrop(ivHead, item.getHeadImage() + OssParameter.reviewPic);

        HeadImgUtils.setClick(ivHead, item.getCode());

        helper.setText(R.id.tv_username, item.getUsername());

        AuthenticationUserNameUtil.init(helper.getView(R.id.tv_username), item.isAuth());

        helper.setText(R.id.tv_zan, item.getLikeNum() + "");
        helper.setText(R.id.tv_time, item.getCreateTime());

        MentionTextView tvContent = helper.getView(R.id.tv_content);
        // Views are recycled, so mention patterns from a previous comment are cleared and the new
        // comment's code map installed before the text is set.
        tvContent.clearPattern();
        tvContent.setCodeMap(item.getAtCode());
        helper.setText(R.id.tv_content, item.getContent());

        ImageView ivCommentPic = helper.getView(R.id.iv_comment_pic);
        CommentPicUtils.setPic(ivCommentPic, item.getPic());

        // 回复
        helper.getView(R.id.tv_reply).setTag(item);
        // The item is read back from the view tag at click time, so the listener acts on whatever
        // item this view was last bound to.
        helper.getView(R.id.tv_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoryCommentModel.DataBean.ListBean bean = (StoryCommentModel.DataBean.ListBean) v.getTag();
                StorySubCommentActivity.startThisActivity(mContext, bean, true);
            }
        });

        // 点赞
        if (item.isCanLike()) {
            // Items not yet liked show the plain icon and a grey count; liked items show the
            // highlighted icon and a red count.
            helper.setImageResource(R.id.iv_zan, R.mipmap.zan_icon_n);
            helper.setTextColor(R.id.tv_zan, mContext.getResources().getColor(R.color.all9));
        } else {
            helper.setImageResource(R.id.iv_zan, R.mipmap.zan_icon_h);
            helper.setTextColor(R.id.tv_zan, mContext.getResources().getColor(R.color.base_red));
        }

        // Re-enabled on every bind because the click handler disables it; a rebind through
        // notifyItemChanged is what makes the button clickable again.
        helper.getView(R.id.view_zan).setEnabled(true);
        helper.setTag(R.id.view_zan, item);
        helper.getView(R.id.view_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoryCommentModel.DataBean.ListBean bean = (StoryCommentModel.DataBean.ListBean) v.getTag();
                // The request receives the flag as read before the toggle below, so true means a
                // like is being added and false that one is being removed.
                mView.likeComment(bean.getReviewId() + "", bean.isCanLike());
                v.setEnabled(false);

                // The row is updated in place without a rebind. A like moves the count from, say,
                // 3 to 4 with red styling; an unlike moves it from 4 to 3 with grey styling. The
                // flag is then inverted to match.
                if (item.isCanLike()) {
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_icon_h);
                    item.setLikeNum(item.getLikeNum() + 1);
                    helper.setText(R.id.tv_zan, item.getLikeNum() + "");
                    helper.setTextColor(R.id.tv_zan, mContext.getResources().getColor(R.color.base_red));
                } else {
                    helper.setImageResource(R.id.iv_zan, R.mipmap.zan_icon_n);
                    item.setLikeNum(item.getLikeNum() - 1);
                    helper.setText(R.id.tv_zan, item.getLikeNum() + "");
                    helper.setTextColor(R.id.tv_zan, mContext.getResources().getColor(R.color.all9));
                }
                item.setCanLike(!item.isCanLike());
            }
        });

        // 回复
        if (item.getReviewChildViewList() != null && item.getReviewChildViewList().size() > 0) {
            helper.setGone(R.id.view_sub_comment, true);
            if (item.getChildReviewNum() > 3) {
                helper.setText(R.id.tv_all_comment, "共" + item.getChildReviewNum() + "条回复 >");
            }
            helper.getView(R.id.tv_all_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StorySubCommentActivity.startThisActivity(mContext, item, false);
                }
            });
            helper.setGone(R.id.tv_all_comment, item.getChildReviewNum() > 3);
            helper.setGone(R.id.tv_comment_1, item.getReviewChildViewList().size() > 0);
            helper.setGone(R.id.tv_comment_2, item.getReviewChildViewList().size() > 1);
            helper.setGone(R.id.tv_comment_3, item.getReviewChildViewList().size() > 2);
            helper.setGone(R.id.tv_time_1, item.getReviewChildViewList().size() > 0);
            helper.setGone(R.id.tv_time_2, item.getReviewChildViewList().size() > 1);
            helper.setGone(R.id.tv_time_3, item.getReviewChildViewList().size() > 2);
            // 设置获取的值
            if (item.getReviewChildViewList() != null) {
                MentionTextView[] commentTextViews = new MentionTextView[]{helper.getView(R.id.tv_comment_1),
                        helper.getView(R.id.tv_comment_2),
                        helper.getView(R.id.tv_comment_3)};
                TextView[] commentTimes = new TextView[]{helper.getView(R.id.tv_time_1),
                        helper.getView(R.id.tv_time_2),
                        helper.getView(R.id.tv_time_3)};
                for (int i = 0; i < item.getReviewChildViewList().size(); i++) {
                    commentTextViews[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Toast.makeText(mContext, "asf", Toast.LENGTH_SHORT).show();
                        }
                    });
                    // The reply text is the author label, then a picture link label that is blank
                    // when the child has no picture, then the child content. When the reply names
                    // a target, that target's name is added to the author label.
                    String nameTemp;
                    String imgString = "查看图片 ";
                    if (TextUtils.isEmpty(item.getReviewChildViewList().get(i).getPic())) {
                        imgString = "";
                    }
                    SpannableStringBuilder builder;
                    if (!TextUtils.isEmpty(item.getReviewChildViewList().get(i).getToName())) {
                        nameTemp = item.getReviewChildViewList().get(i).getChildUsername() + " 回复@" + item.getReviewChildViewList().get(i).getToName() + " ：";
                        builder = new SpannableStringBuilder(nameTemp + imgString + item.getReviewChildViewList().get(i).getChildContent());
                    } else {
                        nameTemp = item.getReviewChildViewList().get(i).getChildUsername() + " ：";
                        builder = new SpannableStringBuilder(nameTemp + imgString + item.getReviewChildViewList().get(i).getChildContent());
                    }
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#ffF95361"));
                    // Only the child username range at the start is coloured and made clickable;
                    // for a username of length 2 the spans cover characters 0 to 2.
                    builder.setSpan(span, 0, item.getReviewChildViewList().get(i).getChildUsername().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    NoLineClickSpan click2 = new NoLineClickSpan("") {
                        @Override
                        public void onClick(View widget) {
                            // Reads the user code from the view tag at click time, so it does not
                            // matter that the tag is set further down.
                            String code = (String) widget.getTag();
                            //进入用户详情页面
                            OtherUserDetailActivity.startThisActivity(mContext, code);
                        }
                    };
                    builder.setSpan(click2, 0, item.getReviewChildViewList().get(i).getChildUsername().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                    if (!TextUtils.isEmpty(item.getReviewChildViewList().get(i).getPic())) {
                        //查看图片的Spannable设置
                        NoLineClickSpan clickpic = new NoLineClickSpan("") {
                            @Override
                            public void onClick(View widget) {
                                String url = (String) widget.getTag(R.id.img_tag);
                                GlideLoadUtil.showTopImgSingle(widget, url, true);
                            }
                        };
                        // The picture link covers exactly the picture label after the name part.
                        // With a 4-character name part and the 5-character label, the range is 4
                        // to 9.
                        builder.setSpan(clickpic, nameTemp.length(), nameTemp.length() + imgString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#ff4A84C8"));
                        builder.setSpan(colorSpan2, nameTemp.length(), nameTemp.length() + imgString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    // Cleared before reuse so patterns from a previously bound reply do not
                    // linger. The default tag holds the child's user code and img_tag holds its
                    // picture path; the click spans above read both.
                    commentTextViews[i].clearPattern();
                    commentTextViews[i].setCodeMap(item.getReviewChildViewList().get(i).getAtCode());
                    commentTextViews[i].setTag(item.getReviewChildViewList().get(i).getChildCode());
                    commentTextViews[i].setTag(R.id.img_tag, item.getReviewChildViewList().get(i).getPic());

                    // 回复
                    if (!TextUtils.isEmpty(item.getReviewChildViewList().get(i).getToName())) {
                        // When the reply names a target, the "@name" text is registered as a
                        // mention linked to the target's code before the text is set.
                        commentTextViews[i].addPattern("@" + item.getReviewChildViewList().get(i).getToName(), item.getReviewChildViewList().get(i).getToCode());
                        commentTextViews[i].setText(builder);
                    } else {
                        commentTextViews[i].setText(builder);
                    }
                    // 时间
                    commentTimes[i].setText(item.getReviewChildViewList().get(i).getChildCreateTime());
                }
            }
        } else {
            // Hides the reply block so a recycled row that previously showed replies does not keep
            // them visible.
            helper.setGone(R.id.view_sub_comment, false);
        }
    }
}
