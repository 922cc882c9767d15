/*
 * Feeds a RecyclerView with two kinds of row: a horizontal strip of hot questions (HOT_LIST,
 * item_hot_view) and a full question card (DATA_LIST, item_question). convert fills a card from
 * its QuestionListBean: author, text, location, coin or vote status, like state, up to three
 * answerer heads, and voice, video or image content. When a payload is present, as
 * notifyItemChangedFormBean sends, the partial path in onBindViewHolder refreshes only the like
 * state. Clicks come back through the holder: a like disables its button and passes the bean to
 * CurrentView.clickLike, and the next bind enables the button again. Voice playback goes through
 * one MediaUtil2 shared by all rows, which the host stops or releases through onStop, onDestory
 * and stopVoice.
 */
package com.callarix.keji.module.question.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.model.QuesiontInfoAdapterModel;
import com.callarix.keji.model.QuesiontInfoModel;
import com.callarix.keji.module.question.view.QuestionDetailActivity;
import com.callarix.keji.module.user.adapter.QuestionMultipleImgAdapter;
import com.callarix.keji.utils.AuthenticationUserNameUtil;
import com.callarix.keji.utils.GlideModule.GlideLoadUtil;
import com.callarix.keji.utils.HeadImgUtils;
import com.callarix.keji.utils.NumberUtils;
import com.callarix.keji.utils.StringUtils.StringUtils;
import com.callarix.keji.utils.TextureVideoViewOutlineProvider;
import com.callarix.keji.utils.TypeFaceUtil;
import com.callarix.keji.utils.UIUtils;
import com.callarix.keji.utils.config.Config;
import com.callarix.keji.utils.config.OssParameter;
import com.callarix.keji.utils.media.MediaUtil2;
import com.callarix.keji.widget.player.Kplayer;
import com.callarix.keji.widget.MentionTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 问题列表适配器
 */
public class QuestionAdapter2 extends BaseMultiItemQuickAdapter<QuesiontInfoAdapterModel, QuestionAdapter2.DetailQuestionViewHolder> {
    /**
     * Host that supplies the Context and receives like clicks; its getContext is called in the
     * constructor, so it must be usable by then.
     */
    private CurrentView mView;
    /**
     * Fixed for the life of the adapter, so head clicks are either set up on every card or on
     * none.
     */
    private boolean mCanClickHead = true;

    public interface CurrentView {
        Context getContext();

        /**
         * 点赞
         *
         */
        void clickLike(QuesiontInfoModel.DataBean.QuestionListBean questionList);
    }

    /**
     * One player shared by every row; the voice click handlers and stopVoice all work through this
     * instance.
     */
    private MediaUtil2 mMediaUtil;
    /**
     * Corner radii in pixels, converted once from 2dp for answerer heads and 6dp for the single
     * image.
     */
    private int mAnswerHeadRadius;
    private int mSingleImgRadius;

    /**
     * mContext and mLayoutInflater are base-adapter fields set here from the host. addItemType
     * maps each row type to its layout, so every item in data must carry one of these two types.
     */
    public QuestionAdapter2(CurrentView view, boolean canClickHead, List data) {
        super(data);
        mView = view;
        mContext = mView.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        mMediaUtil = new MediaUtil2(mContext);
        mAnswerHeadRadius = UIUtils.dip2px(mContext, 2);
        mSingleImgRadius = UIUtils.dip2px(mContext, 6);
        addItemType(QuesiontInfoAdapterModel.HOT_LIST, R.layout.item_hot_view);
        addItemType(QuesiontInfoAdapterModel.DATA_LIST, R.layout.item_question);
        mCanClickHead = canClickHead;
    }

    public MediaUtil2 getMediaUtil() {
        return mMediaUtil;
    }

    /**
     * 获得最后对象的ID，如果没有就返回空字符串""
     *
     * @return
     */
    public String getLastId() {
        // Scans from the end for the last DATA_LIST row, skipping trailing hot rows; for rows
        // [DATA id 7, HOT] it returns "7". An empty or null list, a list with no question row, or
        // any exception gives "".
        if (mData == null || mData.size() == 0) {
            return "";
        }
        try {
            for (int i = mData.size() - 1; i >= 0; i--) {
                if (mData.get(i).type == QuesiontInfoAdapterModel.DATA_LIST) {
                    return "" + mData.get(i).getQuestionList().getQuestionId();
                }
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 在列表中查询此bean更该下标
     *
     * @param bean
     */
    public void notifyItemChangedFormBean(QuesiontInfoModel.DataBean.QuestionListBean bean) {
        // Any non-empty payload sends onBindViewHolder down the like-only path; the value 1 itself
        // is never read.
        List list = new ArrayList<>();
        list.add(1);
        for (int i = 0; i < mData.size(); i++) {
            // Compares by identity, so only the very same bean instance matches, and every
            // position holding it is notified.
            if (mData.get(i).getQuestionList() == bean) {
                notifyItemChanged(i, list);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionAdapter2.DetailQuestionViewHolder holder, int position, List payloads) {
        // Rows without view_like, such as the hot strip, always take a full bind.
        if (holder.viewLike == null) {
            onBindViewHolder(holder, position);
            return;
        }
        // Re-enables the like button that onClickLike disabled, on both the full and the partial
        // path.
        holder.viewLike.setEnabled(true);
        if (payloads == null || payloads.size() == 0) {
            onBindViewHolder(holder, position);
            return;
        }
        // Like-only refresh that repeats the like block in convert without touching the rest of
        // the card.
        QuesiontInfoModel.DataBean.QuestionListBean questionList = mData.get(position).getQuestionList();
        // isCanLike true shows the zan_icon_n icon with a grey count; false shows zan_icon_h with
        // a red count.
        if (questionList.isCanLike()) {
            holder.ivLike.setImageResource(R.mipmap.zan_icon_n);
            holder.tvLikeNum.setTextColor(mContext.getResources().getColor(R.color.all9));
        } else {
            holder.ivLike.setImageResource(R.mipmap.zan_icon_h);
            holder.tvLikeNum.setTextColor(mContext.getResources().getColor(R.color.base_red));
        }
        // With zero likes the count is replaced by a placeholder and made INVISIBLE, which keeps
        // its space in the layout.
        if (questionList.getLikeNum() > 0) {
            String num = "" + questionList.getLikeNum();
            setText(holder.tvLikeNum, num);
            holder.tvLikeNum.setVisibility(View.VISIBLE);
        } else {
            holder.tvLikeNum.setText("赞");
            holder.tvLikeNum.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void convert(QuestionAdapter2.DetailQuestionViewHolder holder, QuesiontInfoAdapterModel item) {
        if (item.type == QuesiontInfoAdapterModel.DATA_LIST) {
            QuesiontInfoModel.DataBean.QuestionListBean questionList = item.getQuestionList();
            // The holder is reused between items, so the mention view is reset before the new
            // at-code and topic maps are set.
            holder.tvMsg.clearPattern();
            holder.tvMsg.setCodeMap(questionList.getAtCode());
            holder.tvMsg.setTopicCodeMap(questionList.getTopicViews());
            // The bean is kept on the head view under img_tag so code reading that tag gets the
            // row's data.
            holder.ivHead.setTag(R.id.img_tag, questionList);
            GlideLoadUtil.loadPathCircleCrop(holder.ivHead, questionList.getHeadImage());
            if (mCanClickHead) {
                HeadImgUtils.setClick(holder.ivHead, questionList.getCode());
            }
            holder.tvUsername.setText(questionList.getUsername());
            holder.tvDate.setText(questionList.getQuestionDate());
            // The setText helper skips empty strings, so an empty formatted count leaves the text
            // already in the view.
            setText(holder.tvAnswerCount, NumberUtils.format(questionList.getAnswerNum()));
            setText(holder.tvReadCount, NumberUtils.format(questionList.getReadNum()));
            AuthenticationUserNameUtil.init(holder.tvUsername, questionList.isAuth());
            String msg = questionList.getContent();
            // Appends a full-width question mark unless the text already ends with an ASCII or
            // full-width one; "Where" becomes "Where？".
            if (!msg.endsWith("?") && !msg.endsWith("？")) {
                msg = msg + "？";
            }
            holder.tvMsg.setText(msg);
            // The "all text" marker is visible only when the message wraps past 3 lines, counted
            // after layout, when the line count is known.
            holder.tvMsg.post(new Runnable() {
                @Override
                public void run() {
                    holder.setGone(R.id.tv_all_text, holder.tvMsg.getLineCount() > 3);
                }
            });

            // The address row is shown first and hidden only when distance, city and address are
            // all empty. With a non-zero distance, a city X and an address Y the text is the
            // formatted distance plus "Km X · Y".
            holder.viewAddress.setVisibility(View.VISIBLE);
            String address = "";
            if (questionList.getDistance() != 0.0) {
                address = StringUtils.getkilobit3(questionList.getDistance()) + "Km ";
            }
            if (!TextUtils.isEmpty(questionList.getCityName()) && !TextUtils.isEmpty(questionList.getAddress())) {
                address = address + questionList.getCityName() + " · " + questionList.getAddress();
            }
            else if (!TextUtils.isEmpty(questionList.getCityName())) {
                address = address + questionList.getCityName();
            }
            else if (!TextUtils.isEmpty(questionList.getAddress())) {
                address = address + questionList.getAddress();
            }
            else if (TextUtils.isEmpty(address)) {
                holder.viewAddress.setVisibility(View.GONE);
            }
            setText(holder.tvAddress, address);

            // 暗币显示
            if (questionList.getEffective() >= 0) {
                holder.viewAnCoin.setBackground(mContext.getResources().getDrawable(R.drawable.btn_solid_ffa043));
            } else {
                holder.viewAnCoin.setBackground(mContext.getResources().getDrawable(R.drawable.btn_solid_allc));
            }
            if (questionList.getAnCoin() > 0) {
                holder.ivAnCoin.setVisibility(View.VISIBLE);
                holder.tvAnCoin.setVisibility(View.VISIBLE);
                String anCoinNum = "" + questionList.getAnCoin();
                // Integer division truncates, so 2500 coins shows "2k" and 999 shows "999".
                if (questionList.getAnCoin() >= 1000) {
                    anCoinNum = questionList.getAnCoin() / 1000 + "k";
                }
                holder.tvAnCoin.setText(anCoinNum);
                holder.tvAnCoin.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
                holder.tvFree.setVisibility(View.GONE);
            } else {
                holder.ivAnCoin.setVisibility(View.GONE);
                holder.tvAnCoin.setVisibility(View.GONE);
                holder.tvFree.setVisibility(View.VISIBLE);
            }
            //点赞
            holder.viewLike.setTag(questionList);
            // The bean stored on viewLike in the line above is what onClickLike reads back from
            // the tag.
            holder.tvLikeNum.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
            if (questionList.isCanLike()) {
                holder.ivLike.setImageResource(R.mipmap.zan_icon_n);
                holder.tvLikeNum.setTextColor(mContext.getResources().getColor(R.color.all9));
            } else {
                holder.ivLike.setImageResource(R.mipmap.zan_icon_h);
                holder.tvLikeNum.setTextColor(mContext.getResources().getColor(R.color.base_red));
            }
            if (questionList.getLikeNum() > 0) {
                String num = "" + questionList.getLikeNum();
                setText(holder.tvLikeNum, num);
                holder.tvLikeNum.setVisibility(View.VISIBLE);
            } else {
                holder.tvLikeNum.setText("赞");
                holder.tvLikeNum.setVisibility(View.INVISIBLE);
            }

            // Shows the first min(size, 3) answerer heads in order; with two answerers the first
            // two heads are visible and the third is GONE.
            for (int i = 0; i < 3; i++) {
                if (questionList.getAnswererView().size() > i) {
                    holder.mHeadImgs[i].setVisibility(View.VISIBLE);
                    GlideLoadUtil.loadPathRoundedCorners(holder.mHeadImgs[i],
                            questionList.getAnswererView().get(i).getHeadImage(), mAnswerHeadRadius);
                } else {
                    holder.mHeadImgs[i].setVisibility(View.GONE);
                }
            }

            // The holder is reused, so all media areas are hidden first and then only what this
            // bean carries is shown; voice and video can both appear.
            holder.viewVoice.setVisibility(View.GONE);
            holder.viewImg.setVisibility(View.GONE);
            holder.viewVideo.setVisibility(View.GONE);
            holder.viewContent.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(questionList.getVoice())) {
                holder.viewVoice.setVisibility(View.VISIBLE);
                holder.viewVoice.setTag(questionList);
                // The value of the L query parameter of the voice URL is shown with an "s" suffix
                // and is also the countdown passed to the player on click.
                Map<String, String> voiceParameter = StringUtils.getUrlAttribute(questionList.getVoice());
                holder.tvVoiceTime.setText(voiceParameter.get("L") + "s");
                holder.tvVoiceTip.setText("点击播放");
            }
            if (!TextUtils.isEmpty(questionList.getVideo())) {
                holder.viewVideo.setVisibility(View.VISIBLE);
                holder.viewVideo.setUp(questionList.getVideo(), 1, "问聊");
                // 获取封面图
                try {
                    String video = questionList.getVideo();
                    // The cover URL is the video URL with its query removed plus
                    // OssParameter.VideoPic. With no "?" in the URL, lastIndexOf gives -1,
                    // substring throws, and the catch appends VideoPic to the full URL instead.
                    String coverImg = video.substring(0, video.lastIndexOf("?")) + OssParameter.VideoPic;
                    GlideLoadUtil.loadVideoPath(holder.viewVideo.thumbImageView, coverImg);
                } catch (Exception e) {
                    GlideLoadUtil.loadVideoPath(holder.viewVideo.thumbImageView, questionList.getVideo() + OssParameter.VideoPic);
                }
            }
            if (questionList.getImageList() != null && questionList.getImageList().size() == 1) {
                String imgUrl;
                try {
                    String url = questionList.getImageList().get(0);
                    // Drops any query and appends a resize parameter; on any exception the raw
                    // first URL is used.
                    imgUrl = url.split("\\?")[0] + "?x-oss-process=image/resize,lfit,l_1000";
                } catch (Exception e) {
                    imgUrl = questionList.getImageList().get(0);
                }
                holder.viewImg.setVisibility(View.VISIBLE);
                GlideLoadUtil.loadPathRoundedCorners(holder.ivSingleImg, imgUrl, mSingleImgRadius);
                // Stores the final URL for onClickSingleImg, which opens it.
                holder.ivSingleImg.setTag(R.id.img_tag, imgUrl);
                holder.ivSingleImg.setVisibility(View.VISIBLE);
                holder.rvMultipleImg.setVisibility(View.GONE);
            } else if (questionList.getImageList() != null && questionList.getImageList().size() > 1) {
                holder.viewImg.setVisibility(View.VISIBLE);
                QuestionMultipleImgAdapter adapter;
                if (holder.rvMultipleImg.getAdapter() == null) {
                    adapter = new QuestionMultipleImgAdapter(mContext);
                    holder.rvMultipleImg.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                    holder.rvMultipleImg.setAdapter(adapter);
                    adapter.setLayoutManager(holder.rvMultipleImg.getLayoutManager());
                }
                ((QuestionMultipleImgAdapter) holder.rvMultipleImg.getAdapter()).setData(questionList.getImageList());
                holder.ivSingleImg.setVisibility(View.GONE);
                holder.rvMultipleImg.setVisibility(View.VISIBLE);
            }

            // 投票
            if (questionList.getOptionViews() != null && questionList.getOptionViews().size() > 0) {
                // Splits the remaining milliseconds into days, hours and minutes: 90,061,000 ms
                // gives 1 day, leaves 3,661,000 for 1 hour, and leaves 61,000 for 1 minute. A past
                // end time shows zeros for all three.
                long time = questionList.getEndTime() - System.currentTimeMillis();
                long day = time / (1000l * 60 * 60 * 24);
                long remain = time - (day * 60 * 60 * 24 * 1000l);
                long hour = remain / (1000l * 60 * 60);
                remain -= (hour * 60 * 60 * 1000l);
                long minutes = remain / (1000l * 60);
                if (time < 0) {
                    day = 0;
                    hour = 0;
                    minutes = 0;
                }
                holder.setText(R.id.tv_vote_type, questionList.getVoteType() == 1 ? "热度投票" : "竞猜投票");
                holder.setText(R.id.tv_vote_ancoin, "" + questionList.getAnCoin());
                holder.setBackgroundRes(R.id.view_vote_tag, questionList.getVoteType() == 1 ? R.mipmap.question_vote_heat_icon_n : R.mipmap.question_vote_guess_icon_n);
                holder.getView(R.id.view_go_vote).setVisibility(View.VISIBLE);
                holder.getView(R.id.view_vote_time).setVisibility(View.VISIBLE);
                // An effective value of -1 shows the ended state with the elapsed time and total
                // votes, an outlined button and the greyed tag icon.
                if (questionList.getEffective() == -1) {
                    holder.setText(R.id.view_go_vote, "查看投票");
                    holder.setText(R.id.view_vote_time, String.format("已结束 用时%s 共%d次投票", questionList.getTime(), questionList.getTotal()));
                    holder.setBackgroundRes(R.id.view_go_vote, R.drawable.btn_stroke_red);
                    holder.setTextColor(R.id.view_go_vote, mContext.getResources().getColor(R.color.base_red));
                    holder.setTextColor(R.id.view_vote_time, mContext.getResources().getColor(R.color.all9));
                    holder.setBackgroundRes(R.id.view_vote_tag, R.mipmap.question_vote_guess_icon_d);
                } else {
                    holder.setBackgroundRes(R.id.view_go_vote, R.drawable.btn_solid_red);
                    holder.setTextColor(R.id.view_go_vote, mContext.getResources().getColor(R.color.white));
                    holder.setTextColor(R.id.view_vote_time, mContext.getResources().getColor(R.color.base_red));
                    String voteStr = "进行中";
                    // When isVote() is false, the status label and the button both switch to the
                    // alternate wording, and the button gets the outline style; when it is true,
                    // the solid button keeps the 前往投票 text.
                    if (questionList.isVote() == false)
                        voteStr = "已投票";

                    if (questionList.isVote() == false) {
                        holder.setText(R.id.view_go_vote, "查看投票");
                        holder.setBackgroundRes(R.id.view_go_vote, R.drawable.btn_stroke_red);
                        holder.setTextColor(R.id.view_go_vote, mContext.getResources().getColor(R.color.base_red));
                    } else {
                        holder.setText(R.id.view_go_vote, "前往投票");
                    }

                    // If the question's author code equals the logged-in user's code, the status
                    // label is forced back to 进行中 whatever isVote returns; the button is not
                    // changed.
                    if (TextUtils.equals(questionList.getCode(), Config.getLoginInfo().getUserVo().getCode())) {
                        voteStr = "进行中";
                    }

                    holder.setText(R.id.view_vote_time, String.format("%s 还剩%d天%d小时%d分", voteStr, day, hour, minutes));
                }
                holder.setTypeface(R.id.tv_vote_ancoin, TypeFaceUtil.getDINCondBoldTypeFace());
                // Vote rows hide the coin badge and show the vote tag; rows without options do the
                // reverse.
                holder.getView(R.id.view_an_coin).setVisibility(View.GONE);
                holder.getView(R.id.view_vote_tag).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.view_go_vote).setVisibility(View.GONE);
                holder.getView(R.id.view_vote_time).setVisibility(View.GONE);
                holder.setTypeface(R.id.tv_vote_ancoin, TypeFaceUtil.getDINCondBoldTypeFace());
                holder.getView(R.id.view_an_coin).setVisibility(View.VISIBLE);
                holder.getView(R.id.view_vote_tag).setVisibility(View.GONE);
            }
        } else {
            // Every type other than DATA_LIST is drawn as the hot-question strip.
            holder.setText(R.id.tv_hot_city, item.getHotCityTilte() + "热门问题");
            RecyclerView rvHot = holder.getView(R.id.rv_hot_question);
            QuestionHotAdapter hotAdapter;
            // The adapter, snap helper, decoration and click listener are attached only the first
            // time, so rebinding does not stack another decoration or snap helper on the same
            // RecyclerView.
            if (rvHot.getAdapter() != null) {
                hotAdapter = (QuestionHotAdapter) rvHot.getAdapter();
            } else {
                hotAdapter = new QuestionHotAdapter();
                rvHot.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                rvHot.setAdapter(hotAdapter);
                LinearSnapHelper snapHelper = new LinearSnapHelper();
                snapHelper.attachToRecyclerView(rvHot);
                rvHot.addItemDecoration(new SpaceItemDecoration(UIUtils.dip2px(mContext, 8)));
                hotAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads the id from the hot adapter's data at click time, so it follows
                        // the most recent setNewData.
                        String questionId = "" + hotAdapter.getData().get(position).getQuestionId();
                        QuestionDetailActivity.startThisActivity(mContext, questionId);
                    }
                });
            }
            hotAdapter.setNewData(item.getHotQuestionList());
            // Each bind with new data scrolls the strip back to its first card.
            rvHot.smoothScrollToPosition(0);
        }
    }

    /**
     * Puts mSpace pixels to the left of every item except the first, giving 8dp gaps between hot
     * cards and none before the first.
     */
    class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int mSpace;

        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = mSpace;
            outRect.right = 0;
            outRect.bottom = 0;
            outRect.top = 0;
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.left = 0;
            }
        }
    }

    /**
     * Makes the base adapter build DetailQuestionViewHolder, whose constructor binds the typed
     * view fields that convert uses.
     */
    @Override
    protected DetailQuestionViewHolder createBaseViewHolder(View view) {
        return new DetailQuestionViewHolder(view);
    }

    /**
     * Every bound field is nullable because both row layouts share this holder; a hot-strip row
     * leaves most of them null.
     */
    class DetailQuestionViewHolder extends BaseViewHolder {
        @Nullable
        @BindView(R.id.iv_head)
        ImageView ivHead;
        @Nullable
        @BindView(R.id.tv_username)
        TextView tvUsername;
        @Nullable
        @BindView(R.id.tv_date)
        TextView tvDate;
        @Nullable
        @BindView(R.id.tv_msg)
        MentionTextView tvMsg;
        @Nullable
        @BindView(R.id.tv_answer_count)
        TextView tvAnswerCount;
        @Nullable
        @BindView(R.id.tv_read_count)
        TextView tvReadCount;
        @Nullable
        @BindView(R.id.view_content)
        View viewContent;

        @Nullable
        @BindView(R.id.tv_address)
        TextView tvAddress;
        @Nullable
        @BindView(R.id.view_address)
        LinearLayout viewAddress;

        @Nullable
        @BindView(R.id.iv_head1)
        ImageView ivHead1 = null;
        @Nullable
        @BindView(R.id.iv_head2)
        ImageView ivHead2 = null;
        @Nullable
        @BindView(R.id.iv_head3)
        ImageView ivHead3 = null;
        /**
         * The three answerer head views in order, so convert can show or hide them by index.
         */
        ImageView mHeadImgs[];

        @Nullable
        @BindView(R.id.view_msg)
        LinearLayout viewMsg;
        @Nullable
        @BindView(R.id.view_zan)
        LinearLayout viewZan;
        @Nullable
        @BindView(R.id.view_widget)
        LinearLayout viewWidget;
        @Nullable
        @BindView(R.id.iv_like)
        ImageView ivLike;
        @Nullable
        @BindView(R.id.view_like)
        LinearLayout viewLike;
        @Nullable
        @BindView(R.id.tv_like_num)
        TextView tvLikeNum;
        @Nullable
        @BindView(R.id.view_img)
        View viewImg;
        @Nullable
        @BindView(R.id.view_voice)
        View viewVoice;
        @Nullable
        @BindView(R.id.view_video)
        Kplayer viewVideo;
        @Nullable
        @BindView(R.id.rv_multiple_img)
        RecyclerView rvMultipleImg;
        @Nullable
        @BindView(R.id.iv_single_img)
        ImageView ivSingleImg;

        @Nullable
        @BindView(R.id.tv_voice_time)
        TextView tvVoiceTime;
        @Nullable
        @BindView(R.id.tv_voice_tip)
        TextView tvVoiceTip;

        @Nullable
        @BindView(R.id.iv_an_coin)
        ImageView ivAnCoin;
        @Nullable
        @BindView(R.id.tv_an_coin)
        TextView tvAnCoin;
        @Nullable
        @BindView(R.id.view_an_coin)
        View viewAnCoin;
        @Nullable
        @BindView(R.id.tv_free)
        View tvFree;

        public DetailQuestionViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Filled only after ButterKnife.bind has assigned ivHead1 to ivHead3; any entry is
            // null when the layout lacks that view.
            mHeadImgs = new ImageView[3];
            mHeadImgs[0] = ivHead1;
            mHeadImgs[1] = ivHead2;
            mHeadImgs[2] = ivHead3;
            // Outline clipping with rounded 6dp corners is applied only on API 21 and above, and
            // only when the row has a video view.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (viewVideo != null) {
                    viewVideo.setOutlineProvider(new TextureVideoViewOutlineProvider(UIUtils.dip2px(mContext, 6)));
                    viewVideo.setClipToOutline(true);
                }
            }
        }

        @Optional
        @OnClick(R.id.view_voice)
        public void onClickViewVoice(View view) {
            // The tag is the bean convert stored on this view. The countdown, animation and tip
            // targets are children of the clicked view, so the player updates this row.
            QuesiontInfoModel.DataBean.QuestionListBean questionListBean = (QuesiontInfoModel.DataBean.QuestionListBean) view.getTag();
            Map<String, String> voiceParameter = StringUtils.getUrlAttribute(questionListBean.getVoice());
            mMediaUtil.setTimeDownView(view.findViewById(R.id.tv_voice_time), voiceParameter.get("L"));
            mMediaUtil.setLeftVoiceAnimation(view.findViewById(R.id.tv_voice_animation),
                    R.drawable.voice_frame);
            // 设置文案提示
            mMediaUtil.setFlagTip(view.findViewById(R.id.tv_voice_tip));
            mMediaUtil.play(questionListBean.getVoice());
        }

        @Optional
        @OnClick(R.id.view_like)
        public void onClickLike(View view) {
            // Stays disabled until the row is bound again, so repeated taps while the like is
            // being handled do not call clickLike twice.
            view.setEnabled(false);
            QuesiontInfoModel.DataBean.QuestionListBean questionListBean = (QuesiontInfoModel.DataBean.QuestionListBean) view.getTag();
            mView.clickLike(questionListBean);
        }

        @Optional
        @OnClick(R.id.iv_single_img)
        public void onClickSingleImg(View view) {
            // Opens the image whose URL convert stored under img_tag.
            GlideLoadUtil.showTopImgSingle(view, (String) view.getTag(R.id.img_tag), true);
        }
    }

    /**
     * Skips null or empty text and null views, leaving whatever text the view already shows.
     */
    private void setText(TextView tv, String text) {
        if (!TextUtils.isEmpty(text) && tv != null) {
            tv.setText(text);
        }
    }

    public void onStop() {
        // Forwards the host's stop to the shared player.
        mMediaUtil.stop();
    }

    public void onDestory() {
        // Forwards the host's destroy to the shared player.
        mMediaUtil.onDestory();
    }

    /**
     * Stops playback only when the given view's bean owns the voice now playing, so audio from
     * another row keeps playing. A null view or a view without a bean tag does nothing.
     */
    public void stopVoice(View view) {
        if (view == null) {
            return;
        }
        QuesiontInfoModel.DataBean.QuestionListBean questionListBean = (QuesiontInfoModel.DataBean.QuestionListBean) view.getTag();
        if (questionListBean != null) {
            if (TextUtils.equals(questionListBean.getVoice(), mMediaUtil.getCurrentVoiceLink()) && mMediaUtil.isPlaying()) {
                mMediaUtil.stop();
            }
        }
    }
}
