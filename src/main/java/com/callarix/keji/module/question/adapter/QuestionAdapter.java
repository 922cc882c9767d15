/*
 * Fills question list rows: each QuestionListBean populates an item_question row with author,
 * text, counts, location, reward or free tag, likes, up to three answerer avatars, voice, video,
 * images and an optional vote block. Full binds run through convert. notifyItemChangedFormBean
 * triggers a payload bind that refreshes only the like state. One MediaUtil2 is shared by every
 * row: a voice tap points it at the tapped row's views and then plays, while stopVoice, onStop and
 * onDestory control it from outside. A like tap disables its button and passes the bean to the
 * CurrentView host, which also supplies the Context.
 */
package com.callarix.keji.module.question.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callarix.keji.R;
import com.callarix.keji.model.QuesiontInfoModel;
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
 * Adapter for the question list. Voice playback for every row goes through one shared MediaUtil2,
 * and likes are passed to the host through CurrentView.
 */
public class QuestionAdapter extends BaseQuickAdapter<QuesiontInfoModel.DataBean.QuestionListBean, QuestionAdapter.DetailQuestionViewHolder> {


    /**
     * Single player shared by every row, created once in the constructor. The host reaches it
     * through getMediaUtil, onStop, onDestory and stopVoice.
     */
    private MediaUtil2 mMediaUtil;

    /**
     * Host supplying the Context and receiving like taps from onClickLike.
     */
    private CurrentView mView;

    /**
     * Avatar corner radius in pixels, converted from 2dp once so convert does not recompute it for
     * each row.
     */
    private int mAnswerHeadRadius;
    /**
     * Single-image corner radius in pixels, converted from 6dp.
     */
    private int mSingleImgRadius;

    /**
     * When false, convert skips HeadImgUtils.setClick, so avatar taps get no handler from this
     * adapter.
     */
    private boolean mCanClickHead = true;

    /**
     * Delegates all setup to the one-argument constructor, then overrides the avatar-click flag.
     */
    public QuestionAdapter(CurrentView view, boolean canClickHead){
        this(view);
        this.mCanClickHead = canClickHead;
    }

    /**
     * The context, inflater and dp-based radii are all derived from the host's Context, so
     * getContext must already return a usable Context when the adapter is built.
     */
    public QuestionAdapter(CurrentView view){
        super(R.layout.item_question);
        mView = view;
        mContext = mView.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        mMediaUtil = new MediaUtil2(mContext);
        mAnswerHeadRadius = UIUtils.dip2px(mContext, 2);
        mSingleImgRadius = UIUtils.dip2px(mContext, 6);
    }

    public MediaUtil2 getMediaUtil(){
        return mMediaUtil;
    }

    /**
     * 获取列表中最后一条id
     */
    public String getLastId() {
        // An empty or null list gives an empty string. Otherwise the last row's questionId is
        // returned as a string, e.g. a last id of 57 gives "57".
        if (mData == null || mData.size() == 0) return "";
        return mData.get(mData.size() - 1).getQuestionId() + "";
    }

    /**
     * Sends a non-empty payload list, which makes onBindViewHolder take the like-only refresh
     * path. The row is located by indexOf, so it depends on the bean's equals.
     */
    public void notifyItemChangedFormBean(QuesiontInfoModel.DataBean.QuestionListBean questionListBean) {
        List<Integer> payloads = new ArrayList<>();
        payloads.add(1);
        int position = mData.indexOf(questionListBean);
        notifyItemChanged(position, payloads);
    }

    /**
     * Routes each bind. It re-enables the like button, because onClickLike disabled it. It falls
     * back to a full bind through the two-argument overload when there is no like view or no
     * payload. Otherwise it only refreshes the like icon, colour and count.
     */
    @Override
    public void onBindViewHolder(@NonNull DetailQuestionViewHolder holder, int position, List payloads) {
        // This runs before the payload check, so every bind of a row that has a like view, full or
        // partial, enables that view again.
        if (holder.viewLike != null) {
            holder.viewLike.setEnabled(true);
        } else {
            onBindViewHolder(holder, position);
            return;
        }


        // An empty payload list means an ordinary rebind, so the whole row is rebuilt by convert.
        if (payloads == null || payloads.size() == 0) {
            onBindViewHolder(holder, position);
            return;
        }

        // Only the like widgets are touched here; all other row views keep their current state.
        QuesiontInfoModel.DataBean.QuestionListBean item = mData.get(position);

        if (item.isCanLike()) {
            holder.ivLike.setImageResource(R.mipmap.zan_icon_n);
            holder.tvLikeNum.setTextColor(mContext.getResources().getColor(R.color.all9));
        } else {
            holder.ivLike.setImageResource(R.mipmap.zan_icon_h);
            holder.tvLikeNum.setTextColor(mContext.getResources().getColor(R.color.base_red));
        }
        // A positive count is shown. A count of zero keeps placeholder text but is INVISIBLE, so
        // the view still takes up its space in the layout.
        if (item.getLikeNum() > 0) {
            setText(holder.tvLikeNum, item.getLikeNum() + "");
            holder.tvLikeNum.setVisibility(View.VISIBLE);
        } else {
            holder.tvLikeNum.setText("赞");
            holder.tvLikeNum.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void convert(DetailQuestionViewHolder detailQuestionViewHolder, QuesiontInfoModel.DataBean.QuestionListBean questionListBean) {

        // Mention and topic data from a recycled row is cleared and replaced before setText runs
        // further down, so the text is applied after this row's maps are in place.
        detailQuestionViewHolder.tvMsg.clearPattern();
        detailQuestionViewHolder.tvMsg.setCodeMap(questionListBean.getAtCode());
        detailQuestionViewHolder.tvMsg.setTopicCodeMap(questionListBean.getTopicViews());

        // The bean is stored under img_tag so code working from the avatar view can reach the
        // row's data.
        detailQuestionViewHolder.ivHead.setTag(R.id.img_tag, questionListBean);
        GlideLoadUtil.loadPathCircleCrop(detailQuestionViewHolder.ivHead, questionListBean.getHeadImage());

        if(mCanClickHead) {
            HeadImgUtils.setClick(detailQuestionViewHolder.ivHead, questionListBean.getCode());
        }

        //名字
        detailQuestionViewHolder.tvUsername.setText(questionListBean.getUsername());
        detailQuestionViewHolder.tvDate.setText(questionListBean.getQuestionDate());
        // Goes through the setText helper, so an empty formatted value leaves the earlier text in
        // place.
        setText(detailQuestionViewHolder.tvAnswerCount, NumberUtils.format(questionListBean.getAnswerNum()));
        setText(detailQuestionViewHolder.tvReadCount, NumberUtils.format(questionListBean.getReadNum()));
        AuthenticationUserNameUtil.init(detailQuestionViewHolder.tvUsername, questionListBean.isAuth());

        // A non-empty question always ends with a question mark. If it ends with neither the ASCII
        // nor the full-width form, a full-width mark is appended, e.g. "Why" becomes "Why？".
        String content = questionListBean.getContent();
        if (!TextUtils.isEmpty(content)) {
            if (!content.endsWith("?") && !content.endsWith("？"))
                content += "？";
            detailQuestionViewHolder.tvMsg.setText(content);
        } else {
            detailQuestionViewHolder.tvMsg.setText("");
        }

        // The address row is made visible first and only hidden below when there is nothing to
        // show. This also undoes a GONE left by a recycled row.
        detailQuestionViewHolder.viewAddress.setVisibility(View.VISIBLE);

        String locationText = "";
        // A distance of exactly 0.0 adds no distance prefix. Any other value is formatted by
        // getkilobit3 and followed by "Km ".
        if (questionListBean.getDistance() != 0.0) {
            locationText = StringUtils.getkilobit3(questionListBean.getDistance()) + "Km ";
        }
        // The branches add the city and the address joined by " · ", or whichever one is present.
        // The row is hidden only when both are empty and no distance text was built. For example,
        // distance only, with no city or address, still shows the distance.
        if (!TextUtils.isEmpty(questionListBean.getCityName()) && !TextUtils.isEmpty(questionListBean.getAddress())) {
            locationText += (questionListBean.getCityName() + " · " + questionListBean.getAddress());
        } else if (!TextUtils.isEmpty(questionListBean.getCityName())) {
            locationText += questionListBean.getCityName();
        } else if (!TextUtils.isEmpty(questionListBean.getAddress())) {
            locationText += questionListBean.getAddress();
        } else if (TextUtils.isEmpty(locationText)) {
            //不显示地址行
            detailQuestionViewHolder.viewAddress.setVisibility(View.GONE);
        }

        // An empty locationText is skipped by setText, but in that case the row has already been
        // set to GONE.
        setText(detailQuestionViewHolder.tvAddress, locationText);

        // Any effective value of zero or more gets one background, and negatives get the other.
        if(questionListBean.getEffective() >= 0 ) {
            detailQuestionViewHolder.viewAnCoin.setBackground(mContext.getResources().getDrawable(R.drawable.btn_solid_ffa043));
        }else{
            detailQuestionViewHolder.viewAnCoin.setBackground(mContext.getResources().getDrawable(R.drawable.btn_solid_allc));
        }

        //悬赏和免费
        if(questionListBean.getAnCoin() > 0){
            // A positive anCoin shows the coin icon and amount and hides the free tag. Zero or
            // less does the reverse.
            detailQuestionViewHolder.ivAnCoin.setVisibility(View.VISIBLE);
            detailQuestionViewHolder.tvAnCoin.setVisibility(View.VISIBLE);
            detailQuestionViewHolder.tvAnCoin.setText(questionListBean.getAnCoin()+"");
            detailQuestionViewHolder.tvAnCoin.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
            detailQuestionViewHolder.tvFree.setVisibility(View.GONE);
        }else{
            detailQuestionViewHolder.ivAnCoin.setVisibility(View.GONE);
            detailQuestionViewHolder.tvAnCoin.setVisibility(View.GONE);
            detailQuestionViewHolder.tvFree.setVisibility(View.VISIBLE);
        }

        //点赞
        detailQuestionViewHolder.viewLike.setTag(questionListBean);
        // The like block repeats the payload path's logic, so both bind paths show the same like
        // state.
        detailQuestionViewHolder.tvLikeNum.setTypeface(TypeFaceUtil.getDINCondBoldTypeFace());
        if (questionListBean.isCanLike()) {
            detailQuestionViewHolder.ivLike.setImageResource(R.mipmap.zan_icon_n);
            detailQuestionViewHolder.tvLikeNum.setTextColor(mContext.getResources().getColor(R.color.all9));
        } else {
            detailQuestionViewHolder.ivLike.setImageResource(R.mipmap.zan_icon_h);
            detailQuestionViewHolder.tvLikeNum.setTextColor(mContext.getResources().getColor(R.color.base_red));
        }
        if (questionListBean.getLikeNum() > 0) {
            setText(detailQuestionViewHolder.tvLikeNum, questionListBean.getLikeNum() + "");
            detailQuestionViewHolder.tvLikeNum.setVisibility(View.VISIBLE);
        } else {
            detailQuestionViewHolder.tvLikeNum.setText("赞");
            detailQuestionViewHolder.tvLikeNum.setVisibility(View.INVISIBLE);
        }

        //回答者头像
        for (int i = 0; i < 3; i++) {
            // Shows one avatar per answerer, up to the three slots in mHeadImgs, and hides unused
            // slots. For example, two answerers give slots 0 and 1 visible and slot 2 GONE.
            // getAnswererView must not be null.
            if (questionListBean.getAnswererView().size() > i) {
                detailQuestionViewHolder.mHeadImgs[i].setVisibility(View.VISIBLE);
                GlideLoadUtil.loadPathRoundedCorners(detailQuestionViewHolder.mHeadImgs[i], questionListBean.getAnswererView().get(i).getHeadImage(), mAnswerHeadRadius);
            } else {
                detailQuestionViewHolder.mHeadImgs[i].setVisibility(View.GONE);
            }
        }

        //语音处理
        detailQuestionViewHolder.viewVoice.setVisibility(View.GONE);
        // Voice, image and video start hidden on every bind, so a recycled holder never shows
        // media from its previous row.
        detailQuestionViewHolder.viewImg.setVisibility(View.GONE);
        detailQuestionViewHolder.viewVideo.setVisibility(View.GONE);
        detailQuestionViewHolder.viewContent.setVisibility(View.VISIBLE);
        // The voice view's tag carries the bean so that onClickViewVoice and stopVoice can read
        // the voice URL from the clicked view.
        if (!TextUtils.isEmpty(questionListBean.getVoice())) {
            detailQuestionViewHolder.viewVoice.setVisibility(View.VISIBLE);
            detailQuestionViewHolder.viewVoice.setTag(questionListBean);

            // The duration text is the URL's L attribute with "s" appended.
            Map<String, String> map = StringUtils.getUrlAttribute(questionListBean.getVoice());
            detailQuestionViewHolder.tvVoiceTime.setText(map.get("L") + "s");
            detailQuestionViewHolder.tvVoiceTip.setText("点击播放");
        }

        //视频处理
        if (!TextUtils.isEmpty(questionListBean.getVideo())) {
            // setUp receives the video URL directly.
            detailQuestionViewHolder.viewVideo.setVisibility(View.VISIBLE);
            detailQuestionViewHolder.viewVideo.setUp(questionListBean.getVideo(), 1, "问聊");

            // The thumbnail URL is the video URL cut at its last '?' plus VideoPic. With no '?',
            // lastIndexOf gives -1, substring throws, and the catch appends VideoPic to the whole
            // URL instead.
            try {
                String pic = (questionListBean.getVideo().substring(0, questionListBean.getVideo().lastIndexOf("?")) + OssParameter.VideoPic);
                GlideLoadUtil.loadVideoPath(detailQuestionViewHolder.viewVideo.thumbImageView, pic);
            } catch (Exception e) {
                GlideLoadUtil.loadVideoPath(detailQuestionViewHolder.viewVideo.thumbImageView, questionListBean.getVideo() + OssParameter.VideoPic);
            }
        }

        //图片处理
        if (questionListBean.getImageList() != null && questionListBean.getImageList().size() == 1) {
            // For exactly one image, everything after the first '?' is dropped and a resize query
            // is added. If that throws, the raw path is used.
            String img;
            try {
                img = questionListBean.getImageList().get(0).split("\\?")[0] + "?x-oss-process=image/resize,lfit,l_1000";
            }catch (Exception e){
                img = questionListBean.getImageList().get(0);
            }
            // The processed URL is stored as the tag so that onClickSingleImg previews the same
            // address that was loaded.
            detailQuestionViewHolder.viewImg.setVisibility(View.VISIBLE);
            GlideLoadUtil.loadPathRoundedCorners(detailQuestionViewHolder.ivSingleImg, img, mSingleImgRadius);
            detailQuestionViewHolder.ivSingleImg.setTag(R.id.img_tag, img);
            detailQuestionViewHolder.ivSingleImg.setVisibility(View.VISIBLE);
            detailQuestionViewHolder.rvMultipleImg.setVisibility(View.GONE);
        } else if (questionListBean.getImageList() != null && questionListBean.getImageList().size() > 1) {
            detailQuestionViewHolder.viewImg.setVisibility(View.VISIBLE);
            QuestionMultipleImgAdapter multipleImgAdapter;
            // The inner adapter and layout manager are created only on a holder's first
            // multi-image bind. Later binds reuse the same adapter and only replace its data.
            if (detailQuestionViewHolder.rvMultipleImg.getAdapter() == null) {
                multipleImgAdapter = new QuestionMultipleImgAdapter(mContext);
                detailQuestionViewHolder.rvMultipleImg.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                detailQuestionViewHolder.rvMultipleImg.setAdapter(multipleImgAdapter);
                multipleImgAdapter.setLayoutManager(detailQuestionViewHolder.rvMultipleImg.getLayoutManager());
            } else {
                multipleImgAdapter = (QuestionMultipleImgAdapter) detailQuestionViewHolder.rvMultipleImg.getAdapter();
            }

            multipleImgAdapter.setData(questionListBean.getImageList());

            detailQuestionViewHolder.ivSingleImg.setVisibility(View.GONE);
            detailQuestionViewHolder.rvMultipleImg.setVisibility(View.VISIBLE);
        }

        // A non-empty option list switches the row to vote mode. This shows the vote button and
        // time line and the vote tag, and hides view_an_coin. The else branch reverses each of
        // these.
        if(questionListBean.getOptionViews() != null && questionListBean.getOptionViews().size() > 0){
            //投票类型
            long currentTime = System.currentTimeMillis();
            // Remaining time until endTime is split into whole days, hours and minutes. For
            // example, 90,061,000 ms gives 1 day, leaving 3,661,000, then 1 hour, leaving 61,000,
            // then 1 minute; leftover seconds are dropped.
            long day = 60 * 60 * 24 * 1000L;
            long hour = 60 * 60 * 1000L;
            long min = 60 * 1000;

            long endTime = questionListBean.getEndTime() - currentTime;
            long endDay = endTime / day;
            long endTimeCopy = endTime - endDay * 60 * 60 * 24 * 1000;
            long endHour = endTimeCopy / hour;
            endTimeCopy -= endHour * 60 * 60 * 1000;
            long endMint = endTimeCopy / min;

            // A past endTime would give negative parts, so all three are clamped to zero.
            if(endTime < 0){
                endDay = 0;
                endHour = 0;
                endMint = 0;
            }

            // voteType 1 selects the first label and tag icon. Any other value selects the second.
            detailQuestionViewHolder.setText(R.id.tv_vote_type, questionListBean.getVoteType() == 1 ? "热度投票" : "竞猜投票");
            detailQuestionViewHolder.setText(R.id.tv_vote_ancoin, questionListBean.getAnCoin()+"");
            detailQuestionViewHolder.setBackgroundRes(R.id.view_vote_tag, questionListBean.getVoteType() == 1 ? R.mipmap.question_vote_heat_icon_n : R.mipmap.question_vote_guess_icon_n);
            detailQuestionViewHolder.getView(R.id.view_go_vote).setVisibility(View.VISIBLE);
            detailQuestionViewHolder.getView(R.id.view_vote_time).setVisibility(View.VISIBLE);
            // An effective value of -1 takes the ended layout, showing time used and total votes.
            // Every other value takes the running layout with the countdown.
            if(questionListBean.getEffective() == -1){
                detailQuestionViewHolder.setText(R.id.view_go_vote, "查看投票");
                detailQuestionViewHolder.setText(R.id.view_vote_time, String.format("已结束 用时%s 共%d次投票", questionListBean.getTime() ,questionListBean.getTotal()));
                detailQuestionViewHolder.setTextColor(R.id.view_vote_time, mContext.getResources().getColor(R.color.all9));
                detailQuestionViewHolder.setBackgroundRes(R.id.view_go_vote, R.drawable.btn_stroke_red);
                detailQuestionViewHolder.setTextColor(R.id.view_go_vote, mContext.getResources().getColor(R.color.base_red));
                detailQuestionViewHolder.setBackgroundRes(R.id.view_vote_tag, R.mipmap.question_vote_guess_icon_d);
            }else{
                // The red button is set first. The not-voted branch below then overrides it with
                // the outlined style.
                detailQuestionViewHolder.setBackgroundRes(R.id.view_go_vote, R.drawable.btn_solid_red);
                detailQuestionViewHolder.setTextColor(R.id.view_go_vote, mContext.getResources().getColor(R.color.white));
                detailQuestionViewHolder.setTextColor(R.id.view_vote_time, mContext.getResources().getColor(R.color.base_red));
                String voteState = questionListBean.isVote() ? "进行中"  : "已投票";
                if(!questionListBean.isVote()){
                    detailQuestionViewHolder.setText(R.id.view_go_vote, "查看投票");
                    detailQuestionViewHolder.setBackgroundRes(R.id.view_go_vote, R.drawable.btn_stroke_red);
                    detailQuestionViewHolder.setTextColor(R.id.view_go_vote, mContext.getResources().getColor(R.color.base_red));
                } else {
                    detailQuestionViewHolder.setText(R.id.view_go_vote, "前往投票");
                }
                // When the row's code equals the logged-in user's code, the status word is always
                // the same label that isVote() true gives, whatever the vote state.
                detailQuestionViewHolder.setText(R.id.view_vote_time, String.format("%s 还剩%d天%d小时%d分", TextUtils.equals(questionListBean.getCode(), Config.getLoginInfo().getUserVo().getCode()) ? "进行中" : voteState, endDay, endHour, endMint));
            }
            detailQuestionViewHolder.setTypeface(R.id.tv_vote_ancoin, TypeFaceUtil.getDINCondBoldTypeFace());
            detailQuestionViewHolder.getView(R.id.view_an_coin).setVisibility(View.GONE);
            detailQuestionViewHolder.getView(R.id.view_vote_tag).setVisibility(View.VISIBLE);
        }else{
            detailQuestionViewHolder.getView(R.id.view_go_vote).setVisibility(View.GONE);
            detailQuestionViewHolder.getView(R.id.view_vote_time).setVisibility(View.GONE);
            detailQuestionViewHolder.setTypeface(R.id.tv_vote_ancoin, TypeFaceUtil.getDINCondBoldTypeFace());
            detailQuestionViewHolder.getView(R.id.view_an_coin).setVisibility(View.VISIBLE);
            detailQuestionViewHolder.getView(R.id.view_vote_tag).setVisibility(View.GONE);
        }
    }

    /**
     * Makes the base adapter build DetailQuestionViewHolder instead of a plain BaseViewHolder.
     */
    @Override
    protected DetailQuestionViewHolder createBaseViewHolder(View view) {
        return new DetailQuestionViewHolder(view);
    }

    /**
     * Ignores a null view or empty text, so the view keeps whatever text it had before.
     */
    private void setText(TextView tv, String content) {
        if (TextUtils.isEmpty(content) || tv == null) {
            return;
        }
        tv.setText(content);
    }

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

        /**
         * The three answerer avatar slots, in order, indexed by convert's loop.
         */
        ImageView[] mHeadImgs;

        public DetailQuestionViewHolder(View itemView) {
            super(itemView);
            // Binding has to run before the array is built, otherwise the array would hold the
            // unbound null fields.
            ButterKnife.bind(this, itemView);
            mHeadImgs = new ImageView[]{ivHead1, ivHead2, ivHead3};

            // Outline clipping needs API 21, so older devices show the video with square corners.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP&& viewVideo != null) {
                viewVideo.setOutlineProvider(new TextureVideoViewOutlineProvider(UIUtils.dip2px(mContext,6))); //设置6dp的圆角
                viewVideo.setClipToOutline(true);
            }
        }

        @OnClick(R.id.view_voice)
        @Optional
        public void onClickViewVoice(View view) {
            // The tag set in convert provides the bean for this row.
            QuesiontInfoModel.DataBean.QuestionListBean questionListBean = (QuesiontInfoModel.DataBean.QuestionListBean) view.getTag();

            Map<String, String> map = StringUtils.getUrlAttribute(questionListBean.getVoice());
            // Before play, the shared player is pointed at this row's duration, animation and tip
            // views, so the countdown and animation run on the tapped row.
            mMediaUtil.setTimeDownView(view.findViewById(R.id.tv_voice_time), map.get("L"));
            mMediaUtil.setLeftVoiceAnimation(view.findViewById(R.id.tv_voice_animation), R.drawable.voice_frame);
            mMediaUtil.setFlagTip(view.findViewById(R.id.tv_voice_tip));
            mMediaUtil.play(questionListBean.getVoice());
        }

        @OnClick(R.id.view_like)
        @Optional
        public void onClickLike(View view) {
            // Stays disabled until the next bind of this row re-enables it in onBindViewHolder.
            // This blocks repeat taps while the host handles the like.
            view.setEnabled(false);
            QuesiontInfoModel.DataBean.QuestionListBean questionListBean = (QuesiontInfoModel.DataBean.QuestionListBean) view.getTag();
            mView.clickLike(questionListBean);
        }

        @OnClick(R.id.iv_single_img)
        @Optional
        public void onClickSingleImg(View view) {
            // Uses the URL stored under img_tag during convert.
            GlideLoadUtil.showTopImgSingle(view, (String) view.getTag(R.id.img_tag), true);
        }

    }

    /**
     * Stops any playback through the shared player.
     */
    public void onStop() {
        mMediaUtil.stop();
    }

    /**
     * Passes destruction on to the shared player.
     */
    public void onDestory() {
        mMediaUtil.onDestory();
    }

    /**
     * Stops playback only if the given view's bean has the voice URL currently loaded and that
     * voice is playing. A null view or a tag without a bean does nothing.
     */
    public void stopVoice(View view) {
        if (view == null) return;
        QuesiontInfoModel.DataBean.QuestionListBean questionListBean = (QuesiontInfoModel.DataBean.QuestionListBean) view.getTag();
        if (questionListBean != null &&
                TextUtils.equals(questionListBean.getVoice(), mMediaUtil.getCurrentVoiceLink()) &&
                mMediaUtil.isPlaying()) {
            mMediaUtil.stop();
        }
    }

    /**
     * Host contract: getContext is read once at construction, and clickLike is called on each like
     * tap.
     */
    public interface CurrentView {
        Context getContext();
        void clickLike(QuesiontInfoModel.DataBean.QuestionListBean item);
    }
}
