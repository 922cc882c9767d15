/*
 * Binds each answer to a question into one list row: avatar, text with mentions, an optional
 * picture, like state, an optional accept button and reply previews. Row taps go to the hosting
 * fragment for likes and accepting, or open other screens: chat, the reply list, user profiles and
 * the image viewer. A like is shown in the row at once; the fragment then calls
 * setCommentLikeSuccess or setCommentLikeError, which rebind the row and, on error, undo the
 * change. The accept button shows only while isMeQuestion and canAcceptAnswer both hold, and
 * acceptAnswerResult clears canAcceptAnswer for all rows.
 */
package com.callarix.keji.module.question.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.model.QuestionAnswerInfoModel;
import com.callarix.keji.module.chat.view.ChatRoomActivity;
import com.callarix.keji.module.other.view.OtherUserDetailActivity;
import com.callarix.keji.module.question.view.QeustionDetailsFragment;
import com.callarix.keji.module.question.view.QuestionSubCommentActivity;
import com.callarix.keji.utils.AuthenticationUserNameUtil;
import com.callarix.keji.utils.CommentPicUtils;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.HeadImgUtils;
import com.callarix.keji.utils.TypeFaceUtil;
import com.callarix.keji.utils.config.OssParameter;
import com.callarix.keji.widget.MentionTextView;
import com.callarix.keji.widget.NoLineClickSpan;

public class CommentAdapter extends BaseQuickAdapter<QuestionAnswerInfoModel.DataBean.AnswerListBean, BaseViewHolder> {
    private QeustionDetailsFragment mView;
    private boolean isMeQuestion = false;
    /**
     * Together with isMeQuestion, this gates the accept button on every row and the accept flag
     * passed to the reply screen. acceptAnswerResult sets it to false.
     */
    private boolean canAcceptAnswer = false;
    private QuestionAnswerInfoModel.DataBean.AnswerListBean mAnswerListBean;
    /**
     * Question text passed to the chat screen along with the answer's content.
     */
    private String mQuestionContent;

    public CommentAdapter(QeustionDetailsFragment mView, boolean isMeQuestion, boolean canAcceptAnswer, String content) {
        super(R.layout.item_question_comment_older);
        this.mView = mView;
        this.isMeQuestion = isMeQuestion;
        this.canAcceptAnswer = canAcceptAnswer;
        mQuestionContent = content;
    }

    public void setCanAcceptAnswer(boolean canAcceptAnswer) {
        this.canAcceptAnswer = canAcceptAnswer;
    }

    /**
     * Rolls back a like toggle after its request fails. is_like is the canLike value sent at tap
     * time, so it is restored as is; if it was true the tap added one to the count, so one is
     * taken off. Example: canLike true and count 4, a tap shows 5 with canLike false; an error
     * with is_like true restores canLike true and count 4. Every matching row is rebound, which
     * also re-enables its like button.
     */
    public void setCommentLikeError(final String comment_id, final boolean is_like) {
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(mData.get(i).getAnswerId() + "", comment_id)) {
                mData.get(i).setCanLike(is_like);
                if (is_like) {
                    mData.get(i).setLikeNum(mData.get(i).getLikeNum() - 1);
                } else {
                    mData.get(i).setLikeNum(mData.get(i).getLikeNum() + 1);
                }
                notifyItemChanged(i);
            }
        }
    }

    /**
     * The tapped state is already stored in the bean, so success only rebinds matching rows, which
     * re-enables the like button that was disabled on tap.
     */
    public void setCommentLikeSuccess(String comment_id) {
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(mData.get(i).getAnswerId() + "", comment_id)) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * 上拉多页下载 获取最后一个item的id
     */
    public String getLastDataId() {
        // Returns an empty string when no answers are loaded; otherwise the last row's id as text.
        if (mData == null || mData.size() == 0) {
            return "";
        } else {
            return mData.get(mData.size() - 1).getAnswerId() + "";
        }
    }

    /**
     * Marks the first row with this id as accepted (acceptType 0 shows the accepted badge) and
     * turns accepting off. A full refresh is needed because the accept button on every row depends
     * on canAcceptAnswer. An unknown id changes nothing.
     */
    public void acceptAnswerResult(String answerId) {
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(mData.get(i).getAnswerId() + "", answerId)) {
                mData.get(i).setAcceptType(0);
                canAcceptAnswer = false;
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, final QuestionAnswerInfoModel.DataBean.AnswerListBean item) {


        // --------------头像-----------------

        ImageView ivHead = helper.getView(R.id.iv_head);
        mAnswerListBean = item;
        // The avatar URL is the head image path with the OSS review-size suffix appended.
        GlideLoadUtil.loadPathCircleCrop(ivHead, item.getHeadImage() + OssParameter.reviewPic);
        HeadImgUtils.setClick(ivHead, item.getCode());



        //图片评论
        ImageView imgReview = helper.getView(R.id.iv_comment_pic);
        CommentPicUtils.setPic(imgReview, item.getPic());

        // Each view's tag holds the bound item, so its listener reads the row's current answer
        // even after the holder is reused.
        helper.getView(R.id.tv_hudong).setTag(item);
        helper.getView(R.id.tv_hudong).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    QuestionAnswerInfoModel.DataBean.AnswerListBean data = (QuestionAnswerInfoModel.DataBean.AnswerListBean) v.getTag();
                    // Opens a chat with the answer's author and passes both the question text and
                    // the answer text. The question id is parsed as an int; any exception, such as
                    // one from a non-numeric id, is swallowed and no chat opens.
                    ChatRoomActivity.startThisActivity(mContext, data.getCode(), data.getUsername(), data.getHeadImage(),
                            mQuestionContent, item.getContent(), Integer.parseInt(item.getQuestionId()));
                } catch (Exception e) {
                }
            }
        });
        helper.getView(R.id.tv_reply).setTag(item);
        helper.getView(R.id.tv_reply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuestionAnswerInfoModel.DataBean.AnswerListBean bean = (QuestionAnswerInfoModel.DataBean.AnswerListBean) view.getTag();
                // The reply link passes true and the all-replies link passes false; that is the
                // only difference between them. The last argument tells the reply screen whether
                // accepting is allowed.
                QuestionSubCommentActivity.startThisActivity(mContext, bean, mView.mBean, true, isMeQuestion && canAcceptAnswer);
            }
        });
        // When the answer has replies, this listener is replaced further down by one that uses the
        // item directly.
        helper.getView(R.id.tv_all_comment).setTag(item);
        helper.getView(R.id.tv_all_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QuestionAnswerInfoModel.DataBean.AnswerListBean bean = (QuestionAnswerInfoModel.DataBean.AnswerListBean) view.getTag();
                QuestionSubCommentActivity.startThisActivity(mContext, bean, mView.mBean, false, isMeQuestion && canAcceptAnswer);
            }
        });
        ((TextView) helper.getView(R.id.tv_zan)).setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
        // Only the question's owner sees the accept button, and only while accepting is still
        // allowed. Otherwise it is made INVISIBLE, so it keeps its space.
        if (isMeQuestion && canAcceptAnswer) {
            helper.setTag(R.id.tv_accept, item);
            helper.setVisible(R.id.tv_accept, true);
            helper.getView(R.id.tv_accept).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final QuestionAnswerInfoModel.DataBean.AnswerListBean bean = (QuestionAnswerInfoModel.DataBean.AnswerListBean) v.getTag();
                    new MaterialDialog.Builder(mContext).title("提示")
                            .content("是否采纳此答案，采纳后问题将在地图和列表中消失，同时增加10的影响值")
                            .positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // The accept request goes through the fragment; rows change only when
                            // acceptAnswerResult is called.
                            mView.acceptAnswer(bean.getAnswerId() + "");
                        }
                    }).negativeText("取消").show();

                }
            });
        } else {
            helper.setVisible(R.id.tv_accept, false);
        }


        // acceptType 0 marks the accepted answer and shows its badge; any other value removes the
        // badge (GONE).
        if (item.getAcceptType() == 0) {
            helper.setGone(R.id.iv_accept, true);
        } else {
            helper.setGone(R.id.iv_accept, false);
        }

        MentionTextView textView = helper.getView(R.id.tv_content);
        // Patterns are cleared before each bind because the reused holder may still carry those of
        // an earlier row.
        textView.clearPattern();
        textView.setCodeMap(item.getAtCode());
        textView.setText(item.getContent());

        helper.setText(R.id.tv_username, item.getUsername());
        helper.setText(R.id.tv_zan, item.getLikeNum() + "");
        helper.setText(R.id.tv_time, item.getCreateTime());
        AuthenticationUserNameUtil.init(helper.getView(R.id.tv_username), item.isAuth());

        // canLike true means not yet liked: empty icon and grey count. False means liked: filled
        // icon and red count.
        if (item.isCanLike()) {
            helper.setImageResource(R.id.iv_zan, R.mipmap.zan_icon_n);
            helper.setTextColor(R.id.tv_zan, mContext.getResources().getColor(R.color.all9));
        } else {
            helper.setImageResource(R.id.iv_zan, R.mipmap.zan_icon_h);
            helper.setTextColor(R.id.tv_zan, mContext.getResources().getColor(R.color.base_red));
        }
        // Re-enables the button, which a tap disables until the row is rebound.
        helper.getView(R.id.view_zan).setEnabled(true);

        helper.setTag(R.id.view_zan, item);
        helper.getView(R.id.view_zan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuestionAnswerInfoModel.DataBean.AnswerListBean bean = (QuestionAnswerInfoModel.DataBean.AnswerListBean) v.getTag();
                // Sends the pre-tap canLike value, which setCommentLikeError later uses to undo
                // the change. The row updates without waiting for the result: the count moves by
                // one, icon and colour switch, and canLike flips. The button stays disabled so a
                // second tap cannot fire before the result rebinds the row.
                mView.likeComment(bean.getAnswerId() + "", bean.isCanLike());
                v.setEnabled(false);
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

        // With no replies, the whole preview block is removed.
        if (item.getChildAnswerViewList() == null || item.getChildAnswerViewList().size() <= 0) {
            helper.setGone(R.id.view_sub_comment, false);
        } else {
            helper.setGone(R.id.view_sub_comment, true);
            // The all-replies link shows the total, and only when there are more than three
            // replies. Example: childAnswerNum 5 sets the text with 5 and shows the link; 3 leaves
            // it hidden.
            if (item.getChildAnswerNum() > 3) {
                helper.setText(R.id.tv_all_comment, "共" + item.getChildAnswerNum() + "条回复 >");
            }
            helper.getView(R.id.tv_all_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    QuestionSubCommentActivity.startThisActivity(mContext, item, mView.mBean, false, isMeQuestion && canAcceptAnswer);
                }
            });
            helper.setGone(R.id.tv_all_comment, item.getChildAnswerNum() > 3);
            // Each preview slot and its time show only if a reply exists for that slot: two
            // replies show slots 1 and 2 and hide slot 3.
            helper.setGone(R.id.tv_comment_1, item.getChildAnswerViewList().size() > 0);
            helper.setGone(R.id.tv_comment_2, item.getChildAnswerViewList().size() > 1);
            helper.setGone(R.id.tv_comment_3, item.getChildAnswerViewList().size() > 2);

            helper.setGone(R.id.tv_time_1, item.getChildAnswerViewList().size() > 0);
            helper.setGone(R.id.tv_time_2, item.getChildAnswerViewList().size() > 1);
            helper.setGone(R.id.tv_time_3, item.getChildAnswerViewList().size() > 2);

            if (item.getChildAnswerViewList() != null) {
                MentionTextView[] commentTextViews = new MentionTextView[]{helper.getView(R.id.tv_comment_1),
                        helper.getView(R.id.tv_comment_2), helper.getView(R.id.tv_comment_3),};
                TextView[] commentTimes = new TextView[]{helper.getView(R.id.tv_time_1),
                        helper.getView(R.id.tv_time_2), helper.getView(R.id.tv_time_3),};

                // Reply i fills preview slot i.
                for (int i = 0; i < item.getChildAnswerViewList().size(); i++) {

                    SpannableStringBuilder ssbName;//显示的内容
                    String NameStr;//用户名字符
                    String strCenter = "";//回复 及 图片
                    String pic = "查看图片 ";//图片

                    //是否存着图片
                    if (TextUtils.isEmpty(item.getChildAnswerViewList().get(i).getPic())) {
                        // With no picture the link text is empty, and the picture span below is
                        // skipped.
                        pic = "";
                    }
                    //是否存着@的人
                    if (!TextUtils.isEmpty(item.getChildAnswerViewList().get(i).getToName())) {
                        // The text is the replier's name, then either " 回复@target ：" or " ：", then
                        // the picture link, then the content. Example: name "Ann" and target "Bo"
                        // give a NameStr of length 11, so a picture link spans 11 to 16.
                        strCenter = " 回复@" + item.getChildAnswerViewList().get(i).getToName();
                        strCenter += " ：";
                        NameStr = item.getChildAnswerViewList().get(i).getChildUsername() + strCenter;//显示姓名
                        ssbName = new SpannableStringBuilder(NameStr + pic + item.getChildAnswerViewList().get(i).getChildContent());
                    } else {
                        strCenter = " ：";
                        NameStr = item.getChildAnswerViewList().get(i).getChildUsername() + strCenter;//显示姓名
                        ssbName = new SpannableStringBuilder(NameStr + pic + item.getChildAnswerViewList().get(i).getChildContent());
                    }
                    ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#ffF95361"));  //用户名
                    // Colour and click span cover only the replier's name. The click opens the
                    // profile for the child code set as the preview view's tag below.
                    ssbName.setSpan(colorSpan1, 0, item.getChildAnswerViewList().get(i).getChildUsername().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    //点击事件
                    ssbName.setSpan(new NoLineClickSpan("") {
                        @Override
                        public void onClick(View widget) {
                            String code = (String) widget.getTag();
                            OtherUserDetailActivity.startThisActivity(mContext, code);
                        }
                    }, 0, item.getChildAnswerViewList().get(i).getChildUsername().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    //图片
                    if (!TextUtils.isEmpty(item.getChildAnswerViewList().get(i).getPic())) {
                        // The picture link covers only the text right after NameStr; a tap shows
                        // the picture whose path is stored under the img_tag tag.
                        ssbName.setSpan(new NoLineClickSpan("") {
                            @Override
                            public void onClick(View widget) {
                                String url = (String) widget.getTag(R.id.img_tag);
                                GlideLoadUtil.showTopImgSingle(widget, url, true);
                            }
                        }, NameStr.length(), NameStr.length() + pic.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#ff4A84C8"));//图片
                        ssbName.setSpan(colorSpan2, NameStr.length(), NameStr.length() + pic.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    }
                    commentTextViews[i].clearPattern();
                    commentTextViews[i].setCodeMap(item.getChildAnswerViewList().get(i).getAtCode());//@的人
                    // The plain tag holds the replier's code for the name span, and img_tag holds
                    // the picture path for the picture span.
                    commentTextViews[i].setTag(item.getChildAnswerViewList().get(i).getChildCode());
                    commentTextViews[i].setTag(R.id.img_tag, item.getChildAnswerViewList().get(i).getPic());

                    if (!TextUtils.isEmpty(item.getChildAnswerViewList().get(i).getToName())) {
                        // With a reply target, "@target" is registered with the target's code
                        // before the text is set.
                        commentTextViews[i].addPattern("@" + item.getChildAnswerViewList().get(i).getToName(), item.getChildAnswerViewList().get(i).getToCode());
                        commentTextViews[i].setText(ssbName);
                    } else {
                        commentTextViews[i].setText(ssbName);
                    }
                    commentTimes[i].setText(item.getChildAnswerViewList().get(i).getChildCreateTime());


                }
            }

        }

        // A zero count is hidden but keeps its space (INVISIBLE).
        if (item.getLikeNum() == 0) {
            helper.setVisible(R.id.tv_zan, false);
        } else {
            helper.setVisible(R.id.tv_zan, true);
        }


    }
}
