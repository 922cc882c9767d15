/*
 * Builds the followed-questions feed with three row kinds: a best-answer card, an empty
 * placeholder and a recommendation strip. Answer cards show the best answer and its question.
 * Tapping one part opens the answer's comment screen, and tapping the like area posts a like
 * toggle. When the request returns, the item's like state is changed in place and the row is
 * refreshed with a payload. The payload branch of onBindViewHolder then redraws only the like icon
 * and count instead of rebinding the whole card.
 */
package com.callarix.keji.question.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.base.Resource;
import com.callarix.keji.model.QuestionDataListModel;
import com.callarix.keji.model.ZanModel;
import com.callarix.keji.question.R;
import com.callarix.keji.question.model.QuestionFollowModel;
import com.callarix.keji.question.repository.paramModel.LikeParamModel;
import com.callarix.keji.utils.network.HttpObserver;
import com.callarix.keji.utils.network.ServiceApi;
import com.callarix.keji.widget.ItemSotryFollowRecommendView;
import com.callarix.keji.widget.list.WLMultiItemQuickAdapter;
import com.callarix.keji.widget.userInfoWidget.HeadImageView;
import com.callarix.keji.widget.userInfoWidget.UserNameView;

import java.util.List;

/**
 * 首页问答 关注 问吧 列表 适配器
 */


public class QuestionFollowListAdapter extends WLMultiItemQuickAdapter<QuestionFollowModel, BaseViewHolder> {

    /**
     * Starts with no data. Each item type is mapped to its layout. EMPTY rows need no binding in
     * convert.
     */
    public QuestionFollowListAdapter() {
        super(null);
        addItemType(QuestionFollowModel.ANSWER, R.layout.item_follow_question_answer);
        addItemType(QuestionFollowModel.EMPTY, R.layout.item_no_data_follow_question);
        addItemType(QuestionFollowModel.RECOMMEND, R.layout.follow_recommend);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Any non-empty payload is treated as a like refresh. The position is used directly as the
        // mData index, and only the like icon and count are redrawn.
        if (payloads.size() > 0) {
            QuestionDataListModel.QuestionListBean.VoBean item = mData.get(position).getQuestionBean();
            //点赞 反之
            setLike(item.getBestAnswerVo().isLike(), ((ImageView) holder.getView(R.id.iv_like_icon)), ((TextView) holder.getView(R.id.tv_like_count)), item.getBestAnswerVo().getLikeNum());
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }


    @Override
    protected void convert(BaseViewHolder helper, QuestionFollowModel item) {

        // Any exception here, such as a missing nested user or answer object, is swallowed and the
        // row is left partly bound.
        try {


            if (helper.getItemViewType() == QuestionFollowModel.ANSWER) {
                QuestionDataListModel.QuestionListBean.VoBean questionBean = item.getQuestionBean();
                ((HeadImageView) helper.getView(R.id.hiv_head)).setData(questionBean.getBestAnswerVo().getUserVo().getHeadImage(), questionBean.getBestAnswerVo().getUserVo().getUserId());
                ((HeadImageView) helper.getView(R.id.hiv_head)).setFrame(questionBean.getBestAnswerVo().getUserVo().getAuthFrame());

                ((UserNameView) helper.getView(R.id.unv_user_name)).setTextView(questionBean.getBestAnswerVo().getUserVo().getUsername());
                helper.setText(R.id.tv_date, questionBean.getBestAnswerVo().getBestAnswerDate());
                helper.setText(R.id.tv_answer_text, questionBean.getBestAnswerVo().getAnswerContent());

                ((HeadImageView) helper.getView(R.id.hiv_question_user)).setData(questionBean.getUserVo().getHeadImage(), questionBean.getUserVo().getUserId());
                ((HeadImageView) helper.getView(R.id.hiv_question_user)).setFrame(questionBean.getUserVo().getAuthFrame());
                helper.setText(R.id.tv_question_user_name, questionBean.getUserVo().getUsername());
                helper.setText(R.id.tv_question_content, questionBean.getContent());

                helper.setText(R.id.tv_address, questionBean.getAddress());
                // A zero price hides the icon and shows "免费". A price of 5 shows the icon and
                // "5An".
                helper.setGone(R.id.iv_free, questionBean.getAnCoin() == 0 ? false : true);
                helper.setText(R.id.tv_an_coin_count, questionBean.getAnCoin() == 0 ? "免费" : questionBean.getAnCoin() + "An");


                // The bean is stored on the view, so the listener reads the question currently
                // bound to this recycled row.
                helper.getView(R.id.view_to_answer).setTag(questionBean);
                helper.getView(R.id.view_to_answer).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        QuestionDataListModel.QuestionListBean.VoBean bean = (QuestionDataListModel.QuestionListBean.VoBean) v.getTag();

                        ARouter.getInstance().build("/question/QuestionCommentActivity")
                                .withString("answer_id", bean.getBestAnswerVo().getAnswerId())
                                .navigation();
                    }
                });

                // The answer id goes in the default tag, and the row's item goes under img_tag.
                // The row's index in mData is looked up on click and is later used to find the
                // bean and redraw the row.
                helper.getView(R.id.view_zan).setTag(questionBean.getBestAnswerVo().getAnswerId());
                helper.getView(R.id.view_zan).setTag(R.id.img_tag, item);
                helper.getView(R.id.view_zan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // indexOf finds the row by the model object, so the index stays correct
                        // even if rows above it changed. A model no longer in the list gives -1
                        // and no request is sent.
                        int index = mData.indexOf((QuestionFollowModel) v.getTag(R.id.img_tag));
                        if (index >= 0) {
                            likeAnswer((String) v.getTag(), index);
                        }

                    }
                });

                // If there are no replies, the label "评论" is shown instead of 0.
                helper.setText(R.id.tv_answer_number, questionBean.getBestAnswerVo().getReplyNum() > 0 ? ("" + questionBean.getBestAnswerVo().getReplyNum()) : "评论");
                //点赞 反之
                setLike(questionBean.getBestAnswerVo().isLike(), ((ImageView) helper.getView(R.id.iv_like_icon)), ((TextView) helper.getView(R.id.tv_like_count)), questionBean.getBestAnswerVo().getLikeNum());


            } else if (helper.getItemViewType() == QuestionFollowModel.RECOMMEND) {
                ((ItemSotryFollowRecommendView) helper.getView(R.id.item_follow_recommend)).setUIFroBean(item.recommendList);
            }

        } catch (Exception e) {

        }

    }

    /**
     * Applies the liked or unliked icon and color. A count of 0 shows "鼓掌" and any other count is
     * shown as a number. For example, 12 shows "12".
     */
    private void setLike(boolean like, ImageView like_img, TextView like_text, int likeUnm) {
        like_img.setImageResource(like ? R.drawable.ic_questionlist_detail_answer_agree_h : R.drawable.ic_questionlist_detail_answer_agree_n);
        like_text.setTextColor(Color.parseColor(like ? "#FF4050" : "#969699"));
        if (likeUnm == 0) {
            like_text.setText("鼓掌");
        } else {
            like_text.setText(likeUnm + "");

        }
    }


    /**
     * Sends the like request for one answer. The response body is not read: on SUCCESS the local
     * state is flipped and the count moved by one. For example, not liked with 3 likes becomes
     * liked with 4, and liked with 4 becomes not liked with 3.
     */
    private void likeAnswer(String answerId, int position) {
        final LikeParamModel likeParamModel = new LikeParamModel();
        likeParamModel.setAnswerId(answerId);
        // The model is captured now, so the response updates the same object even if positions
        // shift while the request is in flight.
        final QuestionFollowModel model = mData.get(position);

        ServiceApi.basePostRequest(
                "question/answer/like",
                likeParamModel,
                ZanModel.class
        )
                .subscribe(new HttpObserver<Resource<ZanModel>>() {
                    @Override
                    public void onNext(Resource<ZanModel> followModelResource) {
                        super.onNext(followModelResource);

                        if (followModelResource.status == Resource.Status.SUCCESS) {
                            QuestionDataListModel.QuestionListBean.VoBean.BestAnswerBean bean = model.getQuestionBean().getBestAnswerVo();
                            bean.setLike(!bean.isLike());
                            if (bean.isLike()) {
                                bean.setLikeNum(bean.getLikeNum() + 1);
                            } else {
                                bean.setLikeNum(bean.getLikeNum() - 1);
                            }

                        }
                        // The index is looked up again because the list may have changed during
                        // the request. The refresh runs even on failure and redraws the unchanged
                        // state.
                        int current = mData.indexOf(model);
                        if (current >= 0) {
                            // A non-null payload sends the rebind through the partial branch of
                            // onBindViewHolder.
                            notifyItemChanged(current, new Object());
                        }


                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }

                });

    }


}
