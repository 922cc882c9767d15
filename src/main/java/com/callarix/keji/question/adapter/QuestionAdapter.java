/*
 * Shows a mixed list of questions, hot-city buttons, city recommendations and question rankings in
 * a RecyclerView, choosing a layout for each row by its item type. The constructor registers the
 * adapter on the default EventBus, so the like, collect, delete and vote events posted elsewhere
 * update matching rows in place, and onDestroy must be called to unregister it. convert does full
 * binds. onBindViewHolder handles the string payloads that the event handlers send through
 * notifyItemChanged and redraws only the like count, the time and answer count, or the vote
 * banner. setVoteView is shared by both paths. A single MediaUtil is created on the first bind and
 * shared by every voice row.
 */
package com.callarix.keji.question.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.base.BaseModel;
import com.callarix.keji.base.BasePresenter;
import com.callarix.keji.event.DeleteQuestionEvent;
import com.callarix.keji.event.LikeQuestionEvent;
import com.callarix.keji.event.NotifyQuestionDetailEvent;
import com.callarix.keji.event.QuestionCollectEvent;
import com.callarix.keji.model.HotCityModel;
import com.callarix.keji.model.QuestionDataListModel;
import com.callarix.keji.model.SelectCityEvent;
import com.callarix.keji.model.UserModel;
import com.callarix.keji.question.R;
import com.callarix.keji.question.model.QuestionListModel;
import com.callarix.keji.question.utils.BastAsnwerUtil;
import com.callarix.keji.question.utils.LocationUtil;
import com.callarix.keji.question.view.QuestionFragment;
import com.callarix.keji.question.widget.QuestionListPopupDialog;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.media.MediaUtil;
import com.callarix.keji.widget.button.WLButton;
import com.callarix.keji.widget.button.WLTextView;
import com.callarix.keji.widget.list.WLMultiItemQuickAdapter;
import com.callarix.keji.widget.player.Kplayer;
import com.callarix.keji.widget.question.VoiceView;
import com.callarix.keji.widget.text.MentionTextView;
import com.callarix.keji.widget.userInfoWidget.HeadImageView;
import com.callarix.keji.widget.userInfoWidget.UserNameView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description:问题列表的adapter
 */
public class QuestionAdapter extends WLMultiItemQuickAdapter<QuestionListModel, BaseViewHolder> {

    /**
     * Created lazily on the first convert call, so getMediaUtil returns null until at least one
     * row has been bound; after that, every voice row plays through this one instance.
     */
    private MediaUtil mediaUtil;

    /**
     * When true, each question row shows a "· #n ·" rank badge on top of its normal layout. Set
     * through setIsRankView before rows are bound.
     */
    private boolean isRankView = false;

    /**
     * Passing null starts the list with no data. Each addItemType pairs a QuestionListModel item
     * type with the layout that convert fills.
     */
    public QuestionAdapter() {
        super(null);
        addItemType(QuestionListModel.QUESTION_RANK, R.layout.item_hot_question_rank);
        addItemType(QuestionListModel.QUESTION_MSG, R.layout.item_question_msg);
        addItemType(QuestionListModel.QUESTION_IMG_NO_ANSWER, R.layout.item_question_img_no_answer);
        addItemType(QuestionListModel.QUESTION_IMG_HAS_ANSWER, R.layout.item_question_img_has_answer);
        addItemType(QuestionListModel.QUESTION_VOICE, R.layout.item_question_voice);
        addItemType(QuestionListModel.QUESTION_VIDEO, R.layout.item_question_video);
        addItemType(QuestionListModel.QUESTION_VOTE, R.layout.item_question_vote);
        addItemType(QuestionListModel.CITY_RECOM, R.layout.item_question_city);
        addItemType(QuestionListModel.HOT_CITY, R.layout.item_question_hot_city);
        // Registering here is what lets the @Subscribe methods below receive events. It is
        // balanced only by onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void addData(@NonNull Collection<? extends QuestionListModel> newData) {
        try {
            if (mData != null && newData != null) {
                List<QuestionListModel> removeList = new ArrayList<>();
                for (QuestionListModel questionListModel : newData) {
                    // If an incoming model has no mQuestionBean, the id lookup throws, and the
                    // catch keeps that model by moving on to the next one.
                    try {
                        for (int i = 0; i < mData.size(); i++) {
                            if (mData.get(i).mQuestionBean != null && TextUtils.equals(mData.get(i).mQuestionBean.getQuestionId(), questionListModel.mQuestionBean.getQuestionId())) {
                                removeList.add(questionListModel);
                                break;
                            }
                        }
                    } catch (Exception e) {
                        continue;
                    }
                }
                // Removal happens after the scan, so the collection is not changed while it is
                // being iterated.
                newData.removeAll(removeList);
            }
        } catch (Exception ignored) {
        }
        super.addData(newData);
        if (!isLoadMoreEnable()) {
            setEnableLoadMore(true);
        }
    }

    /**
     * Must be called when the owning screen is torn down. Otherwise the default EventBus keeps
     * holding this adapter as a subscriber.
     */
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收藏某一问题
     *
     * @param event
     */
    @Subscribe
    public void onCollectQuestion(QuestionCollectEvent event) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).mQuestionBean == null || !TextUtils.equals(mData.get(i).mQuestionBean.getQuestionId(), event.getQuestionId())) {
                continue;
            }
            mData.get(i).mQuestionBean.setCollect(!mData.get(i).mQuestionBean.isCollect());
            return;
        }
    }

    /**
     * 删除了某一问题
     *
     * @param event
     */
    @Subscribe
    public void onDeleteQuestionEvent(DeleteQuestionEvent event) {
        // Only ACTION_DELETE_SUCCESS removes the row. Every other action value is ignored.
        if (event.action != DeleteQuestionEvent.ACTION_DELETE_SUCCESS) return;
        // Only the first row with the deleted question id is removed, through the base adapter's
        // remove(i).
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).mQuestionBean == null || !TextUtils.equals(mData.get(i).mQuestionBean.getQuestionId(), event.questionId)) {
                continue;
            }
            remove(i);
            return;
        }
    }

    /**
     * 赞某一问题
     *
     * @param event
     */
    @Subscribe
    public void onZanQuestionEvent(LikeQuestionEvent event) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).mQuestionBean == null || !TextUtils.equals(mData.get(i).mQuestionBean.getQuestionId(), event.getQuestionId())) {
                continue;
            }
            mData.get(i).mQuestionBean.setLike(!mData.get(i).mQuestionBean.isLike());
            int num = mData.get(i).mQuestionBean.getLikeNum();
            if (mData.get(i).mQuestionBean.isLike()) {
                mData.get(i).mQuestionBean.setLikeNum(++num);
            } else {
                mData.get(i).mQuestionBean.setLikeNum(--num);
            }
            // The header count is added because the adapter's positions include header views,
            // while i indexes mData only.
            notifyItemChanged(i + getHeaderLayoutCount(), "updata_like_count");
            return;
        }
    }


    /**
     * 问题详情有更新时刷新投票状态
     *
     * @param event
     */
    @Subscribe
    public void onQuestionNotifyEvent(NotifyQuestionDetailEvent event) {
        try {
            if (event.getBean().getVoteVo() == null) return;
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).mQuestionBean == null || !TextUtils.equals(mData.get(i).mQuestionBean.getQuestionId(), event.getBean().getQuestionId())) {
                    continue;
                }
                notifyItemChanged(i + getHeaderLayoutCount(), "updata_vote");
                return;
            }
        } catch (Exception ignored) {
        }


    }

    /**
     * 设置是否为排行榜
     *
     * @param isRankView 是否为排行榜
     */
    public void setIsRankView(boolean isRankView) {
        this.isRankView = isRankView;
    }

    /**
     * 获得声音播放管理器
     *
     * @return
     */
    public MediaUtil getMediaUtil() {
        return mediaUtil;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads == null || payloads.size() <= 0) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }
        try {
            if (payloads.contains("updata_like_count")) {
                QuestionDataListModel.QuestionListBean.VoBean questionBean = getData().get(position - getHeaderLayoutCount()).getQuestionBean();
                if (questionBean.isLike()) {
                    holder.setImageResource(R.id.iv_like_icon, R.drawable.ic_questionlist_agree_h);
                    holder.setTextColor(R.id.tv_like_count, mContext.getResources().getColor(R.color.base_red));
                } else {
                    holder.setImageResource(R.id.iv_like_icon, R.drawable.ic_questionlist_agree_n);
                    holder.setTextColor(R.id.tv_like_count, Color.parseColor("#969699"));
                }
                // A zero count shows the word "赞" instead of "0", the same rule that convert uses.
                if (questionBean.getLikeNum() == 0) {
                    holder.setText(R.id.tv_like_count, "赞");
                } else {
                    holder.setText(R.id.tv_like_count, "" + questionBean.getLikeNum());
                }
            }
            if (payloads.contains("updata_time_answerCount")) {
                QuestionDataListModel.QuestionListBean.VoBean questionBean = getData().get(position - getHeaderLayoutCount()).getQuestionBean();
                holder.setText(R.id.tv_time, questionBean.getDate());
                if (questionBean.getAnswerNum() == 0) {
                    holder.setText(R.id.tv_answer_number, "回答");
                } else {
                    holder.setText(R.id.tv_answer_number, String.format("%d人参与回答", questionBean.getAnswerNum()));
                }
            }
            if (payloads.contains("updata_vote")) {
                setVoteView(getData().get(position - getHeaderLayoutCount()).getQuestionBean(), holder);
            }
        } catch (Exception ignored) {
            // If a partial update fails, the row falls back to the base class bind with the same
            // payloads.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final QuestionListModel item) {
        if (mediaUtil == null) {
            mediaUtil = new MediaUtil(mContext);//初始化声音播放器
        }
        if (item.getTotalType() == 1) {
            final QuestionDataListModel.QuestionListBean.VoBean bean = item.getQuestionBean();
            if (isRankView) {
                TextView view = baseViewHolder.getView(R.id.tv_rank);
                view.setVisibility(View.VISIBLE);
                // The rank is the row's one-based position in mData. Ranks 1 to 3 get their own
                // colours, and every other rank is black.
                int question_rank = mData.indexOf(item) + 1;
                view.setText(String.format("· #%d ·", question_rank));
                if (question_rank == 1) {
                    view.setTextColor(Color.parseColor("#FF3344"));
                } else if (question_rank == 2) {
                    view.setTextColor(Color.parseColor("#FF9500"));
                } else if (question_rank == 3) {
                    view.setTextColor(Color.parseColor("#FFCC00"));
                } else {
                    view.setTextColor(Color.parseColor("#000000"));
                }
            }
            //赞
            if (bean.isLike()) {//赞过了
                baseViewHolder.setImageResource(R.id.iv_like_icon, R.drawable.ic_questionlist_agree_h);
                baseViewHolder.setTextColor(R.id.tv_like_count, mContext.getResources().getColor(R.color.base_red));
            } else {//没赞过
                baseViewHolder.setImageResource(R.id.iv_like_icon, R.drawable.ic_questionlist_agree_n);
                baseViewHolder.setTextColor(R.id.tv_like_count, Color.parseColor("#969699"));
            }
            if (bean.getLikeNum() == 0) {
                baseViewHolder.setText(R.id.tv_like_count, "赞");
            } else {
                baseViewHolder.setText(R.id.tv_like_count, "" + bean.getLikeNum());
            }
            // The question id is stored on the view so the shared click listener can read it back.
            // Rows the current user owns get no listener and cannot be clicked.
            baseViewHolder.getView(R.id.view_zan).setTag(bean.getQuestionId());
            if (bean.isOwner()) {//如果赞的是自己
                baseViewHolder.getView(R.id.view_zan).setOnClickListener(null);
                baseViewHolder.getView(R.id.view_zan).setClickable(false);
            } else {
                baseViewHolder.getView(R.id.view_zan).setClickable(true);
                baseViewHolder.getView(R.id.view_zan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BasePresenter.likeQuestion((String) v.getTag());
                    }
                });
            }
            // The author block sits in its own try, so missing user data does not stop the rest of
            // the row from binding.
            try {
                HeadImageView headImageView = baseViewHolder.getView(R.id.hiv_head);
                headImageView.setData(bean.getUserVo().getHeadImage(), "" + bean.getUserVo().getUserId());
                headImageView.setFrame(bean.getUserVo().getAuthFrame());
                UserNameView userNameView = baseViewHolder.getView(R.id.tv_username);

                userNameView.setTextView(bean.getUserVo().getUsername());
                userNameView.setTitle(bean.getUserVo().isAuth(), bean.getUserVo().getAuthName(), bean.getUserVo().getAuthImage());

            } catch (Exception ignored) {
            }

            // The small icon shows only for a non-zero question type that has an image path. In
            // BaseViewHolder.setGone, true means visible and false means gone.
            if (bean.getQuestionType() != 0 && !TextUtils.isEmpty(bean.getQuestionImage())) {
                GlideLoadUtil.loadPath((ImageView) baseViewHolder.getView(R.id.iv_hot_question_icon), bean.getQuestionImage());
                baseViewHolder.setGone(R.id.iv_hot_question_icon, true);
            } else {
                baseViewHolder.setGone(R.id.iv_hot_question_icon, false);
            }

            baseViewHolder.setText(R.id.tv_time, bean.getDate());

            //金币
            ImageView coinImageView = baseViewHolder.getView(R.id.iv_free);
            View anCoinBgView = baseViewHolder.getView(R.id.view_an_coin_tag);
            TextView anCountTextView = baseViewHolder.getView(R.id.tv_an_coin_count);
            // Effective questions get the normal coin artwork and a dark text colour, and all
            // other questions get the greyed variants.
            if (bean.isEffective()) {//有效问题
                anCoinBgView.setBackgroundResource(R.drawable.ic_question_ancoin_bg_n);
                coinImageView.setImageResource(R.drawable.ic_question_ancoin_shang_n);
                anCountTextView.setTextColor(Color.parseColor("#4D3217"));
            } else {
                anCoinBgView.setBackgroundResource(R.drawable.ic_question_ancoin_bg_d);
                coinImageView.setImageResource(R.drawable.ic_question_ancoin_shang_d);
                anCountTextView.setTextColor(Color.parseColor("#B1B1B3"));
            }

            if (bean.isCanGetDiscount()) {//显示折扣
                baseViewHolder.setGone(R.id.iv_has_discount, true);
            } else {
                baseViewHolder.setGone(R.id.iv_has_discount, false);
            }

            // A zero reward hides the coin icon and shows "免费". Any other amount is shown with an
            // "An" suffix, so 20 becomes "20An".
            if (bean.getAnCoin() == 0) {
                coinImageView.setVisibility(View.GONE);
                anCountTextView.setText("免费");
            } else {
                coinImageView.setVisibility(View.VISIBLE);
                anCountTextView.setText(bean.getAnCoin() + "An");
            }

            baseViewHolder.getView(R.id.view_to_answer).setTag(bean);
            // Opens the question detail route with is_to_answer set to true, passing both the id
            // and the bean stored in the view's tag.
            baseViewHolder.getView(R.id.view_to_answer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuestionDataListModel.QuestionListBean.VoBean vo = (QuestionDataListModel.QuestionListBean.VoBean) v.getTag();
                    ARouter.getInstance()
                            .build("/question/QuestionDetailActivity")
                            .withString("question_id", vo.getQuestionId())
                            .withObject("question_model", vo)
                            .withBoolean("is_to_answer", true)
                            .navigation();
                }
            });

            StringBuilder stringBuilder = new StringBuilder();
            // Each topic is prefixed as "#content " before the question text. For example, topics
            // "a" and "b" with content "c" produce "#a #b c". Without topics, only the content is
            // shown.
            if (bean.getTopic() != null && bean.getTopic().size() > 0) {
                for (QuestionDataListModel.QuestionListBean.VoBean.TopicBean topicBean : bean.getTopic()) {
                    stringBuilder.append("#" + topicBean.getContent() + " ");
                }
                stringBuilder.append(bean.getContent());
            } else {
                stringBuilder.append(bean.getContent());
            }

            MentionTextView titleTextView = baseViewHolder.getView(R.id.tv_question_title);
            titleTextView.setTopicCodeMap(bean.getTopic());
            titleTextView.setText(stringBuilder.toString());

            if (bean.getAnswerNum() == 0) {
                baseViewHolder.setText(R.id.tv_answer_number, "回答");
            } else {
                baseViewHolder.setText(R.id.tv_answer_number, String.format("%d人参与回答", bean.getAnswerNum()));
            }

            // Only some layouts contain iv_more. The row's index is taken with indexOf at bind
            // time and stored as the tag, and the click reads the question id back from getData()
            // at that index before opening the popup.
            if (baseViewHolder.getView(R.id.iv_more) != null) {
                baseViewHolder.getView(R.id.iv_more).setTag(getData().indexOf(item));
                baseViewHolder.getView(R.id.iv_more).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        try {
                            int position = (int) v.getTag();
                            QuestionListPopupDialog
                                    .create(mContext)
                                    .setBackgroundDimEnable(true)
                                    .setDimValue(0.6f)
                                    .setData(getData().get(position).mQuestionBean.getQuestionId(), bean)
                                    .apply()
                                    .showEverywhere(v);
                        } catch (Exception ignored) {
                        }
                    }
                });
            }

            //显示@的用户
            if (bean.getAt() == null || bean.getAt().size() < 1) {
                baseViewHolder.setGone(R.id.tv_at_member, false);
            } else {
                baseViewHolder.setGone(R.id.tv_at_member, true);
                MentionTextView textView = baseViewHolder.getView(R.id.tv_at_member);
                textView.setCodeMap(bean.getAt());
                StringBuilder sb = new StringBuilder();
                for (BaseModel.AtBean model : bean.getAt()) {
                    sb.append("@" + model.getUsername() + " ");
                }
                textView.setText(sb.toString());
            }

            String question_address = null;
            // Builds the location line from whichever parts exist. Both parts give "距离您<distance>
            // · <address>", a distance alone gives "距离您<distance>", and an address alone is shown
            // as is. With neither part, the string stays null and the address row is hidden.
            if (!TextUtils.isEmpty(bean.getDistance()) && !TextUtils.isEmpty(bean.getAddress())) {
                question_address = "距离您" + bean.getDistance() + " · " + bean.getAddress();
            } else if (!TextUtils.isEmpty(bean.getDistance()) && TextUtils.isEmpty(bean.getAddress())) {
                question_address = "距离您" + bean.getDistance();
            } else if (TextUtils.isEmpty(bean.getDistance()) && !TextUtils.isEmpty(bean.getAddress())) {
                question_address = bean.getAddress();
            }

            if (TextUtils.isEmpty(question_address)) {
                baseViewHolder.setGone(R.id.view_address, false);
            } else {
                baseViewHolder.setGone(R.id.view_address, true);
                baseViewHolder.setText(R.id.tv_address, question_address);
            }

            baseViewHolder.getView(R.id.tv_address).setTag(bean);
            baseViewHolder.getView(R.id.tv_address).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuestionDataListModel.QuestionListBean.VoBean questionBean = (QuestionDataListModel.QuestionListBean.VoBean) v.getTag();
                    LocationUtil.showLocationView(questionBean.getLatitude(), questionBean.getLongitude(), questionBean.getPoisName(),
                            questionBean.getAddress(), questionBean.getDistance());
                }
            });


            // The best-answer preview is filled only when the layout has tv_answer and the
            // question has a best answer. In every other case, whichever of the answer views exist
            // in the layout are hidden.
            if (baseViewHolder.getView(R.id.tv_answer) != null && item.getQuestionBean().getBestAnswerVo() != null) {
                try {
                    QuestionDataListModel.QuestionListBean.VoBean.BestAnswerBean bestAnswerBean = item.getQuestionBean().getBestAnswerVo();
                    if (bestAnswerBean == null || bestAnswerBean.getBestAnswer() == null) {
                        baseViewHolder.setGone(R.id.tv_answer, false);
                    } else {
                        baseViewHolder.setGone(R.id.tv_answer, true);
                    }
                    baseViewHolder.setText(R.id.tv_answer, bestAnswerBean.getAnswerContent());
                    BastAsnwerUtil.format((TextView) baseViewHolder.getView(R.id.tv_answer),
                            !TextUtils.isEmpty(bestAnswerBean.getImage()),
                            !TextUtils.isEmpty(bestAnswerBean.getPoisName()),
                            bestAnswerBean.getAnswerContent());
                    baseViewHolder.setVisible(R.id.view_answer_user_info, true);

                    UserModel user = bestAnswerBean.getUserVo();

                    GlideLoadUtil.loadPathCircleCrop((ImageView) baseViewHolder.getView(R.id.iv_answer_user_head_img),
                            user.getHeadImage());
                    UserNameView userNameView = baseViewHolder.getView(R.id.unv_answer_user);
                    userNameView.setTextView(user.getUsername());
                    userNameView.setTitle(user.isAuth(), user.getAuthName(), user.getAuthImage());

                } catch (Exception ignored) {
                }

            } else {
                if (baseViewHolder.getView(R.id.view_answer_user_info) != null) {
                    baseViewHolder.setGone(R.id.view_answer_user_info, false);
                }
                if (baseViewHolder.getView(R.id.tv_answer) != null) {
                    baseViewHolder.setGone(R.id.tv_answer, false);
                }
            }


            // Both image layouts load only the first image. The "multiple pictures" marker shows
            // when the list holds more than one image.
            if (item.getItemType() == QuestionListModel.QUESTION_IMG_NO_ANSWER)//图片还没有回答
            {
                GlideLoadUtil.loadPath((ImageView) baseViewHolder.getView(R.id.iv_pic), bean.getImages().get(0));
                if (bean.getImages().size() > 1) {
                    baseViewHolder.setGone(R.id.tv_multi_pic, true);
                } else {
                    baseViewHolder.setGone(R.id.tv_multi_pic, false);
                }
            }

            if (item.getItemType() == QuestionListModel.QUESTION_IMG_HAS_ANSWER)//图片已经回答
            {
                GlideLoadUtil.loadPath((ImageView) baseViewHolder.getView(R.id.iv_pic), bean.getImages().get(0));
                if (bean.getImages().size() > 1) {
                    baseViewHolder.setGone(R.id.tv_multi_pic, true);
                } else {
                    baseViewHolder.setGone(R.id.tv_multi_pic, false);
                }
            }

            if (item.getItemType() == QuestionListModel.QUESTION_VOICE)//语音
            {
                // The clip length passed to setTime is the "L" attribute parsed from the audio
                // URL. Every voice view receives the same shared mediaUtil.
                Map<String, String> param = StringUtils.getUrlAttribute(bean.getAudio());
                VoiceView view = baseViewHolder.getView(R.id.view_voice);
                view.setMedia(mediaUtil);
                view.setPath(bean.getAudio());
                view.setTime(param.get("L"));
                view.setTag(bean);
            }

            if (item.getItemType() == QuestionListModel.QUESTION_VIDEO)//视频
            {
                Kplayer videoPlayer = baseViewHolder.getView(R.id.view_video);
                // After the player is set up with the video URL, its thumbnail is loaded from the
                // same path. If that load throws, it is tried once more.
                videoPlayer.setUp(bean.getVideo(), 1, "问聊");
                try {
                    GlideLoadUtil.loadVideoPath(videoPlayer.thumbImageView, bean.getVideo());
                } catch (Exception ignored) {
                    GlideLoadUtil.loadVideoPath(videoPlayer.thumbImageView, bean.getVideo());
                }
            }

            if (item.getItemType() == QuestionListModel.QUESTION_VOTE) {
                setVoteView(bean, baseViewHolder);
            }

        } else if (item.getType() == QuestionListModel.HOT_CITY) {
            // The city models fill the three buttons in order. A located city's button is disabled
            // and greyed, and the other buttons are red and clickable. Each click reads its
            // HotCityModel from the tag and passes the name to selectCity.
            try {
                WLButton[] buttons = {baseViewHolder.getView(R.id.btn_city_1),
                        baseViewHolder.getView(R.id.btn_city_2),
                        baseViewHolder.getView(R.id.btn_city_3)};
                for (int i = 0; i < item.hotCityModels.size(); i++) {
                    buttons[i].setVisibility(View.VISIBLE);
                    buttons[i].setText(item.hotCityModels.get(i).getName());
                    buttons[i].setTag(item.hotCityModels.get(i));
                    if (item.hotCityModels.get(i).isLocate()) {
                        buttons[i].setEnabled(false);
                        buttons[i].setTextColor(mContext.getResources().getColor(R.color.allc));
                    } else {
                        buttons[i].setEnabled(true);
                        buttons[i].setTextColor(mContext.getResources().getColor(R.color.base_red));
                    }

                }
                baseViewHolder.getView(R.id.btn_city_1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            HotCityModel model = (HotCityModel) v.getTag();
                            selectCity(model.getName());
                        } catch (Exception ignored) {
                        }

                    }
                });
                baseViewHolder.getView(R.id.btn_city_2).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            HotCityModel model = (HotCityModel) v.getTag();
                            selectCity(model.getName());
                        } catch (Exception ignored) {
                        }

                    }
                });
                baseViewHolder.getView(R.id.btn_city_3).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            HotCityModel model = (HotCityModel) v.getTag();
                            selectCity(model.getName());
                        } catch (Exception ignored) {
                        }

                    }
                });
            } catch (Exception ignored) {
            }


        } else if (item.type == QuestionListModel.CITY_RECOM) {
            // City recommendation rows are filled only from mCityBean: the author's avatar and
            // name, the date, the cover and the title.
            GlideLoadUtil.loadPathCircleCrop((ImageView) baseViewHolder.getView(R.id.iv_head),
                    item.mCityBean.getUserVo().getHeadImage());

            baseViewHolder.setText(R.id.tv_username, item.mCityBean.getUserVo().getUsername());
            baseViewHolder.setText(R.id.tv_date, item.mCityBean.getDate());
            GlideLoadUtil.loadPath((ImageView) baseViewHolder.getView(R.id.iv_city_img),
                    item.mCityBean.getCover());
            baseViewHolder.setText(R.id.tv_title, item.mCityBean.getTitle());

        } else if (item.type == QuestionListModel.QUESTION_RANK) {
            HeadImageView head = baseViewHolder.getView(R.id.iv_user_head);
            TextView userName = baseViewHolder.getView(R.id.tv_user_name);
            TextView detail = baseViewHolder.getView(R.id.tv_question_detail);
            TextView level = baseViewHolder.getView(R.id.tv_level);
            TextView rank = baseViewHolder.getView(R.id.tv_rank);
            // Rank rows show the author, the question text, "Lv" plus the level, and "#n", where n
            // is the one-based index in mData. The top three ranks are coloured as in the
            // question-row badge.
            head.setData(item.mQuestionBean.getUserVo().getHeadImage(), "" + item.mQuestionBean.getUserVo().getUserId());
            userName.setText(item.mQuestionBean.getUserVo().getUsername());
            detail.setText(item.mQuestionBean.getContent());
            level.setText("Lv" + item.mQuestionBean.getUserVo().getLevel());
            int question_rank = mData.indexOf(item) + 1;
            rank.setText("#" + question_rank);
            if (question_rank == 1) {
                rank.setTextColor(Color.parseColor("#FF3344"));
            } else if (question_rank == 2) {
                rank.setTextColor(Color.parseColor("#FF9500"));
            } else if (question_rank == 3) {
                rank.setTextColor(Color.parseColor("#FFCC00"));
            } else {
                rank.setTextColor(Color.parseColor("#000000"));
            }
        }
    }

    /**
     * 设置投票状态的view
     *
     * @param bean
     * @param baseViewHolder
     */
    private void setVoteView(QuestionDataListModel.QuestionListBean.VoBean bean, BaseViewHolder baseViewHolder) {

        WLTextView wlTextView = baseViewHolder.getView(R.id.tv_vote_tip);
        String vote_prefix = bean.getVoteVo().getType() == 1 ? "热度投票" : "竞猜投票";
        long time = 0l;
        if (bean.isEffective()) {
            time = bean.getEndTime() - System.currentTimeMillis();
        } else {
            time = bean.getVoteVo().getUse();
        }
        long total = time;
        long timh = 60l * 60l * 24l * 1000l;
        // Splits the milliseconds into days, hours and minutes by successive division and
        // remainder. For example, 90061000 ms becomes 1 day, 1 hour and 1 minute, so the text
        // reads "1天1时1分".
        long day = time / timh;
        time = time - day * 60 * 60 * 24 * 1000;

        timh = 60 * 60 * 1000;
        long timm = 60 * 1000;

        long hour = time / timh;
        time = time - hour * 60 * 60 * 1000l;
        long minute = time / timm;
        // A negative total, meaning the end time has passed, zeroes all three units, so no
        // countdown text is built.
        if (total < 0) {
            day = 0;
            hour = 0;
            minute = 0;
        }
        StringBuffer sb = new StringBuffer();

        if (day != 0) {
            sb.append(day + "天");
        }

        if (hour != 0) {
            sb.append(hour + "时");
        }
        if (minute != 0) {
            sb.append(minute + "分");
        }

        // When no whole minute remains but time is still positive, seconds are shown instead. For
        // example, 45000 ms gives "45 秒 ".
        if (TextUtils.isEmpty(sb) && total > 0l) {
            sb.append(total / 1000l + " 秒 ");
        }

        String msg = TextUtils.isEmpty(sb) ? "" : "· 倒计时 " + sb;
        if (bean.isEffective()) {//进行中
            int color = bean.getVoteVo().getType() == 1 ? Color.parseColor("#FF4050") : Color.parseColor("#804BFC");
            String text = String.format("%s %s", vote_prefix, msg);
            // The "已参与" suffix is added only for voters who are not the question's owner.
            if (bean.getVoteVo().isVote() && !bean.isOwner()) {
                text = text + " · 已参与";
            }
            wlTextView.setUnPressedColor(color);
            wlTextView.setTextColor(Color.parseColor("#ffffff"));
            wlTextView.setText(text);
        } else {
            wlTextView.setUnPressedColor(Color.parseColor("#F2F3F5"));
            wlTextView.setTextColor(Color.parseColor("#7E7F80"));
            wlTextView.setText(String.format("%s · 用时%s", vote_prefix, sb));
        }

    }

    /**
     * 选择城市
     *
     * @param city
     */
    public void selectCity(String city) {
        SelectCityEvent event = new SelectCityEvent();
        event.setCity(city);
        event.setTag(QuestionFragment.class.getName());
        event.setCounty("");
        EventBus.getDefault().post(event);
    }

    /**
     * 停止指定的声音
     *
     * @param currentVoiceView
     */
    public void stopVoice(VoiceView currentVoiceView) {
        // A null view is ignored, so callers can pass the current voice view without checking it
        // first.
        if (currentVoiceView == null) {
            return;
        }
        currentVoiceView.stop();
    }
}
